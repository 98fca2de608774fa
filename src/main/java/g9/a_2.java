/*
 * Implements the d_2 getters and calls by forwarding each one to one of two objects fixed at
 * construction: the service passed in, or the c7_2 instance the constructor gets from service.G().
 * The typed getters p, e, c, d and b and the indexed a(int) use the same c7_2 calls, so a(0)
 * matches p(), a(1) e(), a(2) c(), a(3) d(), and any other index matches b(). q(boolean) turns the
 * list it receives into a map, and zza always returns 25.
 */
package g9;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzkw;

import i9.c7_2;
import i9.u4_2;
import i9.v5_2;
import i9.w5_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

public final class a_2 extends d_2 {
    public final u4_2 service;
    public final c7_2 b;

    public a_2(u4_2 service) {
        // d_2's constructor ignores its argument.
        super(null);
        // A null service throws NullPointerException before any field is assigned.
        Preconditions.checkNotNull(service);
        this.service = service;
        // Fetched once here; later calls through b use this instance, while h() asks service.G()
        // again.
        this.b = service.G();
    }

    @Override
    public final void zzr(String name) {
        // zzr and f both pass the name together with service.Q().b(), read at call time, to h and
        // g of service.w() respectively.
        this.service.w().h(name, this.service.Q().b());
    }

    @Override
    public final void f(String name) {
        this.service.w().g(name, this.service.Q().b());
    }

    @Override
    public final String p() {
        return this.b.Y();
    }

    @Override
    public final Long e() {
        return this.b.U();
    }

    @Override
    public final Integer d() {
        return this.b.T();
    }

    @Override
    public final Double c() {
        return this.b.S();
    }

    @Override
    public final Boolean b() {
        return this.b.R();
    }

    /**
     * The order matches b_2's casts: 0 String, 1 Long, 2 Double, 3 Integer, 4 Boolean; every index
     * past 3, and every negative one, reaches R().
     */
    @Override
    public final Object a(int index) {
        switch(index) {
            case 0:
                return this.b.Y();
            case 1:
                return this.b.U();
            case 2:
                return this.b.S();
            case 3:
                return this.b.T();
            default:
                return this.b.R();
        }
    }

    @Override
    public final String zzi() {
        return this.b.W();
    }

    @Override
    public final String zzk() {
        return this.b.V();
    }

    @Override
    public final String zzh() {
        return this.b.V();
    }

    @Override
    public final String zzj() {
        return this.b.X();
    }

    @Override
    public final void n(String first, String second, Bundle bundle) {
        this.b.o(first, second, bundle);
    }

    @Override
    public final void h(String first, String second, Bundle bundle) {
        this.service.G().k(first, second, bundle);
    }

    @Override
    public final void m(Bundle bundle) {
        this.b.B(bundle);
    }

    @Override
    public final void l(String first, String second, Bundle bundle, long time) {
        this.b.p(first, second, bundle, true, false, time);
    }

    @Override
    public final void o(w5_2 handler) {
        this.b.M(handler);
    }

    @Override
    public final void g(w5_2 handler) {
        this.b.v(handler);
    }

    @Override
    public final void i(v5_2 handler) {
        this.b.F(handler);
    }

    @Override
    public final List j(String first, String second) {
        return this.b.Z(first, second);
    }

    @Override
    public final Map k(String first, String second, boolean flag) {
        return this.b.b0(first, second, flag);
    }

    @Override
    public final Map q(boolean flag) {
        List entries = this.b.a0(flag);
        f3.a_2 result = new f3.a_2(entries.size());
        Iterator iterator = entries.iterator();

        // Only entries with a non-null value are copied into the map
        while(iterator.hasNext()) {
            zzkw entry = (zzkw)iterator.next();
            Object value = entry.f3();
            if (value != null) {
                // Keyed by the entry's o field, and a later entry with the same key replaces an
                // earlier one; three entries with one null value give a two-entry map.
                result.put(entry.o, value);
            }
        }

        return result;
    }

    @Override
    public final int zza(String name) {
        this.b.P(name);
        // Returns 25 whatever name is given, after passing the name to b.P.
        return 25;
    }

    @Override
    public final long zzb() {
        return this.service.M().r0();
    }
}
