// Stand-in for the ads SDK's failure report task: the listener it would tell offers no call, so it ends at once.
package com.google.android.gms.internal.ads;

public class hd0 implements Runnable {
    public final int kind;
    public final Object a;

    public hd0(int kind, Object owner) {
        this.kind = kind;
        this.a = owner;
    }

    @Override
    public void run() {
    }
}
