/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

/**
 * INativeAppInstallAd under the library's short name: the same binder interface as
 * NativeAppInstallAd, so a NativeAppInstallAdStub serves it and zzqg calls it.
 */
public interface zzqe extends NativeAppInstallAd {
}
