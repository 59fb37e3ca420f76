// Stand-in for the ads SDK's request helpers: nothing to set up without the SDK; the tracker is keyed by the ad unit.
package o3;

import android.content.Context;

import com.google.android.gms.internal.ads.dp0;
import com.google.android.gms.internal.ads.dr0;

public class a_2 {
    public static void y(Context context, boolean flag) {
    }

    public static String T(dp0 info) {
        return info.f;
    }

    public static dr0 D(Context context, String adUnitId, int format, r1.a3_2 request) {
        return new dr0();
    }
}
