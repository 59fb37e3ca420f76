/*
 * Starts rewarded ad loads one at a time and builds the per-request objects for them. c checks the
 * ad unit and refuses while the previous future in q is still running. Otherwise it fills the
 * shared bp0 builder, starts the load through bo0, stores the returned future in q, and attaches a
 * result callback that runs on the executor. b turns a request into an mw wired with the context,
 * the request info and the configurator.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class oo0 implements ij0 {
    public j01 q;
    public final Context i;
    public final Executor j;
    public final tv k;
    public final bo0 m;
    public final mo0 l;
    public final bp0 p;
    public final zo0 n;
    public final hr0 o;

    public oo0(Context context, Executor executor, tv graph, bo0 loader, mo0 listener, bp0 builder, zo0 configurator) {
        this.i = context;
        this.j = executor;
        this.k = graph;
        this.m = loader;
        this.l = listener;
        this.p = builder;
        this.n = configurator;
        this.o = graph.d();
    }

    public final mw b(zn0 request) {
        tv graph = this.k;
        no0 params = (no0) request;
        mw result = new mw(((kw) graph).c, 1);
        y00 builder = new y00();
        builder.a = this.i;
        builder.b = params.a;
        builder.d = this.n;
        result.n = new y00(builder);
        j40 extras = new j40();
        result.m = new k40(extras);
        return result;
    }

    @Override
    public final boolean c(r1.a3_2 request, String adUnitId, c.a_2 extras, hj0 callback) {
        gr0 reporter;
        // A null ad unit is logged, an hd0 task is posted to the executor, and false is returned.
        if (adUnitId == null) {
            t1.f0_2.g("Ad unit ID should not be null for rewarded video ad.");
            this.j.execute(new hd0(9, this));
            return false;
        }
        Future pending = this.q;
        // An absent or finished earlier load lets a new one start, while a running one makes this
        // call return false with nothing changed.
        if (pending != null && !pending.isDone()) {
            return false;
        }
        if (((Boolean) hf.c.l()).booleanValue() && this.m.i() != null) {
            reporter = (gr0) ((uw) this.m.i()).g.d();
            reporter.h(5);
            reporter.b(request.x);
        } else {
            reporter = null;
        }
        boolean z = request.n;
        Context context = this.i;
        o3.a_2.y(context, z);
        je flag = ne.B7;
        if (((Boolean) r1.r_2.d.c.a(flag)).booleanValue() && request.n) {
            ((gc0) ((kw) this.k).w.d()).e(true);
        }
        // The builder is a shared field, so c, b and a are set right before a() reads them.
        bp0 builder = this.p;
        builder.c = adUnitId;
        builder.b = new r1.d3_2("reward_mb", 0, 0, true, 0, 0, null, false, false, false, false, false, false, false, false);
        builder.a = request;
        dp0 info = builder.a();
        dr0 tracker = o3.a_2.D(context, o3.a_2.T(info), 5, request);
        no0 params = new no0();
        params.a = info;
        x31 task = new x31(params, null, 21, 0);
        bo0 loader = this.m;
        j01 future = loader.b(task, new km0(19, this));
        this.q = future;
        iy0.U(future, new xm0(this, callback, reporter, tracker, params, 1), this.j);
        return true;
    }

    @Override
    public final boolean a() {
        throw null;
    }
}
