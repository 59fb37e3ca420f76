/*
 * Reacts to an event by optionally reporting through a shared manager and then notifying the
 * stored vb0 listener. Two config flags control this: o3 turns on the report, and K4 suppresses
 * the notification for the app-open format. z ignores its signals.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class o00 implements i30 {
    public final Context i;
    public final String o;
    public final cs k;
    public final t1.h0_2 l;
    public final vb0 m;
    public final dp0 j;
    public final hr0 n;

    public o00(Context context, dp0 requestInfo, cs adUnitConfig, t1.i0_2 adWrapper, vb0 listener, hr0 signals, String adFormat) {
        this.i = context;
        this.j = requestInfo;
        this.k = adUnitConfig;
        this.l = adWrapper;
        this.m = listener;
        this.n = signals;
        this.o = adFormat;
    }

    @Override
    public final void v(vo event) {
        String str;
        je flag = ne.o3;
        r1.r_2 config = r1.r_2.d;
        if (((Boolean) config.c.a(flag)).booleanValue()) {
            mr info = ((t1.i0_2) this.l).w();
            q1.d_2 manager = q1.m_2.A.k;
            Context context = this.i;
            cs adUnitConfig = this.k;
            String str2 = this.j.f;
            hr0 signals = this.n;
            // When w returns no info, the manager is given null for the string instead of a value
            // read from info.
            if (info != null) {
                manager.getClass();
                str = info.d;
            } else {
                str = null;
            }
            manager.a(context, adUnitConfig, false, info, str, str2, null, signals);
        }
        je flag2 = ne.K4;
        if (((Boolean) config.c.a(flag2)).booleanValue()) {
            String str3 = this.o;
            // The identity test catches the same string instance, and the equals test below
            // catches equal text; its null check lets a null format fall through to notify the
            // listener.
            if (str3 == "app_open_ad") {
                return;
            }
            if (str3 != null && str3.equals("app_open_ad")) {
                return;
            }
        }
        this.m.b();
    }

    @Override
    public final void z(yo0 signals) {
    }
}
