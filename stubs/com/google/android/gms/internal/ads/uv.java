// Stand-in for the ads SDK's on-connected callback: keeps what it was made with.
package com.google.android.gms.internal.ads;

public class uv {
    public final u5 a;
    public final lb b;
    public final nb c;
    public final int d;

    public uv(u5 holder, lb request, nb result, int kind, int unused) {
        this.a = holder;
        this.b = request;
        this.c = result;
        this.d = kind;
    }
}
