/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;

/**
 * Proxy of a remote INativeCustomTemplateAd.
 */
public final class zzqo extends zzeu implements zzqm {
    zzqo(IBinder remote) {
        super(remote, zzqm.DESCRIPTOR);
    }
}
