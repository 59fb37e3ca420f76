// Stand-in for the ads SDK's load-done callback: the callback it would tell offers no call, so it ends at once.
package com.google.android.gms.internal.ads;

public class xm0 implements Runnable {
    public final Object a;
    public final hj0 b;
    public final gr0 c;
    public final dr0 d;
    public final no0 e;
    public final int kind;

    public xm0(Object owner, hj0 callback, gr0 reporter, dr0 tracker, no0 params, int kind) {
        this.a = owner;
        this.b = callback;
        this.c = reporter;
        this.d = tracker;
        this.e = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
