/*
 * Implements d_2 by handing every call to a d7_2 delegate given at construction. The five typed
 * getters don't call the delegate's own getters: each asks a(int) with a fixed index and casts the
 * result. So the delegate's a must return a String for 0, Long for 1, Double for 2, Integer for 3
 * and Boolean for 4, or the cast throws ClassCastException. q(boolean) is served by the delegate's
 * k with both strings null.
 */
package g9;

import android.os.Bundle;

import i9.d7_2;
import i9.v5_2;
import i9.w5_2;

import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

public final class b_2 extends d_2 {
    public final d7_2 delegate;

    public b_2(d7_2 delegate) {
        // d_2 ignores this argument.
        super(null);
        // A null delegate throws NullPointerException here.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final String p() {
        return (String)this.a(0);
    }

    @Override
    public final Long e() {
        return (Long)this.a(1);
    }

    @Override
    public final Double c() {
        return (Double)this.a(2);
    }

    @Override
    public final Integer d() {
        return (Integer)this.a(3);
    }

    @Override
    public final Boolean b() {
        return (Boolean)this.a(4);
    }

    @Override
    public final Object a(int index) {
        // With an a_2 as delegate, a(0) reaches its Y() call, so p() here returns the same value
        // as a_2.p().
        return this.delegate.a(index);
    }

    @Override
    public final void zzr(String name) {
        this.delegate.zzr(name);
    }

    @Override
    public final void f(String name) {
        this.delegate.f(name);
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override
    public final void n(String first, String second, Bundle bundle) {
        this.delegate.n(first, second, bundle);
    }

    @Override
    public final void h(String first, String second, Bundle bundle) {
        this.delegate.h(first, second, bundle);
    }

    @Override
    public final void m(Bundle bundle) {
        this.delegate.m(bundle);
    }

    @Override
    public final void l(String first, String second, Bundle bundle, long time) {
        this.delegate.l(first, second, bundle, time);
    }

    @Override
    public final void o(w5_2 handler) {
        this.delegate.o(handler);
    }

    @Override
    public final void g(w5_2 handler) {
        this.delegate.g(handler);
    }

    @Override
    public final void i(v5_2 handler) {
        this.delegate.i(handler);
    }

    @Override
    public final List j(String first, String second) {
        return this.delegate.j(first, second);
    }

    @Override
    public final int zza(String name) {
        return this.delegate.zza(name);
    }

    @Override
    public final Map q(boolean flag) {
        // With an a_2 as delegate this reaches a_2.k(null, null, flag), not the null-skipping loop
        // in a_2.q.
        return this.delegate.k((String)null, (String)null, flag);
    }

    @Override
    public final Map k(String first, String second, boolean flag) {
        return this.delegate.k(first, second, flag);
    }

    @Override
    public final long zzb() {
        return this.delegate.zzb();
    }
}
