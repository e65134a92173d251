package measurement.adapter;

import android.os.Bundle;

import g7.s7_2;

import java.util.List;
import java.util.Map;

import n6.o_2;

/**
 * Forwards every s7_2 call unchanged to one delegate and adds no behaviour of its own.
 */
public final class DelegatingMeasurementAdapter extends BaseMeasurementAdapter {
    public final s7_2 delegate;

    public DelegatingMeasurementAdapter(s7_2 delegate) {
        // o_2.k runs on the delegate before it is stored; the field is final and never replaced.
        o_2.k(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void zzp(String str) {
        this.delegate.zzp(str);
    }

    @Override
    public final long zzb() {
        return this.delegate.zzb();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        this.delegate.zzq(str, str2, bundle);
    }

    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final List zzm(String str, String str2) {
        return this.delegate.zzm(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return this.delegate.zzo(str, str2, z);
    }

    @Override
    public final void zzr(String str) {
        this.delegate.zzr(str);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.delegate.zzv(bundle);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        this.delegate.zzs(str, str2, bundle);
    }
}
