// Stand-in for the ads SDK's request context: plain data, copied by the copy constructor.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class y00 {
    public Context a;
    public dp0 b;
    public zo0 d;

    public y00() {
    }

    public y00(y00 from) {
        this.a = from.a;
        this.b = from.b;
        this.d = from.d;
    }
}
