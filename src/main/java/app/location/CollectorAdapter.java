/*
 * Adapts an f_2 by wrapping each downstream g_2 in a LocationMapCollector before handing it
 * upstream.
 */
package app.location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pj.f_2;
import pj.g_2;

// Collects the upstream flow through a LocationMapCollector wrapped around the downstream collector
public final class CollectorAdapter implements f_2 {
    public final f_2 upstream;

    public CollectorAdapter(f_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object a(g_2 downstream, Continuation continuation) {
        Object result = upstream.a(new LocationMapCollector(downstream), continuation);
        // A suspended upstream call returns the marker unchanged so the caller resumes later; any
        // completed result is replaced by Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
