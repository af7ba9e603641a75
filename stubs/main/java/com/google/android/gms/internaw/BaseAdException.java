/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

/**
 * Base of the ad library's checked exceptions.
 */
public class BaseAdException extends Exception {
    public BaseAdException() {
    }

    public BaseAdException(Throwable cause) {
        super(cause);
    }
}
