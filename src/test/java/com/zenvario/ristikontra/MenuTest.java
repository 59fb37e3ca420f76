/*
 * These Robolectric tests drive the in-game menu, the rules panel and the result screen through
 * taps and swipes on a Screen, then check the game's fields and the saved preferences. The helpers
 * find a FocusElement child by listener type and action number, tap the centre of its bounds, or
 * open an OptionPicker and tap one of its rows. Each test starts from board(), which leaves the
 * game in state 1. Pressing GEAR leads to state 3, INFO to state 4, and a forfeit or the round's
 * end to state 2. The first test reads MainActivity.prefs again from a second Screen to check that
 * the settings come back.
 */
package com.zenvario.ristikontra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bubble.CardImageLoader;
import app.bubble.CheckToggle;
import app.bubble.FocusElement;
import app.bubble.OptionPicker;
import app.bubble.SliderItem;
import app.bubble.TextDrawable;
import app.cards.Card;
import app.game.board.ButtonCallback;
import app.game.board.MenuAction;

/** The in-game menu, the rules button and the result screen's buttons, used by touch. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * These are the action numbers on the board's ButtonCallback listeners, which find compares
     * against the listener's action field.
     */
    private static final int INFO = 0, GEAR = 1, POWER = 2, FORFEIT = 3, BACKS = 4, SETS = 5,
            TIPS = 6, SOUND = 7, SPEED = 8;

    /** The child whose listener is a ButtonCallback (board) or MenuAction (result) with this action. */
    private static FocusElement find(Screen s, Class<?> type, int action) {
        // The children are searched in order and the first match is returned; each child is cast
        // to FocusElement, so any other kind of child would throw ClassCastException here.
        for (Object o : s.game.children) {
            FocusElement e = (FocusElement) o;
            // Because && binds tighter than ||, this is two whole alternatives, so one action
            // number can mean different buttons on the board and on the result screen; for
            // example, 0 is INFO on the board and the leaderboard button on the result screen.
            if (e.listener instanceof ButtonCallback && type == ButtonCallback.class
                    && ((ButtonCallback) e.listener).action == action
                    || e.listener instanceof MenuAction && type == MenuAction.class
                    && ((MenuAction) e.listener).action == action)
                return e;
        }
        // The message carries the game state so that a lookup made on the wrong screen shows where
        // the test was.
        throw new AssertionError("no button " + type.getSimpleName() + " " + action + " in state " + s.game.state);
    }

    /**
     * It taps the centre of a board button and returns the tap's Screen so that calls can chain.
     */
    private static Screen press(Screen s, int action) {
        RectF b = find(s, ButtonCallback.class, action).bounds;
        return s.tap(b.centerX(), b.centerY());
    }

    /**
     * This helper does the same for the result screen, whose buttons carry a MenuAction listener.
     */
    private static Screen pressResult(Screen s, int action) {
        RectF b = find(s, MenuAction.class, action).bounds;
        return s.tap(b.centerX(), b.centerY());
    }

    /** Opens a picker and taps its row. */
    private static OptionPicker pick(Screen s, int action, int row) {
        // The cast holds only for pickers; the tests call this with SETS and BACKS.
        OptionPicker picker = (OptionPicker) find(s, ButtonCallback.class, action);
        s.tap(picker.bounds.centerX(), picker.bounds.centerY());
        // The first tap must open the list, because rows are measured against the expanded bounds.
        assertTrue(picker.expanded);
        RectF b = picker.bounds;
        // Each row gets an equal band, and the tap lands in its middle at top + (row + 0.5) *
        // height / count; with 4 options and a height of 200, row 2 is hit at top + 125.
        s.tap(b.centerX(), b.top + (row + 0.5f) * b.height() / picker.options.length);
        return picker;
    }

    private static Screen board() {
        // If the rules panel (state 4) shows at start, a tap at (100, 300) and two frames close
        // it; either way, the board must end up in state 1.
        Screen s = new Screen().frames(5);
        if (s.game.state == 4)
            s.tap(100, 300).frames(2);
        assertEquals(1, s.game.state);
        return s;
    }

    @Test
    public void menuControlsChangeTheSettingsAndANewStartKeepsThem() {
        Screen s = board();
        SharedPreferences prefs = MainActivity.prefs;
        press(s, INFO);
        assertEquals(4, s.game.state);
        press(s, INFO);
        assertEquals(1, s.game.state);
        press(s, GEAR);
        assertEquals(3, s.game.state);
        press(s, GEAR);
        assertEquals(1, s.game.state);

        press(s, GEAR);
        // The enabled flag follows the tips toggle and is saved under "tooltips".
        assertTrue(s.game.enabled);
        press(s, TIPS);
        assertFalse(s.game.enabled);
        assertFalse(prefs.getBoolean("tooltips", true));
        // Sound starts off here, so one press turns it on and saves sfx as 1.
        assertFalse(s.game.soundEnabled);
        press(s, SOUND);
        assertTrue(s.game.soundEnabled);
        assertEquals(1, prefs.getInt("sfx", 0));
        // the speed slider dragged to a quarter of its track
        RectF b = find(s, ButtonCallback.class, SPEED).bounds;
        // The thumb's track is taken to run from left + r to right - r, with r being 0.3 of the
        // height, and x is a quarter of the way along it. With the ends 0.4 and 2.4 checked in
        // another test, 0.4 + 0.25 * 2.0 gives the expected 0.9.
        float r = b.height() * 0.3f, x = b.left + r + 0.25f * (b.width() - 2 * r);
        s.swipe(b.left + r, b.centerY(), x, b.centerY(), 100);
        assertEquals(0.9f, s.game.animationSpeed, 0.02f);
        assertEquals(s.game.animationSpeed, prefs.getFloat("anispeed", 1), 0f);
        // Picking row 2 of the sets makes cardSets[2] current and saves its name; row 1 of the
        // backs saves "moire" the same way.
        pick(s, SETS, 2);
        assertSame(s.game.cardSets[2], s.game.cardSet);
        assertEquals("inta", prefs.getString("cardSet", null));
        pick(s, BACKS, 1);
        assertSame(s.game.cardBacks[1], s.game.cardBack);
        assertEquals("moire", prefs.getString("cardBack", null));
        // Power finishes the activity; the preferences written up to now are what the next board()
        // reads.
        press(s, POWER);
        assertTrue(s.activity.isFinishing());

        // a new start reads them back, and its menu shows them
        Screen again = board();
        assertFalse(again.game.enabled);
        assertTrue(again.game.soundEnabled);
        assertEquals(s.game.animationSpeed, again.game.animationSpeed, 0f);
        assertEquals("inta", again.game.cardSet.getName());
        assertEquals("moire", again.game.cardBack.text);
        press(again, GEAR);
        assertFalse(((CheckToggle) find(again, ButtonCallback.class, TIPS)).checked);
        assertTrue(((CheckToggle) find(again, ButtonCallback.class, SOUND)).checked);
        // The slider shows the saved speed as a progress of 0.25, the same quarter of the track
        // that was dragged above.
        assertEquals(0.25f, ((SliderItem) find(again, ButtonCallback.class, SPEED)).progress, 0.01f);
        assertEquals(2, ((OptionPicker) find(again, ButtonCallback.class, SETS)).selected);
        assertEquals(1, ((OptionPicker) find(again, ButtonCallback.class, BACKS)).selected);

        // forfeit with cards in hand: the result screen, the round abandoned
        press(again, FORFEIT);
        assertEquals(2, again.game.state);
        assertEquals(-2, again.game.winner);
        assertEquals(-1, again.game.winPoints);
    }

    @Test
    public void resultScreenButtons() {
        Screen s = board();
        press(s, GEAR);
        // A forfeit from the menu is the quickest way to the result screen and its five buttons.
        press(s, FORFEIT);
        assertEquals(2, s.game.state);
        SharedPreferences prefs = MainActivity.prefs;
        ShadowActivity activity = shadowOf(s.activity);

        // With no account signed in, the leaderboard button keeps the leaderboard id as pending
        // and starts an activity for result with request code 9001.
        pressResult(s, 0); // leaderboard, signed out: sign-in first
        assertEquals(s.activity.getString(R.string.leaderboard), s.activity.pendingLeaderboardId);
        assertEquals(9001, activity.getNextStartedActivityForResult().requestCode);
        pressResult(s, 1); // Play Store
        // The store button starts ACTION_VIEW on a market: URI, which the shadow records as the
        // next started activity.
        Intent store = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        // Both options start on, and buttons 3 and 4 each switch one off and save it under its own
        // key.
        assertTrue(s.game.dirtyEnabled && s.game.darkEnabled);
        pressResult(s, 3);
        assertFalse(s.game.dirtyEnabled);
        assertFalse(prefs.getBoolean("dirty", true));
        pressResult(s, 4);
        assertFalse(s.game.darkEnabled);
        assertFalse(prefs.getBoolean("dark", true));

        pressResult(s, 2); // new deal
        assertEquals(1, s.game.state);
        assertEquals(-1, s.game.winner);
        // A new deal leaves 28 cards in the stock and 6 in each of the four hands, 52 in all.
        assertEquals(28, s.game.stock.size());
        for (int seat = 0; seat < 4; seat++)
            assertEquals(6, s.game.hands.get(seat).size());

        // the rules now head the two sections as switched off
        press(s, INFO);
        assertEquals(4, s.game.state);
        // With both options off, the rules panel heads both sections with their off texts.
        assertTrue(Arrays.asList(s.game.infoPanel.lines).containsAll(Arrays.asList(
                s.activity.getString(R.string.rist_info_dark_head_off),
                s.activity.getString(R.string.rist_info_dirty_head_off))));
        press(s, INFO);
        assertEquals(1, s.game.state);
    }

    @Test
    public void pickerSliderBackdropAndBack() {
        Screen s = board();
        press(s, GEAR);
        OptionPicker sets = (OptionPicker) find(s, ButtonCallback.class, SETS);
        Object set = s.game.cardSet;
        s.tap(sets.bounds.centerX(), sets.bounds.centerY());
        RectF b = sets.bounds;
        float row = b.height() / sets.options.length;
        // pressed on one row and let go on another: the list stays open and nothing is chosen
        s.swipe(b.centerX(), b.top + row * 0.5f, b.centerX(), b.top + row * 2.5f, 100);
        assertTrue(sets.expanded);
        assertSame(set, s.game.cardSet);
        // a tap outside only closes the list: the gear under it does not close the menu
        RectF gear = find(s, ButtonCallback.class, GEAR).bounds;
        // The tap lands outside the open list, so it only closes the list and the menu stays in
        // state 3.
        s.tap(gear.centerX(), gear.centerY());
        assertFalse(sets.expanded);
        assertSame(set, s.game.cardSet);
        assertEquals(3, s.game.state);

        // the speed slider stops at its ends, 0.4 and 2.4
        RectF speed = find(s, ButtonCallback.class, SPEED).bounds;
        // Swipes past the track's ends, to the view's right edge and then to x = 0, stop the speed
        // at 2.4 and 0.4, and the value after the last swipe is saved.
        s.swipe(speed.centerX(), speed.centerY(), s.view.getWidth(), speed.centerY(), 100);
        assertEquals(2.4f, s.game.animationSpeed, 0.001f);
        s.swipe(speed.centerX(), speed.centerY(), 0, speed.centerY(), 100);
        assertEquals(0.4f, s.game.animationSpeed, 0.001f);
        assertEquals(0.4f, MainActivity.prefs.getFloat("anispeed", 1), 0.001f);

        // a tap on the dimmed board closes the menu, and so does Back
        s.tap(5, s.view.getHeight() - 5);
        assertEquals(1, s.game.state);
        press(s, GEAR);
        s.activity.onBackPressed();
        // A frame runs after Back before the state is read.
        s.frames(1);
        assertEquals(1, s.game.state);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void labelsShrinkIntoTheirControls() throws Exception {
        Screen s = board();
        List<Float> ends = new ArrayList<>();
        // The canvas records where each string would end, x plus its measured width, instead of
        // drawing it; only this drawText overload is caught.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                ends.add(x + paint.measureText(text));
            }
        };
        // a label much wider than its toggle is drawn within it
        new TextDrawable(s.activity.getString(R.string.rist_playindark)).drawBubble(canvas, new RectF(0, 0, 60, 40), 4);
        assertEquals(1, ends.size());
        assertTrue(ends.get(0) + " > 60", ends.get(0) <= 60);

        // an icon and its label in a control narrower than it is tall are drawn, not measured forever
        Thread draw = new Thread(() -> s.game.cardBacks[0].drawBubble(canvas, new RectF(0, 0, 50, 100), 4));
        draw.setDaemon(true);
        draw.start();
        draw.join(5000);
        assertFalse(draw.isAlive());
        // The icon bubble must have drawn exactly one label after the first bubble's one.
        assertEquals(2, ends.size());
    }

    /**
     * The helper counts every playback of the five card sounds, summed by resource id.
     */
    private static int cardSounds(ShadowSoundPool pool) {
        int played = 0;
        for (int id : new int[] {R.raw.play1, R.raw.play2, R.raw.play3, R.raw.play4, R.raw.play5})
            played += pool.getResourcePlaybacks(id).size();
        return played;
    }

    @Test
    public void withSoundOnPickingLandingAndTheRoundsEndPlayTheirSounds() {
        Screen s = board();
        press(s, GEAR);
        // Tips go off so that no bubbles cover the cards, sound goes on, and a second GEAR closes
        // the menu.
        press(s, TIPS);
        press(s, SOUND);
        press(s, GEAR);
        ShadowSoundPool pool = shadowOf(CardImageLoader.soundPool);
        for (int id : new int[] {R.raw.play1, R.raw.play2, R.raw.play3, R.raw.play4, R.raw.play5,
                R.raw.win0, R.raw.win1, R.raw.win2}) {
            // The shadow SoundPool reports each sound as loaded here, and each loader slot must
            // then show as loaded.
            pool.notifyResourceLoaded(id, true);
            assertTrue(CardImageLoader.instance.slots.get(id).loaded);
        }
        s.untilYourTurn();
        // Earlier playbacks are cleared, so only sounds from this fling onward are counted.
        pool.clearPlayed();
        // a finger on a hand card picks it with a sound; the computer seats' cards land with one
        Card card = s.game.hands.get(0).get(0);
        // Picking the card plays exactly one card sound, and the computer seats' cards landing
        // over the next 100 frames add more.
        s.fling(card, card.position.x, s.view.getHeight() * 0.3f);
        assertEquals(1, cardSounds(pool));
        s.frames(100);
        assertTrue(cardSounds(pool) > 1);
        // the round's end plays your team's winning sound
        for (int seat = 0; seat < 4; seat++)
            s.game.hands.get(seat).clear();
        s.game.stock.clear();
        s.game.pile.clear();
        Arrays.fill(s.game.points, 0);
        s.game.points[0] = 60;
        s.game.dirtyFlags[0] = s.game.dirtyFlags[1] = false;
        s.frames(5);
        assertEquals(2, s.game.state);
        assertTrue(pool.wasResourcePlayed(R.raw.win0));
    }
}
