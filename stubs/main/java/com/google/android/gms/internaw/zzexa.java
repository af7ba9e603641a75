/*
 * Stand-in for an internal class of the renamed Firebase library (no registry serves it), written
 * from its user src/main/java/com/gg/fb/perf/metrics/TraceEncoder.java.
 */
package com.google.android.gms.internaw;

/**
 * Message of one trace attribute.
 */
public final class zzexa {
    public String key;
    public String value;
}
