// Stand-in for the ads SDK's settings manager: there is no network, so a fetch finds nothing and only runs its callback.
package q1;

import android.content.Context;

import com.google.android.gms.internal.ads.cs;
import com.google.android.gms.internal.ads.hr0;
import com.google.android.gms.internal.ads.mr;

public class d_2 {
    public void a(Context context, cs version, boolean forced, mr info, String infoName, String adUnitId, Runnable done, hr0 signals) {
        if (done != null) {
            done.run();
        }
    }
}
