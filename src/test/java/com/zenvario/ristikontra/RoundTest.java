package com.zenvario.ristikontra;

import static com.zenvario.ristikontra.Screen.cards;
import static com.zenvario.ristikontra.Screen.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cards.Card;
import app.game.board.RistGame;

/** A trick played out by the computer seats, and a round scored onto the result screen. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    /** Opens the board past the rules and lays out the given hands and stock with seat 0 to lead. */
    @SafeVarargs
    private static Screen board(List<Card> stock, List<Card>... hands) {
        Screen screen = new Screen().frames(2);
        RistGame game = screen.game;
        for (int seat = 0; seat < 4; seat++) {
            set(game.hands.get(seat), hands[seat]);
            game.tricks.get(seat).clear();
            // Card points are zeroed so only this round's tricks count.
            game.points[seat] = 0;
        }
        set(game.stock, stock);
        game.pile.clear();
        game.turn = game.leader = 0;
        game.needsLayout = true;
        // The tap closes the rules, then frames run until seat 0 may play.
        screen.tap(100, 300).untilYourTurn();
        assertEquals(1, game.state);
        return screen;
    }

    private static void flingUp(Screen screen, Card card) {
        screen.fling(card, card.position.x, screen.view.getHeight() * 0.3f);
    }

    @Test
    public void computerSeatsFollowAndTheLastMatcherTakesTheTrick() {
        Screen screen = board(cards(0, 7, 8, 9, 10, 11, 12, 13),
                cards(0, 1, 2, 3, 4, 5, 6), cards(1, 8, 1, 9, 7, 2, 3), cards(2, 6, 5, 1, 4, 3, 2), cards(3, 2, 3, 4, 5, 6, 7));
        RistGame game = screen.game;
        Card ace = game.hands.get(0).get(0);
        // The top four stock cards, copied before the refill takes them.
        List<Card> refill = new ArrayList<>(game.stock.subList(3, 7));

        flingUp(screen, ace);
        assertFalse(game.hands.get(0).contains(ace));
        assertEquals(1, game.pile.size());
        // Up to 2000 frames pass, until the refill draws from the 7-card stock.
        for (int i = 0; i < 2000 && game.stock.size() == 7; i++)
            screen.frames(1);

        // seats 1 and 2 matched the ace, seat 3 did not: the trick is seat 2's with 3 aces
        assertEquals(4, game.tricks.get(2).size());
        assertTrue(game.tricks.get(2).contains(ace));
        // Three aces at 11 each make 33.
        assertEquals(33, game.points[2]);
        assertEquals(0, game.points[0] + game.points[1] + game.points[3]);
        assertEquals(2, game.leader);
        assertEquals(2, game.turn);
        assertTrue(game.pile.isEmpty());
        // refilled from the top of the stock in seat order
        assertEquals(3, game.stock.size());
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(6, game.hands.get(seat).size());
            // The top card, refill.get(3), goes to seat 0, the next one down to seat 1, and so on.
            assertTrue(game.hands.get(seat).contains(refill.get(3 - seat)));
        }
        assertFalse(game.dirtyFlags[0] || game.dirtyFlags[1]);
    }

    /** Seat `leader` led the pile; collects it and returns the taker. */
    private static int collect(RistGame game, int leader, int stockSize, int... pile) {
        set(game.pile, cards(0, pile));
        game.stock.clear();
        // The stock holds stockSize cards of suit 1, so a stockSize of 0 means the stock is gone.
        for (int i = 0; i < stockSize; i++)
            game.stock.add(new Card(1, 2 + i));
        game.leader = game.turn = leader;
        // The taker is read back from leader after collectTrick.
        game.collectTrick();
        return game.leader;
    }

    @Test
    public void trickRules() {
        RistGame game = new Screen().game;
        game.dirtyEnabled = true;
        for (int seat = 0; seat < 4; seat++) {
            game.hands.get(seat).clear();
            game.points[seat] = 0;
        }
        // the last player who matched the led rank takes, else the leader
        assertEquals(1, collect(game, 3, 8, 7, 9, 7, 2));
        assertEquals(2, collect(game, 2, 8, 5, 9, 8, 6));
        // card points: ace 11, ten 10, king 4, queen 3, jack 2, others none
        assertEquals(0, game.points[0] + game.points[1] + game.points[2]);
        collect(game, 3, 0, 1, 10, 13, 11);
        // Ace 11 + ten 10 + king 4 + jack 2 = 27 for seat 3.
        assertEquals(27, game.points[3]);
        collect(game, 3, 0, 12, 9, 2, 8);
        // The queen adds 3, making 30. Seat 3 is on team 1 with seat 1.
        assertEquals(30, game.points[3]);
        // a queen taken after the stock is gone leaves a team clean
        assertFalse(game.dirtyFlags[1]);
        // a queen taken while the stock lasts makes the taker's team dirty
        collect(game, 1, 4, 5, 12, 6, 7);
        assertTrue(game.dirtyFlags[1]);
        assertFalse(game.dirtyFlags[0]);
        // after the stock, a king it takes cleans it, but not when a queen led
        collect(game, 3, 0, 12, 13, 12, 4);
        assertTrue(game.dirtyFlags[1]);
        collect(game, 1, 0, 13, 5, 6, 7);
        assertFalse(game.dirtyFlags[1]);
        // a king taken while the stock lasts does not clean
        game.dirtyFlags[0] = true;
        collect(game, 0, 4, 9, 13, 8, 7);
        assertTrue(game.dirtyFlags[0]);
    }

    @Test
    public void theLastTrickScoresTheRoundOntoTheResultScreen() {
        Screen screen = board(cards(0), cards(0, 1), cards(1, 10), cards(2, 1), cards(3, 5));
        RistGame game = screen.game;
        set(game.tricks.get(0), cards(0, 2, 3, 4, 5));
        set(game.tricks.get(1), cards(1, 12, 4, 5, 6));
        // Team 0 starts with 80 + 5 card points, team 1 with 3 + 0.
        System.arraycopy(new int[]{80, 3, 5, 0}, 0, game.points, 0, 4);
        game.scores[0] = 5;

        flingUp(screen, game.hands.get(0).get(0));
        for (int i = 0; i < 2000 && game.state == 1; i++)
            screen.frames(1);

        // seat 2 takes the last trick (32); the losers have 3 card points: 3 game points
        assertEquals(2, game.state);
        // Team 0 has 80 + 5 + 32 = 117, leaving 3 of the 120 to team 1.
        assertEquals(117, game.points[0] + game.points[2]);
        assertEquals(0, game.winner);
        assertEquals(3, game.winPoints);
        // 5 from before plus the 3 won.
        assertEquals(8, game.scores[0]);
        assertEquals(0, game.scores[1]);
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(screen.activity).getInt("score0", -1));

        // the result screen names the winners and lists the table
        List<String> texts = new ArrayList<>();
        // A canvas that records each drawText call instead of drawing.
        screen.view.draw(new Canvas(Bitmap.createBitmap(screen.view.getWidth(), screen.view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        String you = game.players[0].label, partner = game.players[2].label, all = String.join(" ", texts);
        assertTrue(all, texts.contains(you + " and " + partner + " win with 117 points"));
        assertTrue(all.contains(you + " and " + partner + " (+3) 8 "));
        assertTrue(all.contains(game.players[1].label + " and " + game.players[3].label + " 0 "));
    }

    /** Scores a round with the given card points; `tricks` tells which teams took a trick. */
    private static String score(RistGame game, String tricks, String dirty, int... points) {
        // Seats 0 and 1 stand for teams 0 and 1: a '1' gives that seat a one-card trick, and seats
        // 2 and 3 take none.
        for (int seat = 0; seat < 4; seat++) {
            game.hands.get(seat).clear();
            set(game.tricks.get(seat), seat < 2 && tricks.charAt(seat) == '1' ? cards(seat, 2) : cards(0));
            game.points[seat] = points[seat];
        }
        game.dirtyFlags[0] = dirty.charAt(0) == '1';
        game.dirtyFlags[1] = dirty.charAt(1) == '1';
        game.endRound();
        return game.winner + ":" + game.winPoints;
    }

    @Test
    public void scoringRules() {
        Screen screen = new Screen();
        RistGame game = screen.game;
        game.dirtyEnabled = true;
        // the interstitial: none ready at the first round's end, one is fetched; shown at the next
        assertEquals("0:1", score(game, "11", "00", 60, 30, 40, 20));
        assertEquals(0, game.appContext.adCount);
        assertNotNull(game.appContext.interstitial);
        assertEquals(2, game.state);
        // 3 when the losers took under 4 card points, 4 when they took no trick
        assertEquals("0:3", score(game, "11", "00", 100, 3, 17, 0));
        assertEquals(1, game.appContext.adCount);
        assertEquals("0:1", score(game, "11", "00", 100, 4, 16, 0));
        assertEquals("1:3", score(game, "11", "00", 2, 100, 0, 18));
        assertEquals("1:4", score(game, "01", "00", 0, 100, 0, 20));
        // a tie goes to team 0
        assertEquals("0:1", score(game, "11", "00", 30, 30, 30, 30));
        // a dirty team loses: 2, or 5 when its card points are exactly 3; team 0 dirty loses first
        assertEquals("1:2", score(game, "11", "10", 80, 10, 20, 10));
        // Team 0 is dirty and has exactly 3 card points, so team 1 wins 5.
        assertEquals("1:5", score(game, "11", "10", 3, 100, 0, 17));
        assertEquals("0:2", score(game, "11", "01", 10, 80, 20, 10));
        assertEquals("1:2", score(game, "11", "11", 80, 10, 20, 10));
        game.dirtyEnabled = false;
        assertEquals("0:1", score(game, "11", "10", 80, 10, 20, 10));
        // the game points add up and are saved
        assertEquals(1 + 3 + 1 + 1 + 2 + 1, game.scores[0]);
        assertEquals(3 + 4 + 2 + 5 + 2, game.scores[1]);
        assertEquals(game.scores[1], PreferenceManager.getDefaultSharedPreferences(screen.activity).getInt("score1", -1));
    }
}
