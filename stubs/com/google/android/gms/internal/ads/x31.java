// Stand-in for the ads SDK's load task: there is no network, so the load finds nothing.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public class x31 implements Callable<Object> {
    public final no0 a;
    public final Object b;
    public final int kind;

    public x31(no0 params, Object extra, int kind, int unused) {
        this.a = params;
        this.b = extra;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
