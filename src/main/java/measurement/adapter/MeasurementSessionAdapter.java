package measurement.adapter;

import android.os.Bundle;

import g7.l5_2;
import g7.r7_2;

import java.util.List;
import java.util.Map;

import n6.o_2;

public final class MeasurementSessionAdapter extends BaseMeasurementAdapter {
    public final l5_2 measurement;
    public final r7_2 events;

    public MeasurementSessionAdapter(l5_2 session) {
        // o_2.k runs on the argument before any field is assigned.
        o_2.k(session);
        measurement = session;
        // The events object is fetched once here and reused by every later call; measurement.F()
        // is not cached.
        events = session.F();
    }

    @Override
    public final void zzp(String callerSupplied) {
        // The second argument is read from measurement.m() at call time, not at construction.
        measurement.v().h(callerSupplied, measurement.m().a());
    }

    @Override
    public final long zzb() {
        return measurement.K().t0();
    }

    @Override
    public final String zzh() {
        return events.S();
    }

    @Override
    public final String zzi() {
        return events.T();
    }

    @Override
    public final String zzj() {
        return events.U();
    }

    @Override
    public final String zzk() {
        // Returns the same value as zzh.
        return events.S();
    }

    @Override
    public final void zzq(String origin, String name, Bundle params) {
        // Goes through measurement.F() on each call rather than the cached events field.
        measurement.F().k(origin, name, params);
    }

    @Override
    public final int zza(String callerSupplied) {
        events.N(callerSupplied);
        // Always 25, whatever N does with the argument.
        return 25;
    }

    @Override
    public final List zzm(String originSupplied, String name) {
        return events.W(originSupplied, name);
    }

    @Override
    public final Map zzo(String callerSupplied, String name, boolean includeInternal) {
        return events.X(callerSupplied, name, includeInternal);
    }

    @Override
    public final void zzr(String transactionId) {
        measurement.v().i(transactionId, measurement.m().a());
    }

    @Override
    public final void zzv(Bundle conditional) {
        events.A(conditional);
    }

    @Override
    public final void zzs(String callerSupplied, String callbackIntentAction, Bundle callerCallback) {
        events.o(callerSupplied, callbackIntentAction, callerCallback);
    }
}
