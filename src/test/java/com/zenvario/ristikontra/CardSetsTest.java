/*
 * Renders every card set's faces and the three card backs with real pixels and checks them by
 * colour. mean averages a square of pixels, nearest matches such a mean against the middles of
 * reference bitmaps, and asymmetry measures how the ink in a card's middle differs from itself
 * flipped upside down. The first test checks that each set draws 52 distinct, non-flat faces, that
 * only suit 2 is symmetric, and that the backs differ. The last test picks each set and back
 * through ButtonCallback actions 5 and 4, and checks that the board's drawn pixels match them.
 */
package com.zenvario.ristikontra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.bubble.CardImageLoader;
import app.cards.Card;
import app.cards.CardIconRenderer;
import app.cards.SpriteSource;
import app.game.board.ButtonCallback;
import app.game.board.RistGame;

/** The three card sets and the three backs, drawn with real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardSetsTest {
    /** Mean colour {r, g, b} of the square of the bitmap around (x, y). */
    private static float[] mean(Bitmap bmp, int x, int y, int half) {
        // sum holds per-channel totals and n counts pixels; the square has side 2 * half + 1, so
        // half 10 samples 21 by 21 = 441 pixels, and it must lie inside the bitmap.
        float[] sum = new float[3];
        int n = 0;
        for (int j = y - half; j <= y + half; j++)
            for (int i = x - half; i <= x + half; i++, n++) {
                int c = bmp.getPixel(i, j);
                sum[0] += Color.red(c);
                sum[1] += Color.green(c);
                sum[2] += Color.blue(c);
            }
        // Dividing by n turns the totals into means; n is at least 1 whenever half is 0 or more.
        for (int k = 0; k < 3; k++)
            sum[k] /= n;
        return sum;
    }

    /** Which of the bitmaps' middles has the mean colour nearest to m. */
    private static int nearest(float[] m, Bitmap[] bitmaps) {
        // best stays -1 only for an empty array.
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap b = bitmaps[i];
            // Each reference is sampled at its own middle with half a quarter of its width, the
            // same square the callers use.
            float[] o = mean(b, b.getWidth() / 2, b.getHeight() / 2, b.getWidth() / 4);
            // The distance is the sum of per-channel differences: m {200, 0, 0} against o {180,
            // 10, 0} gives 30.
            float d = Math.abs(m[0] - o[0]) + Math.abs(m[1] - o[1]) + Math.abs(m[2] - o[2]);
            // Strict < lets an earlier bitmap win a tie.
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    /** How much the ink in the card's middle (the middle pip of a three) differs from itself upside down. */
    private static float asymmetry(Bitmap bmp) {
        // Columns run from 30% to 70% of the width (w 100 gives 30 to 69); top starts at h and
        // bottom at -1, so the first ink pixel sets both.
        int w = bmp.getWidth(), h = bmp.getHeight(), top = h, bottom = -1, x0 = w * 3 / 10, x1 = w * 7 / 10;
        boolean[][] ink = new boolean[h][w];
        // Rows lie within w / 5 of the middle height: w 100, h 150 scans rows 55 to 95.
        for (int y = h / 2 - w / 5; y <= h / 2 + w / 5; y++)
            for (int x = x0; x < x1; x++) {
                int c = bmp.getPixel(x, y), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                int saturation = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
                // Ink is mostly opaque and either coloured (channel spread over 80) or dark (sum
                // under 300), so a white or grey card ground is not ink.
                ink[y][x] = Color.alpha(c) > 128 && (saturation > 80 || r + g + b < 300);
                if (ink[y][x]) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        int n = 0, differ = 0;
        // Row y is paired with top + bottom - y, its mirror about the middle of the ink band, so
        // only ink with a blank mirror counts as a difference.
        for (int y = top; y <= bottom; y++)
            for (int x = x0; x < x1; x++)
                if (ink[y][x]) {
                    n++;
                    if (!ink[top + bottom - y][x]) differ++;
                }
        // With no ink at all, n is 0 and the float division gives NaN, which fails the < 0.12
        // check.
        return differ / (float) n;
    }

    @Test
    public void everySetDrawsAll52CardsAndTheBacksDiffer() {
        RistGame game = new Screen().frames(3).game;
        Set<String> names = new HashSet<>();
        for (SpriteSource set : game.cardSets) {
            names.add(set.getName());
            set.applyTo(CardImageLoader.instance, null);
            Set<Integer> looks = new HashSet<>();
            for (int suit = 0; suit < 4; suit++) {
                for (int value = 1; value <= 13; value++) {
                    Card card = new Card(suit, value);
                    // The arguments are passed as value, rotation and suit, in that order.
                    Bitmap bmp = set.createBitmap(card.value, card.rotation, card.suit);
                    String what = set.getName() + " suit " + suit + " value " + value;
                    assertNotNull(what, bmp);
                    int[] px = new int[bmp.getWidth() * bmp.getHeight()];
                    bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
                    boolean varied = false;
                    // A face is varied as soon as any pixel differs from the middle one.
                    for (int p : px)
                        varied |= p != px[px.length / 2];
                    assertTrue(what + " is all one colour", varied);
                    // Faces are told apart by the hash of all their pixels.
                    looks.add(Arrays.hashCode(px));
                }
                // suits 0-3 are hearts, spades, diamonds, clubs in every set: only the diamond is
                // the same upside down
                assertEquals(set.getName() + " suit " + suit + " is diamonds", suit == 2,
                        asymmetry(set.createBitmap(3, suit, suit)) < 0.12f);
            }
            assertEquals(set.getName() + ": 52 different faces", 52, looks.size());
        }
        // The names must be exactly these three, with none missing or extra.
        assertEquals(new HashSet<>(Arrays.asList("nord", "slco", "inta")), names);

        Bitmap[] backs = new Bitmap[3];
        for (int i = 0; i < 3; i++)
            assertNotNull(backs[i] = CardImageLoader.instance.getBitmap(game.cardBacks[i].iconRes));
        for (int i = 0; i < 3; i++) {
            Bitmap b = backs[i];
            float[] colour = mean(b, b.getWidth() / 2, b.getHeight() / 2, b.getWidth() / 4);
            // Each back is at distance 0 from itself, so this fails only if an earlier back's
            // middle is equally close or another is closer.
            assertEquals("back " + i + " has its own colours", i, nearest(colour, backs));
        }
    }

    @Test
    public void eachSizeOfTheThirdSetGetsCardsOfItsOwnSize() {
        // as a start on a small screen and one on a large screen make it
        for (float height : new float[]{90, 160}) {
            CardIconRenderer set = new CardIconRenderer(height);
            Bitmap ace = set.createBitmap(1, 0, 0);
            assertEquals(set.width, ace.getWidth());
            assertEquals(set.height, ace.getHeight());
        }
    }

    @Test
    public void theBoardDrawsTheChosenSetAndBack() {
        Screen s = new Screen();
        RistGame game = s.game;
        game.turn = game.leader = 0; // nobody plays while the board is looked at
        game.enabled = false; // and no hint covers the cards
        s.frames(3).tap(100, 300).frames(2);
        // Tapping the rules leads to state 1, the dealt board.
        assertEquals(1, game.state);
        Bitmap[] backs = new Bitmap[3], aces = new Bitmap[3];
        for (int j = 0; j < 3; j++) {
            backs[j] = CardImageLoader.instance.getBitmap(game.cardBacks[j].iconRes);
            // The reference face for each set is value 1 with 0 for both rotation and suit, the
            // same card that is put into hand 0 below.
            aces[j] = game.cardSets[j].createBitmap(1, 0, 0);
        }
        for (int i = 0; i < 3; i++) {
            // as the menu's pickers choose them
            new ButtonCallback(game, 5).onElementAction(null, i);
            new ButtonCallback(game, 4).onElementAction(null, i);
            assertEquals("the card's shape follows the set", game.cardSet.width / (float) game.cardSet.height,
                    game.cardHalfWidth / game.cardHalfHeight, 0.01f);
            // Hand 0 holds just that card, and needsLayout makes the board place it again.
            game.hands.get(0).clear();
            game.hands.get(0).add(new Card(0, 1));
            game.needsLayout = true;
            s.frames(40);
            assertTrue(s.settled());
            // The sample square is about half a card width across, centred on the stock and on the
            // card.
            int half = (int) (game.cardHalfWidth * 0.5f);
            Card ace = game.hands.get(0).get(0);
            float[] stock = mean(s.shot, (int) game.stackX, (int) game.pileY, half);
            assertEquals("the stock shows back " + i, i, nearest(stock, backs));
            float[] hand = mean(s.shot, (int) ace.position.x, (int) ace.position.y, half);
            assertEquals("the hand shows set " + i, i, nearest(hand, aces));
        }
    }
}
