/*
 * Tests that a game in progress, a finished round and a damaged save each come back correctly when
 * a second activity starts. played() writes a mid-trick position straight into the RistGame's
 * lists and fields, then lets frames pass so seat 3 follows before seat 0's turn. Each test then
 * builds a new Screen and checks what that activity's game holds. The two activities share the
 * app's default SharedPreferences, which the last test edits directly under the key "state4".
 */
package com.zenvario.ristikontra;

import static com.zenvario.ristikontra.Screen.cards;
import static com.zenvario.ristikontra.Screen.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cards.Card;
import app.game.board.RistGame;

/** The game saved while it is your turn, and restored by a new activity. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** Seat 2 has led a queen for the second time; frames pass until seat 3 has followed. */
    private static Screen played() {
        Screen screen = new Screen().tap(100, 300).untilYourTurn();
        RistGame game = screen.game;
        set(game.hands.get(0), cards(0, 1, 2, 3, 4, 5, 6));
        set(game.hands.get(1), cards(1, 1, 2, 3, 4, 5, 6));
        set(game.hands.get(2), cards(2, 1, 2, 3, 4, 5));
        set(game.hands.get(3), cards(3, 1, 2, 3, 4, 5, 6));
        set(game.stock, cards(0, 7, 8, 9, 10, 11, 12, 13));
        set(game.pile, cards(2, 12));
        // Seat s gets four trick cards of its own suit starting at 7 + s, so seat 0 has 7, 9, 10,
        // 11 and seat 3 has none.
        for (int seat = 0; seat < 4; seat++)
            set(game.tricks.get(seat), cards(seat, seat == 3 ? new int[0] : new int[]{7 + seat, 9, 10, 11}));
        System.arraycopy(new int[]{12, 10, 2, 0}, 0, game.points, 0, 4);
        game.dirtyFlags[0] = false;
        game.dirtyFlags[1] = true;
        // The same seat is both leader and the one repeating, with a count of 2 on value 12.
        game.repeatPlayer = game.leader = 2;
        game.repeatCount = 2;
        game.repeatValue = 12;
        game.turn = 3;
        game.needsLayout = true;
        // untilYourTurn stops only once turn is 0 with fewer than four pile cards and seat 0's
        // cards at rest, so seat 3 has played by then, which takes the pile from 1 to 2 cards.
        screen.untilYourTurn();
        assertEquals(2, game.pile.size());
        return screen;
    }

    @Test
    public void aSavedGameIsRestoredByANewActivity() {
        RistGame game = played().game;
        // Two frames give the new activity time to load the saved state before it is read.
        RistGame restored = new Screen().frames(2).game;
        assertEquals(1, restored.state);
        assertEquals(game.stock, restored.stock);
        assertEquals(game.pile, restored.pile);
        assertEquals(game.hands, restored.hands);
        assertEquals(game.tricks, restored.tricks);
        assertArrayEquals(game.points, restored.points);
        assertFalse(restored.dirtyFlags[0]);
        assertTrue(restored.dirtyFlags[1]);
        assertEquals(2, restored.leader);
        // The turn is 0, not the 3 that was set, because seat 3 played before the state was saved.
        assertEquals(0, restored.turn);
        assertEquals(2, restored.repeatPlayer);
        assertEquals(2, restored.repeatCount);
        assertEquals(12, restored.repeatValue);
        assertEquals(0, restored.winPoints);
    }

    @Test
    public void aFinishedRoundIsRestoredOntoTheResultScreen() {
        Screen screen = new Screen().tap(100, 300).untilYourTurn();
        RistGame game = screen.game;
        for (int seat = 0; seat < 4; seat++) {
            game.hands.get(seat).clear();
            set(game.tricks.get(seat), cards(seat, 2, 3, 4, 5));
        }
        game.stock.clear();
        game.pile.clear();
        // Seats 1 and 3 have 50 + 40 = 90 points against 20 + 10 = 30, so team 1 is expected to
        // win.
        System.arraycopy(new int[]{20, 50, 10, 40}, 0, game.points, 0, 4);
        game.dirtyFlags[0] = game.dirtyFlags[1] = false;
        // Up to 2000 frames pass, stopping as soon as the state leaves 1.
        for (int i = 0; i < 2000 && game.state == 1; i++)
            screen.frames(1);
        assertEquals(2, game.state);

        RistGame restored = new Screen().frames(2).game;
        assertEquals(2, restored.state);
        assertEquals(1, restored.winner);
        assertEquals(1, restored.winPoints);
        assertArrayEquals(new int[]{0, 1}, restored.scores);
        assertArrayEquals(game.points, restored.points);
    }

    @Test
    public void aDamagedSaveFallsBackToANewDeal() {
        Screen screen = played();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.activity);
        // Entries are "key=value" strings, which is why each damage is matched by its key prefix.
        Set<String> saved = prefs.getStringSet("state4", new HashSet<>());
        // a bad number, then a bad card: each gives a fresh deal instead of a crash
        for (String[] damage : new String[][]{{"score1=", "score1=x"}, {"ruka2=", "ruka2=<!>"}}) {
            // Each pass starts again from the undamaged set, so only one entry is ever damaged at
            // a time.
            Set<String> damaged = new HashSet<>();
            for (String entry : saved)
                damaged.add(entry.startsWith(damage[0]) ? damage[1] : entry);
            // commit() writes synchronously, so the activity built next reads the damaged set.
            prefs.edit().putStringSet("state4", damaged).commit();

            RistGame game = new Screen().frames(2).game;
            assertEquals(4, game.state);
            // A fresh deal puts 4 × 6 = 24 cards in the hands and 28 in the stock, 52 in all.
            assertEquals(28, game.stock.size());
            for (int seat = 0; seat < 4; seat++) {
                assertEquals(6, game.hands.get(seat).size());
                assertTrue(game.tricks.get(seat).isEmpty());
                assertEquals(0, game.points[seat]);
            }
            assertTrue(game.pile.isEmpty());
            assertFalse(game.dirtyFlags[0] || game.dirtyFlags[1]);
            assertEquals(-1, game.repeatPlayer);
        }
    }
}
