// Stand-in for the ads SDK's CSI reporter loop: nothing is ever queued for writing here, so it returns at once.
package com.google.android.gms.internal.ads;

public class f8 implements Runnable {
    public final int a;
    public final Object b;

    public f8(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
    }
}
