// Stand-in for the ads SDK's ad component: plain data.
package com.google.android.gms.internal.ads;

public class mw {
    public final Object c;
    public final int kind;
    public y00 n;
    public k40 m;

    public mw(Object parent, int kind) {
        this.c = parent;
        this.kind = kind;
    }
}
