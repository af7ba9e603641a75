/*
 * Proxy for the zzrc listener that only binds the remote object to its descriptor.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;

public final class zzre extends zzeu implements zzrc {
    zzre(IBinder remote) {
        super(remote, "com.google.android.gms.adw.internal.formats.client.IOnGoogleNativeAdLoadedListener");
    }
}
