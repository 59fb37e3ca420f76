// Stand-in for the ads SDK's engine service client: keeps its context, looper and callbacks.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public class kb extends k2.f_2 {
    public final Context a;
    public final Looper b;
    public final uv c;
    public final j60 d;

    public kb(Context context, Looper looper, uv connected, j60 failed, int kind) {
        this.a = context;
        this.b = looper;
        this.c = connected;
        this.d = failed;
    }
}
