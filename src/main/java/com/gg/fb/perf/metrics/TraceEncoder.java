/*
 * Turns a Trace into a zzewy message tree. The trace's name, start time in microseconds and
 * duration are copied directly. Each counter and each attribute becomes a key/value entry in an
 * array. Each subtrace is encoded by a new TraceEncoder, so nested traces become nested messages.
 */
package com.gg.fb.perf.metrics;

import com.google.android.gms.internaw.zzewy;
import com.google.android.gms.internaw.zzewz;
import com.google.android.gms.internaw.zzexa;

import java.util.List;
import java.util.Map;

final class TraceEncoder {
    private final Trace trace;

    TraceEncoder(Trace trace) {
        this.trace = trace;
    }

    // Builds the message for this trace, its counters, subtraces (recursively) and attributes.
    final zzewy toProto() {
        zzewy proto = new zzewy();
        proto.name = this.trace.getName();
        proto.zzofp = this.trace.getStartTime().getMicros();
        // Duration comes from the start timestamp's getDurationMicros, given the end timestamp.
        proto.zzoga = this.trace.getStartTime().getDurationMicros(this.trace.getEndTime());
        Map<String, Counter> counters = this.trace.getCounters();
        // An array field is only assigned when there is data, so an empty map leaves zzogb unset
        // instead of holding a zero-length array.
        if (!counters.isEmpty()) {
            proto.zzogb = new zzewz[counters.size()];
            // i is the next free slot; keySet yields each key once, so i stops at counters.size()
            // and every slot is filled.
            int i = 0;
            for (String key : counters.keySet()) {
                Counter counter = counters.get(key);
                zzewz counterProto = new zzewz();
                counterProto.key = key;
                counterProto.zzogf = counter.getCount();
                proto.zzogb[i] = counterProto;
                i++;
            }
        }
        List<Trace> subtraces = this.trace.getSubtraces();
        if (!subtraces.isEmpty()) {
            proto.zzogc = new zzewy[subtraces.size()];
            int i = 0;
            for (Trace subtrace : subtraces) {
                // Recursion goes as deep as the subtrace nesting, and each level builds its own
                // encoder for its own trace.
                proto.zzogc[i] = new TraceEncoder(subtrace).toProto();
                i++;
            }
        }
        Map<String, String> attributes = this.trace.getAttributes();
        if (!attributes.isEmpty()) {
            proto.zzogd = new zzexa[attributes.size()];
            int i = 0;
            for (String key : attributes.keySet()) {
                String attrVal = attributes.get(key);
                zzexa attributeProto = new zzexa();
                attributeProto.key = key;
                attributeProto.value = attrVal;
                proto.zzogd[i] = attributeProto;
                i++;
            }
        }
        return proto;
    }
}
