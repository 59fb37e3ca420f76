/*
 * Tests signing in to Google through the leaderboard buttons, opening the leaderboard, submitting
 * a won round and signing out. press() finds an element among the game's children by its
 * listener's type and action and taps its centre. started() takes the next activity started for a
 * result and checks its request code: 9001 for sign-in, 1236 for the leaderboard. answer()
 * delivers a result and runs the main looper so its callbacks finish. The tests read and clear the
 * static MainActivity.prefs.
 */
package com.zenvario.ristikontra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.*;

import app.bubble.FocusElement;
import app.game.board.*;

/** Sign-in, the leaderboard and sign-out, with the test playing the sign-in screen (request 9001). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * GEAR and SIGN_OUT are both 1 but never clash, since GEAR is matched on a ButtonCallback and
     * SIGN_OUT on a MenuActionListener.
     */
    private static final int GEAR = 1, LEADERBOARD = 0, SIGN_OUT = 1, NEW_DEAL = 2;

    /** The child whose listener has this type and action, or null. */
    private static FocusElement child(Screen s, Class<?> type, int action) {
        // A frame first, so the children match the current state before they are searched.
        s.frames(1);
        for (Object o : s.game.children) {
            Object l = ((FocusElement) o).listener;
            // The isInstance test runs first, so the fallback cast to ButtonCallback is only
            // reached when the listener is of the type asked for.
            if (type.isInstance(l) && action == (l instanceof MenuActionListener ? ((MenuActionListener) l).action
                    : l instanceof MenuAction ? ((MenuAction) l).action : ((ButtonCallback) l).action))
                return (FocusElement) o;
        }
        return null;
    }

    private static void press(Screen s, Class<?> type, int action) {
        FocusElement e = child(s, type, action);
        // The failure message names the type, action and state, so a missing button shows where
        // the flow went wrong.
        assertNotNull(type.getSimpleName() + " " + action + " in state " + s.game.state, e);
        s.tap(e.bounds.centerX(), e.bounds.centerY());
    }

    private static Screen board() {
        Screen s = new Screen().frames(3);
        // State 4 is the rules screen; the tap at (100, 300) deals and moves to the board.
        if (s.game.state == 4)
            s.tap(100, 300).frames(2);
        assertEquals(1, s.game.state);
        return s;
    }

    private static Intent started(Screen s, int requestCode) {
        // Robolectric removes the intent it returns, so each call sees the next activity started,
        // or null.
        ShadowActivity.IntentForResult next = shadowOf(s.activity).getNextStartedActivityForResult();
        assertNotNull("nothing started, expected " + requestCode, next);
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private static GoogleSignInAccount account(String id, String name) {
        // The account's expiry is given in seconds, one hour from now.
        return new GoogleSignInAccount(id, name, System.currentTimeMillis() / 1000 + 3600);
    }

    /** The sign-in screen answers its request. */
    private static void answer(Screen s, Intent request, int result, Intent data) {
        shadowOf(s.activity).receiveResult(request, result, data);
        // Idling the looper runs whatever the result handler posted, such as opening the
        // leaderboard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in through the menu's leaderboard button; the menu stays open. */
    private static Screen signedIn(String id, String name) {
        Screen s = board();
        press(s, ButtonCallback.class, GEAR);
        press(s, MenuActionListener.class, LEADERBOARD);
        // Signed out, the leaderboard button asks for a sign-in first; answering OK makes the
        // activity open the leaderboard.
        answer(s, started(s, 9001), Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account(id, name)));
        // Taking the 1236 request here leaves later started() calls to see only what a test itself
        // starts.
        started(s, 1236);
        return s;
    }

    /** The round ends with no cards left, team 0 ahead and the losers without a trick: 4 game points. */
    private static void winRound(RistGame game) {
        for (int seat = 0; seat < 4; seat++) {
            game.hands.get(seat).clear();
            game.tricks.get(seat).clear();
            // Seats 0 and 2 get 50 points each and seats 1 and 3 get 10, with no tricks for
            // anyone.
            game.points[seat] = seat % 2 == 0 ? 50 : 10;
        }
        game.endRound();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, game.winner);
    }

    @Test
    public void leaderboardWhileSignedOutSignsInAndReplaysTheRequest() {
        Screen s = board();
        String id = s.activity.getString(R.string.leaderboard);
        press(s, ButtonCallback.class, GEAR);
        assertEquals(3, s.game.state);
        // No sign-out entry shows while signed out.
        assertNull(child(s, MenuActionListener.class, SIGN_OUT));
        press(s, MenuActionListener.class, LEADERBOARD);
        assertEquals(id, s.activity.pendingLeaderboardId);
        started(s, 9001);

        // the result screen's button does the same; this request is answered
        press(s, ButtonCallback.class, child(s, ButtonCallback.class, 3) != null ? 3 : 9);
        assertEquals(2, s.game.state);
        // Clearing the pending id shows that the result screen's leaderboard button sets it again
        // on its own.
        s.activity.pendingLeaderboardId = null;
        press(s, MenuAction.class, LEADERBOARD);
        assertEquals(id, s.activity.pendingLeaderboardId);
        answer(s, started(s, 9001), Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account("p1", "Ann")));

        assertNotNull(s.activity.scoresClient);
        assertNotNull(s.activity.playersClient);
        assertTrue(s.activity.isSignedIn());
        assertNull(s.activity.pendingLeaderboardId);
        // The pending request is replayed once signed in: the leaderboard opens with the id stored
        // before the sign-in.
        assertEquals(id, started(s, 1236).getStringExtra("leaderboardId"));
        assertEquals("Ann", s.game.players[0].label);
        assertEquals("Ann", MainActivity.prefs.getString("username", null));
    }

    @Test
    public void aWonRoundSubmitsTheScoreAndTheLoadedEntryRaisesTheBests() {
        Screen s = signedIn("p1", "Ann");
        RistGame game = s.game;
        game.scores[0] = 7;
        game.scores[1] = 4;
        // 7 plus the round's 4 game points gives the 11 that is expected in scores[0].
        winRound(game); // 11 submitted with the tag "4"
        assertEquals(1, game.rank);
        assertEquals(11, game.scores[0]);

        // the bests lost here (a new install, say): the leaderboard's entry brings them back
        game.scores[0] = game.scores[1] = 0;
        game.rank = 0;
        // The new best is 0 + 4 = 4; the entry loaded back keeps 11, and scores[1] comes back as
        // 4, the tag sent with the 11, which is also stored under "score1".
        winRound(game); // 4 does not beat the kept 11
        assertEquals(11, game.scores[0]);
        assertEquals(4, game.scores[1]);
        assertEquals(1, game.rank);
        assertEquals(4, MainActivity.prefs.getInt("score1", 0));

        // the bottom bar of the next deal shows the best with its rank
        press(s, MenuAction.class, NEW_DEAL);
        assertEquals(1, game.state);
        List<String> texts = new ArrayList<>();
        // The Canvas subclass only records each drawText string, so the bottom bar's text can be
        // searched.
        s.view.draw(new Canvas(Bitmap.createBitmap(s.view.getWidth(), s.view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // The joined texts also serve as the failure message, showing what was drawn.
        assertTrue(String.join("|", texts), String.join("|", texts).contains("Ann: 0 points (11 #1)"));
    }

    @Test
    public void leaderboardWhileSignedInOpensAtOnce() {
        Screen s = signedIn("p1", "Ann");
        press(s, MenuActionListener.class, LEADERBOARD);
        assertEquals(s.activity.getString(R.string.leaderboard), started(s, 1236).getStringExtra("leaderboardId"));
        // Already signed in, no sign-in request is started.
        assertNull(shadowOf(s.activity).getNextStartedActivityForResult());
        // and from the result screen
        press(s, ButtonCallback.class, child(s, ButtonCallback.class, 3) != null ? 3 : 9);
        press(s, MenuAction.class, LEADERBOARD);
        // The result screen's button opens the leaderboard through a posted step, so the looper is
        // run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        started(s, 1236);
        assertNull(s.activity.pendingLeaderboardId);
    }

    @Test
    public void signOutClearsTheClientsTheNameAndItsButton() {
        Screen s = signedIn("p1", "Ann");
        assertNotNull(child(s, MenuActionListener.class, SIGN_OUT));
        press(s, MenuActionListener.class, SIGN_OUT);
        // The sign-out finishes on the looper before clients and name are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(s.activity.scoresClient);
        assertNull(s.activity.playersClient);
        assertFalse(s.activity.isSignedIn());
        assertEquals(s.activity.getString(R.string.game_player), s.game.players[0].label);
        assertNull(MainActivity.prefs.getString("username", null));
        assertEquals(3, s.game.state);
        assertNull(child(s, MenuActionListener.class, SIGN_OUT));
        // the leaderboard asks for a sign-in again
        press(s, MenuActionListener.class, LEADERBOARD);
        started(s, 9001);
    }

    @Test
    public void aNewStartWithTheSavedAccountSignsInSilently() {
        Screen first = signedIn("p1", "Ann");
        first.game.scores[0] = 7;
        first.game.scores[1] = 4;
        winRound(first.game);
        // the next start has lost its saved bests; the account is still saved
        MainActivity.prefs.edit().clear().commit();
        Screen again = new Screen();
        // The silent sign-in and the score load complete on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(again.activity.scoresClient);
        assertNotNull(again.activity.playersClient);
        assertEquals("Ann", again.game.players[0].label);
        // the held scores were loaded back
        assertEquals(11, again.game.scores[0]);
        assertEquals(4, again.game.scores[1]);
        assertEquals(1, again.game.rank);
    }

    @Test
    public void aSignInWithoutAnAccountLeavesTheGameSignedOut() {
        Screen s = board();
        press(s, ButtonCallback.class, GEAR);
        // Three cancelled answers: no data at all, a status with code 16, and an empty intent.
        Intent[] answers = {null, // no data
                new Intent().putExtra("googleSignInStatus", new Status("cancelled", 16)), // cancelled
                new Intent()}; // cancelled, nothing said
        for (Intent data : answers) {
            press(s, MenuActionListener.class, LEADERBOARD);
            answer(s, started(s, 9001), Activity.RESULT_CANCELED, data);
            assertNull(s.activity.scoresClient);
            assertNull(s.activity.playersClient);
            assertFalse(s.activity.isSignedIn());
            assertNull(shadowOf(s.activity).getNextStartedActivityForResult());
            assertEquals(s.activity.getString(R.string.game_player), s.game.players[0].label);
            // The menu stays open after each cancel, so the loop can press the leaderboard button
            // again.
            assertEquals(3, s.game.state);
            assertNull(child(s, MenuActionListener.class, SIGN_OUT));
        }
    }
}
