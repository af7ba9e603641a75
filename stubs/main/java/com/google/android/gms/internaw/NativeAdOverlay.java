/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a native ad's overlay.
 */
public interface NativeAdOverlay extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.adw.internal.formats.client.INativeAdOverlay";

    /**
     * Null for a null binder, the local object when it lives in this process, otherwise a proxy.
     */
    static NativeAdOverlay asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof NativeAdOverlay ? (NativeAdOverlay) local : new Proxy(binder);
    }

    /**
     * Holds the remote binder; the interface has no calls to send.
     */
    final class Proxy extends BaseProxy implements NativeAdOverlay {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
