package com.zenvario.ristikontra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bubble.SpeechBubble;
import app.cards.Card;
import app.game.board.RistGame;

/** Playing cards by hand: flings from the hand and from the stock, the refusals, and the hints. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * The down time of the current gesture. Every later event of that gesture, including the
     * two-finger ones, carries the same value.
     */
    private long downTime;

    /** The board after the rules are closed, seat 0 to lead with the given hand and stock (top last). */
    private static Screen board(int[] mine, int[] stock) {
        Screen s = new Screen().frames(5);
        // The tap closes the rules panel.
        s.tap(100, 300).frames(10);
        RistGame g = s.game;
        g.enabled = false; // no hint bubbles over the cards
        g.pile.clear();
        g.stock.clear();
        // Taken tricks are emptied too, so no earlier king or points count.
        for (List<Card> taken : g.tricks) taken.clear();
        for (int seat = 0; seat < 4; seat++) {
            g.hands.get(seat).clear();
            // The other seats hold 2, 3, 4 and 6, using the seat number as the suit.
            for (int v : seat == 0 ? mine : new int[]{2, 3, 4, 6})
                g.hands.get(seat).add(new Card(seat, v));
        }
        // Stock cards take suit 3. The last one added is the top, stock.get(size - 1).
        for (int v : stock) g.stock.add(new Card(3, v));
        g.turn = 0;
        g.leader = 0;
        // -1 means no seat has a repeated lead counted.
        g.repeatPlayer = -1;
        g.needsLayout = true;
        return s.frames(1).untilYourTurn().frames(10); // new cards lie at their targets until drawn
    }

    private void touch(Screen s, int action, float x, float y) {
        // Every event after the down comes 20 ms after the one before, so the gesture has time
        // between its moves.
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        else ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        s.view.dispatchTouchEvent(e);
        // The event goes back to the pool once it is dispatched.
        e.recycle();
    }

    private static String bubble(RistGame g) {
        // Exactly one bubble may show, and its lines joined with newlines give its whole text.
        assertEquals(1, g.floatingTexts.size());
        return String.join("\n", g.floatingTexts.get(0).lines);
    }

    @Test
    public void aHandCardFollowsTheFingerAndIsPlayedOnlyWhenFlungUpHighEnough() {
        Screen s = board(new int[]{5, 7, 9}, new int[]{3, 4, 6, 8});
        RistGame g = s.game;
        Card seven = g.hands.get(0).get(1);
        float x = seven.position.x, y = seven.position.y;
        touch(s, MotionEvent.ACTION_DOWN, x, y);
        touch(s, MotionEvent.ACTION_MOVE, x + 10, y - 30);
        touch(s, MotionEvent.ACTION_MOVE, x + 20, y - 60);
        // The card is drawn under the finger, within half a pixel.
        assertEquals(x + 20, seven.position.x, 0.5f);
        assertEquals(y - 60, seven.position.y, 0.5f);

        // brought back down and let go there: it stays in the hand and goes back to its place
        touch(s, MotionEvent.ACTION_MOVE, x + 20, y - 30);
        touch(s, MotionEvent.ACTION_MOVE, x + 20, y);
        touch(s, MotionEvent.ACTION_UP, x + 20, y);
        // 30 frames let the card slide back before settled() is checked.
        s.frames(30);
        assertEquals(3, g.hands.get(0).size());
        assertTrue(g.pile.isEmpty());
        assertEquals(0, g.turn);
        assertTrue(s.settled());

        // flung up onto the table it is played, and seat 1 is to move
        s.fling(seven, x, g.height * 0.4f);
        assertEquals(Arrays.asList(seven), g.pile);
        assertFalse(g.hands.get(0).contains(seven));
        assertEquals(1, g.turn);
    }

    @Test
    public void theStockTopIsPlayedBlindOnlyWhenThrownOntoTheTable() {
        Screen s = board(new int[]{5, 7, 9}, new int[]{3, 4, 6, 8});
        RistGame g = s.game;
        Card top = g.stock.get(3);

        // with blind play off the stock card can't be picked up
        g.darkEnabled = false;
        s.fling(top, g.sideX, g.sideY).frames(30);
        assertEquals(4, g.stock.size());
        assertTrue(g.pile.isEmpty());
        g.darkEnabled = true;

        // thrown short of the table, or over it, it falls back onto the stock
        s.fling(top, top.position.x + 10, top.position.y).frames(30);
        s.fling(top, g.sideX, g.height * 0.05f).frames(30);
        assertEquals(top, g.stock.get(3));
        assertTrue(g.pile.isEmpty());
        assertEquals(0, g.turn);

        // thrown onto the table it is played in place of a hand card
        s.fling(top, g.width * 0.7f, g.sideY);
        assertEquals(Arrays.asList(top), g.pile);
        assertEquals(3, g.stock.size());
        // The hand keeps its 3 cards, and only the stock gives one up.
        assertEquals(3, g.hands.get(0).size());
        assertEquals(1, g.turn);
    }

    @Test
    public void theLastKingIsHeldBackWhileMoreThanOneStockCardIsLeft() {
        Screen s = board(new int[]{13, 5, 7}, new int[]{3, 4, 6});
        RistGame g = s.game;
        // Seat 1 has already taken the three other kings, so the one in hand is the last.
        for (int suit = 1; suit < 4; suit++) g.tricks.get(1).add(new Card(suit, 13));
        Card king = g.hands.get(0).get(0);
        s.fling(king, king.position.x, g.height * 0.4f);
        assertTrue(g.hands.get(0).contains(king));
        assertTrue(g.pile.isEmpty());
        assertEquals(0, g.turn);
        assertEquals(s.activity.getString(R.string.rist_hint_lastking), bubble(g));

        // on top of the stock and flung blind, it trades places with the card beneath it
        s.tap(g.sideX, g.sideY); // dismisses the bubble
        g.hands.get(0).remove(king);
        g.stock.add(king);
        // 40 frames let the king move onto the stock before it is flung.
        s.frames(40);
        s.fling(king, g.width * 0.7f, g.sideY);
        assertEquals(Arrays.asList(king), g.pile);
        // The card objects keep their places and exchange faces. The flung object now reads 6, and
        // the one beneath it, at stock index 2, reads the king of suit 0.
        assertEquals(6, king.value);
        assertEquals(Arrays.asList(3, 4), Arrays.asList(g.stock.get(0).value, g.stock.get(1).value));
        assertEquals(13, g.stock.get(2).value);
        assertEquals(0, g.stock.get(2).suit);

        // with a single stock card left the last king may be played from the hand
        g.pile.clear();
        g.turn = 0;
        // The former 6 object, now the king, goes to the hand, and only the 3 stays in the stock.
        Card last = g.stock.remove(2);
        g.stock.remove(1);
        g.hands.get(0).add(last);
        s.frames(1).untilYourTurn();
        s.fling(last, last.position.x, g.height * 0.4f);
        assertEquals(Arrays.asList(last), g.pile);
        assertEquals(1, g.turn);
    }

    @Test
    public void aRankLedTwiceIsLedAThirdTimeOnlyFromAHandOfThatRank() {
        Screen s = board(new int[]{5, 7, 5}, new int[]{3, 4, 6});
        RistGame g = s.game;
        // Seat 0 has led fives twice, so the hint names a third lead.
        g.repeatPlayer = 0;
        g.repeatCount = 2;
        g.repeatValue = 5;
        Card five = g.hands.get(0).get(0);
        s.fling(five, five.position.x, g.height * 0.4f);
        assertTrue(g.hands.get(0).contains(five));
        assertTrue(g.pile.isEmpty());
        assertEquals(0, g.turn);
        assertEquals(s.activity.getString(R.string.rist_hint_repeatlead, 3), bubble(g));

        // with only fives in the hand the third lead is allowed
        s.tap(g.sideX, g.sideY);
        // Removes the 7, leaving only fives in the hand.
        g.hands.get(0).remove(1);
        s.frames(1).untilYourTurn();
        s.fling(five, five.position.x, g.height * 0.4f);
        assertEquals(Arrays.asList(five), g.pile);
        assertEquals(3, g.repeatCount);
        assertEquals(1, g.turn);

        // following another seat's lead, the rank may be played whatever the hand holds
        s = board(new int[]{5, 7}, new int[]{3, 4, 6});
        g = s.game;
        g.repeatPlayer = 0;
        g.repeatCount = 2;
        g.repeatValue = 5;
        // Seat 3 led a nine, so seat 0 follows rather than leads.
        g.leader = 3;
        Card nine = new Card(3, 9);
        g.pile.add(nine);
        five = g.hands.get(0).get(0);
        s.frames(10).fling(five, five.position.x, g.height * 0.4f);
        assertEquals(Arrays.asList(nine, five), g.pile);
        assertEquals(1, g.turn);
    }

    /** An event of two fingers: the first (id 0) at (x0, y0), the second (id 1) at (x1, y1). */
    private void twoFingers(Screen s, int action, float x0, float y0, float x1, float y1) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Pointer ids 0 and 1. The first pointer keeps the default id 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        // Two pointers, meta and button state 0, precision 1 on both axes, then device, edge
        // flags, source and flags all 0.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        s.view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aGestureTakenAwayOrOvertakenByASecondFingerEndsAsIfLetGo() {
        // held for four seconds, then cancelled by the system: the card stays and the board
        // takes the next touch
        Screen s = board(new int[]{5, 7, 9}, new int[]{3, 4, 6, 8});
        RistGame g = s.game;
        Card five = g.hands.get(0).get(0), seven = g.hands.get(0).get(1);
        float x = five.position.x, y = five.position.y;
        touch(s, MotionEvent.ACTION_DOWN, x, y);
        // The finger is held for four seconds before the cancel.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        touch(s, MotionEvent.ACTION_MOVE, x, y - 20);
        touch(s, MotionEvent.ACTION_CANCEL, x, y - 20);
        s.frames(30);
        assertEquals(3, g.hands.get(0).size());
        assertTrue(g.pile.isEmpty());
        // After the cancel, a new fling on another card plays normally.
        s.fling(seven, seven.position.x, g.height * 0.4f);
        assertEquals(Arrays.asList(seven), g.pile);

        // a card flung up with one finger is played when a second finger touches the table
        s = board(new int[]{5, 7, 9}, new int[]{3, 4, 6, 8});
        g = s.game;
        seven = g.hands.get(0).get(1);
        x = seven.position.x;
        touch(s, MotionEvent.ACTION_DOWN, x, seven.position.y);
        touch(s, MotionEvent.ACTION_MOVE, x, g.height * 0.4f);
        // The action carries pointer index 1, the second finger going down.
        twoFingers(s, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, g.height * 0.4f, g.width * 0.3f, g.height * 0.5f);
        assertEquals(Arrays.asList(seven), g.pile);
        assertEquals(1, g.turn);
    }

    @Test
    public void hintsComeOneAfterAnotherOnYourTurnOnlyWithTooltipsOn() {
        Screen s = board(new int[]{5, 7, 9}, new int[]{3, 4, 6, 8});
        RistGame g = s.game;
        s.frames(75); // well past the time the first hint is due
        assertTrue(g.floatingTexts.isEmpty());

        // With tooltips on, a first bubble shows and then a different one, while seat 0 stays to
        // move and nothing is played.
        g.enabled = true;
        SpeechBubble first = nextBubble(s, null);
        SpeechBubble second = nextBubble(s, first);
        assertNotSame(first, second);
        assertEquals(0, g.turn);
        assertTrue(g.pile.isEmpty());
    }

    /** Frames pass (at most 15 s) until a bubble other than the given one shows; returns it. */
    private static SpeechBubble nextBubble(Screen s, SpeechBubble old) {
        List<SpeechBubble> shown = s.game.floatingTexts;
        // The wait is bounded at 375 frames, so a bubble that never comes fails the size assertion
        // instead of looping forever.
        for (int i = 0; i < 375 && (shown.isEmpty() || shown.get(0) == old); i++) s.frames(1);
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
