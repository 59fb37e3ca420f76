/*
 * Runs the action of one game-menu button and reaches the SignInFragment through the menu's
 * session. Action 0 shows a leaderboard or, while there is no scores client, stores its id and may
 * start sign-in. Any other action clears the user name, attaches a SignInListener to the sign-in
 * client's f() result when signed in, and clears the menu's children.
 */
package app.game.board;

import app.bubble.ElementListener;
import app.bubble.FocusElement;

/**
 * Handles the menu buttons: action 0 shows the leaderboard, any other action signs out.
 */
public final class MenuActionListener implements ElementListener {
    /**
     * Fixed per button; only 0 is told apart from the rest.
     */
    public final int action;
    public final GameMenu host;

    public MenuActionListener(GameMenu host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onElementAction(FocusElement element, int position) {
        switch (this.action) {
            case 0: {
                ScoreSyncListener session = host.session;
                SignInFragment fragment = (SignInFragment) session.board;
                String leaderboardId = (String) session.source;
                if (fragment.scoresClient == null) {
                    // Not signed in yet: remember the id and start the sign-in flow
                    fragment.pendingLeaderboardId = leaderboardId;
                    try {
                        // Sign-in starts only when there is no players client either; 9001 is the
                        // request code the result comes back with.
                        if (fragment.playersClient == null) {
                            fragment.startActivityForResult(fragment.signInClient.e(), 9001);
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                } else {
                    fragment.showLeaderboard(leaderboardId);
                }
                return;
            }
            default: {
                // The local player's name is reset and the stored one removed before the sign-in
                // state is touched.
                host.saveUsername(null);
                SignInFragment fragment = (SignInFragment) host.session.board;
                try {
                    if (fragment.isSignedIn()) {
                        fragment.signInClient.f().addListener(fragment, new SignInListener(fragment, 1));
                    }
                } catch (Throwable error) {
                    error.printStackTrace();
                }
                // Clearing children drops the menu's current elements.
                host.children.clear();
                return;
            }
        }
    }
}
