/*
 * Stand-in for the renamed Firebase library (no registry serves it), with only the members
 * src/main/java/com/gg/fb uses.
 */
package com.gg.fb;

/**
 * The Firebase app.
 */
public class FirebaseApp {

    /**
     * A listener of the app; it declares no calls.
     */
    public interface zzb {
    }
}
