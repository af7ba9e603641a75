/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

/**
 * One stage of the bit-sliced circuit; it rewrites its shared zzca in place.
 */
interface zzcc {
    void zzb(byte[] input, byte[] output);
}
