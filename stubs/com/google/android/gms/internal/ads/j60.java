// Stand-in for the ads SDK's connection-failed callback: keeps what it was made with.
package com.google.android.gms.internal.ads;

public class j60 {
    public final u5 a;
    public final nb b;
    public final int c;

    public j60(u5 holder, nb result, int kind, int unused) {
        this.a = holder;
        this.b = result;
        this.c = kind;
    }
}
