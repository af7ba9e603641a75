/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a native ad's video controller.
 */
public interface VideoController extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.adw.internal.client.IVideoController";

    /**
     * Null for a null binder, the local object when it lives in this process, otherwise a proxy.
     */
    static VideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof VideoController ? (VideoController) local : new Proxy(binder);
    }

    /**
     * Holds the remote binder; the interface has no calls to send.
     */
    final class Proxy extends BaseProxy implements VideoController {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
