/*
 * Stand-in for the renamed Firebase library (no registry serves it), with only the members
 * src/main/java/com/gg/fb uses.
 */
package com.gg.fb.perf.network;

/**
 * Network tracing of URL connections. Nothing is traced here.
 */
public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /**
     * Hands the connection back unchanged.
     */
    public static Object instrument(Object connection) {
        return connection;
    }
}
