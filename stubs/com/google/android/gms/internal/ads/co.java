// Stand-in for the ads SDK's crash reporter: writes the report to the Android log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class co {
    public final Context context;

    public co(Context context) {
        this.context = context;
    }

    public static co a(Context context) {
        return new co(context);
    }

    public void g(String tag, Throwable error) {
        Log.e("Ads", tag, error);
    }
}
