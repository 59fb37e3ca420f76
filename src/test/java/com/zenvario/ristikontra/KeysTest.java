/*
 * Drives the game screen with keys, taps, swipes and back presses to check D-pad focus and the
 * controls it reaches. The controls are the menu's pickers, its slider and toggles, and the
 * scrolling of the rules panel. child finds a control by the action of its ButtonCallback, so the
 * tests name controls by the action numbers of ButtonCallback's switch.
 */
package com.zenvario.ristikontra;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_ENTER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bubble.FocusElement;
import app.bubble.FocusRootView;
import app.bubble.OptionPicker;
import app.bubble.SliderItem;
import app.game.board.ButtonCallback;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    private static Object focused(Screen s) {
        return s.view.getActiveElement().element;
    }

    /** The child whose listener is the ButtonCallback with this action. */
    private static FocusElement child(Screen s, int action) {
        // The first matching child wins; an AssertionError naming the action fails the test when
        // none matches.
        for (Object o : s.game.children) {
            FocusElement e = (FocusElement) o;
            if (e.listener instanceof ButtonCallback && ((ButtonCallback) e.listener).action == action)
                return e;
        }
        throw new AssertionError("no control with action " + action);
    }

    private static Screen tapOn(Screen s, FocusElement e) {
        // The tap lands on the centre of the element's bounds, and three frames follow.
        return s.tap(e.bounds.centerX(), e.bounds.centerY()).frames(3);
    }

    @Test
    public void keysMoveTheFocusAndWorkTheMenu() {
        Screen s = new Screen().frames(5);
        // This tap closes the rules shown at first start.
        s.tap(100, 300).frames(5);
        assertEquals(1, s.game.state);
        assertFalse(s.view.dpadMode);
        s.key(KEYCODE_DPAD_DOWN); // the first key only shows the focus, on the info button
        assertTrue(s.view.dpadMode);
        assertSame(child(s, 0), focused(s));
        s.key(KEYCODE_DPAD_DOWN);
        assertSame(child(s, 1), focused(s));
        s.key(KEYCODE_ENTER).frames(3); // the gear opens the menu
        assertEquals(3, s.game.state);

        s.key(KEYCODE_DPAD_LEFT).key(KEYCODE_DPAD_UP); // to the leaderboard, then up to the card sets
        OptionPicker sets = (OptionPicker) child(s, 5);
        assertSame(sets, focused(s));
        // Centre opens the picker, down moves to option 1, and centre again selects it; the
        // selection runs action 5, so cardSet becomes cardSets[1] and the picker closes.
        s.key(KEYCODE_DPAD_CENTER).key(KEYCODE_DPAD_DOWN).key(KEYCODE_DPAD_CENTER);
        assertEquals(1, sets.selected);
        assertSame(s.game.cardSets[1], s.game.cardSet);
        assertFalse(sets.expanded);

        s.key(KEYCODE_DPAD_UP);
        SliderItem speed = (SliderItem) child(s, 8);
        assertSame(speed, focused(s));
        float before = speed.progress;
        // Enter begins editing, right adds 0.05, and Enter ends it; action 8 gives 0.4 + 2 *
        // progress, so progress 0.30 to 0.35 makes the speed 1.10.
        s.key(KEYCODE_ENTER).key(KEYCODE_DPAD_RIGHT).key(KEYCODE_ENTER);
        assertEquals(before + 0.05f, speed.progress, 1e-4f);
        assertEquals(0.4f + 2 * speed.progress, s.game.animationSpeed, 1e-4f);
        assertSame(speed, focused(s)); // right changed the value, not the focus

        s.key(KEYCODE_DPAD_UP).key(KEYCODE_DPAD_UP).key(KEYCODE_DPAD_UP);
        assertSame(child(s, 3), focused(s)); // the forfeit button on top
        s.key(KEYCODE_DPAD_DOWN);
        assertSame(child(s, 6), focused(s)); // the tooltips toggle below it
        boolean tips = s.game.enabled;
        s.key(KEYCODE_ENTER);
        assertEquals(!tips, s.game.enabled);
        // A toggle leaves the menu open.
        assertEquals(3, s.game.state);
    }

    @Test
    public void focusSearchBranches() {
        // up turns (1, 2, 3, 4) into (-4, 1, -2, 3), down into (2, -3, 4, -1), left negates every
        // edge, and right leaves the rectangle as it is.
        RectF r = new RectF(1, 2, 3, 4);
        FocusRootView.rotateRect(KEYCODE_DPAD_UP, r);
        assertEquals(new RectF(-4, 1, -2, 3), r);
        r.set(1, 2, 3, 4);
        FocusRootView.rotateRect(KEYCODE_DPAD_DOWN, r);
        assertEquals(new RectF(2, -3, 4, -1), r);
        r.set(1, 2, 3, 4);
        FocusRootView.rotateRect(KEYCODE_DPAD_LEFT, r);
        assertEquals(new RectF(-3, -4, -1, -2), r);
        r.set(1, 2, 3, 4);
        FocusRootView.rotateRect(KEYCODE_DPAD_RIGHT, r);
        assertEquals(new RectF(1, 2, 3, 4), r);

        Screen s = new Screen().frames(5);
        s.tap(100, 300).frames(5);
        FocusElement info = child(s, 0);
        // Closing the rules leaves the info button active even while the focus is hidden.
        assertSame(info, focused(s));
        s.key(KEYCODE_ENTER); // hidden focus: the first confirm only shows it
        assertTrue(s.view.dpadMode);
        assertEquals(1, s.game.state);
        s.key(KEYCODE_DPAD_UP).key(KEYCODE_DPAD_RIGHT); // nothing above or right of it
        assertSame(info, focused(s));
        s.key(KEYCODE_ENTER).frames(3); // now it opens the rules
        assertEquals(4, s.game.state);
    }

    @Test
    public void rulesScrollByDragAndByDpad() {
        Screen s = new Screen().frames(5);
        assertEquals(4, s.game.state);
        // A 50-pixel upward drag scrolls the text without closing the rules, so the offset goes
        // negative.
        s.swipe(100, 350, 100, 300, 200).frames(2);
        assertEquals(4, s.game.state);
        float offset = s.game.infoPanel.scrollOffset;
        assertTrue(offset < 0);

        // Each key moves the text by 4% of the view height: one down goes a step below the start,
        // and two ups then end one step above it.
        float step = 0.04f * s.view.getHeight();
        s.key(KEYCODE_DPAD_DOWN).key(KEYCODE_DPAD_LEFT); // show the focus, then move it to the text
        assertSame(s.game.infoPanel, focused(s));
        s.key(KEYCODE_DPAD_DOWN);
        assertEquals(offset - step, s.game.infoPanel.scrollOffset, 1e-3f);
        s.key(KEYCODE_DPAD_UP).key(KEYCODE_DPAD_UP);
        assertEquals(offset + step, s.game.infoPanel.scrollOffset, 1e-3f);

        // Three long drags go past the end, so the offset is held at -maxScroll.
        for (int i = 0; i < 3; i++)
            s.swipe(100, 400, 100, 10, 200);
        s.frames(1);
        assertEquals(4, s.game.state);
        assertTrue(s.game.infoPanel.maxScroll > 0);
        assertEquals(-s.game.infoPanel.maxScroll, s.game.infoPanel.scrollOffset, 1e-3f);
    }

    @Test
    public void backClosesTheMenuAndTheRulesAndTheFocusReturns() {
        Screen s = new Screen().frames(5);
        assertEquals(4, s.game.state);
        // The first key shows the focus on the info button, and the second moves it to the gear.
        s.key(KEYCODE_DPAD_DOWN).key(KEYCODE_DPAD_DOWN);
        assertSame(child(s, 1), focused(s));
        // Back from the rules returns to state 1 and puts the focus on the info button.
        s.activity.onBackPressed();
        s.frames(3);
        assertEquals(1, s.game.state);
        assertSame(child(s, 0), focused(s)); // back on the info button

        // When the menu is opened by tapping the gear, back returns the focus to the gear.
        tapOn(s, child(s, 1));
        assertEquals(3, s.game.state);
        s.activity.onBackPressed();
        s.frames(3);
        assertEquals(1, s.game.state);
        assertSame(child(s, 1), focused(s)); // back on the gear
    }
}
