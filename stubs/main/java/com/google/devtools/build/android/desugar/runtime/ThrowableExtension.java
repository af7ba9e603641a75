/*
 * Stand-in for the desugar runtime's ThrowableExtension (no registry serves it), with only what
 * src/main/java uses.
 */
package com.google.devtools.build.android.desugar.runtime;

/**
 * Throwable methods for old Android versions; here they call the platform's own.
 */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
