/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a native ad's image.
 */
public interface NativeAdImage extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.adw.internal.formats.client.INativeAdImage";

    /**
     * Null for a null binder, the local object when it lives in this process, otherwise a proxy.
     */
    static NativeAdImage asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof NativeAdImage ? (NativeAdImage) local : new Proxy(binder);
    }

    /**
     * Holds the remote binder; the interface has no calls to send.
     */
    final class Proxy extends BaseProxy implements NativeAdImage {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
