// Stand-in for the ads SDK's mediation adapter listener interface.
package com.google.android.gms.internal.ads;

public interface nl {
    void D();

    void G();

    void H(int code);

    void I();

    void U0();

    void a();

    void h1(r1.f2_2 error);

    void i0();

    void i2(String message, int code);

    void j();

    void j0(String message);

    void l();

    void l1(lp listener);

    void l3(fh target, String name);

    void n0(r1.f2_2 error);

    void p();

    void q0(int code);

    void w3(String name, String value);

    void y();

    void y1();

    void z1(np callback);
}
