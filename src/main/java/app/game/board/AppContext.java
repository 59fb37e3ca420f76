package app.game.board;

import android.app.Activity;

import ads.interstitial.InterstitialAd;

/**
 * What the board needs of the activity around it: the activity itself and the interstitial ad
 * shown now and then at a round's end.
 */
public final class AppContext {
	public final Activity activity;
	public int adCount = 0;
	public InterstitialAd interstitial;

	public AppContext(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Asks the ad service for the interstitial to show next time.
	 */
	public final void prepareAd() {
		// This replaces any earlier interstitial, even one not shown yet; adCount is not changed
		// here.
		interstitial = InterstitialAd.next();
	}
}
