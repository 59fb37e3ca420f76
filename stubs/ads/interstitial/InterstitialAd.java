// Stand-in for the ads SDK's interstitial ad: no network, so one is always ready in memory; showing it draws nothing.
package ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
    public static InterstitialAd next() {
        return new InterstitialAd();
    }

    public void show(Activity activity) {
    }
}
