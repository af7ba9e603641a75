/*
 * Stand-in for an internal class of the renamed Firebase library (no registry serves it), written
 * from its user src/main/java/com/gg/fb/perf/metrics/TraceEncoder.java.
 */
package com.google.android.gms.internaw;

/**
 * Message of one trace counter: its name and count.
 */
public final class zzewz {
    public String key;
    public long zzogf;
}
