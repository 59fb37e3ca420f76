// Stand-in for the ads SDK's engine holder: its context, the lock and the client, plain data.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class u5 {
    public final Context a;
    public final Object b = new Object();
    public k2.f_2 c;

    public u5(Context context) {
        this.a = context;
    }
}
