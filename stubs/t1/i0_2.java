// Stand-in for the ads SDK's ad wrapper: keeps the ad's info, which may be null.
package t1;

import com.google.android.gms.internal.ads.mr;

public class i0_2 implements h0_2 {
    public final mr info;

    public i0_2(mr info) {
        this.info = info;
    }

    public mr w() {
        return info;
    }
}
