/*
 * Stand-in for an internal class of the renamed Firebase library (no registry serves it), written
 * from its user src/main/java/com/gg/fb/perf/metrics/TraceEncoder.java.
 */
package com.google.android.gms.internaw;

/**
 * Message of one trace: its name, start (wall clock microseconds), duration (microseconds),
 * counters, subtraces and attributes; unset arrays stay null.
 */
public final class zzewy {
    public String name;
    public long zzofp;
    public long zzoga;
    public zzewz[] zzogb;
    public zzewy[] zzogc;
    public zzexa[] zzogd;
}
