/*
 * Runs one menu command chosen by the action number: leaderboard or sign-in, a store search, a new
 * deal, or saving the dirty or dark preference from the chosen option.
 */
package app.game.board;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.bubble.ElementListener;
import app.bubble.FocusElement;

public final class MenuAction implements ElementListener {
	/**
	 * 0 through 3 pick their cases; every other value falls through to the dark toggle.
	 */
	public final int action;
	public final RistGame menu;

	@Override
	public final void onElementAction(FocusElement element, int optionId) {
		switch (action) {
			case 0: {
				ScoreSyncListener session = menu.session;
				SignInFragment host = (SignInFragment) session.board;
				String leaderboardId = (String) session.source;

				// With no players client the leaderboard id is kept, and sign-in starts only
				// if there is no scores client either.
				if (host.playersClient == null) {
					// not signed in yet: remember the board and start the sign-in flow
					host.pendingLeaderboardId = leaderboardId;

					// Failures while starting sign-in are printed and swallowed. Request code 9001
					// tags the result when it returns to host.
					try {
						if (host.scoresClient == null)
							host.startActivityForResult(host.signInClient.e(), 9001);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				} else
					host.showLeaderboard(leaderboardId);

				break;
			}

			case 1: {
				AppContext appContext = menu.appContext;
				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
				appContext.activity.startActivity(intent);
				break;
			}

			case 2:
				menu.newDeal();
				break;

			case 3:
				// optionId 0 means off and anything else means on. The preference is written only
				// when it changes. For example, dirtyEnabled true with optionId 0 makes true ==
				// true, so false is stored. If dirtyEnabled is already false, nothing is written.
				if (menu.dirtyEnabled == (optionId == 0)) {
					SharedPreferences.Editor editor = menu.prefs.edit();

					editor.putBoolean("dirty", menu.dirtyEnabled = optionId != 0).apply();
				}

				break;

			default:
				// Same rule as the dirty flag, applied to the dark preference.
				if (menu.darkEnabled == (optionId == 0)) {
					SharedPreferences.Editor editor = menu.prefs.edit();

					editor.putBoolean("dark", menu.darkEnabled = optionId != 0).apply();
				}

				break;
		}
	}

	public MenuAction(RistGame menu, int action) {
		this.action = action;
		this.menu = menu;
	}
}
