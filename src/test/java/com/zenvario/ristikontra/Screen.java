package com.zenvario.ristikontra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cards.Card;
import app.game.board.RistGame;
import app.game.board.StripedGameView;

/**
 * Drives MainActivity as a person would: it lets frames pass and draws them, touches the screen
 * and presses keys.
 */
final class Screen {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final StripedGameView view;
    final RistGame game;
    Bitmap shot;

    Screen() {
        // setup() takes the activity through create, start and resume, so the view has its size
        // before the first shot.
        this(Robolectric.buildActivity(MainActivity.class).setup());
    }

    Screen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        view = activity.view;
        game = activity.game;
        // One bitmap of the view's size, drawn over on every frame.
        shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** Lets n frames of 40 ms pass, drawing each. */
    Screen frames(int n) {
        for (int i = 0; i < n; i++) {
            // Moving the main looper's clock runs the animations and posted work due in those 40
            // ms.
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            view.draw(new Canvas(shot));
        }
        return this;
    }

    /** A touch at (x, y) in pixels, down and up 50 ms apart. */
    Screen tap(float x, float y) {
        return swipe(x, y, x, y, 50);
    }

    /** A tap at a point given in fractions of the width on both axes, as the buttons are laid out. */
    Screen tapAt(float fx, float fy) {
        // Both fractions scale by the width: on a 360-pixel-wide view, tapAt(0.5, 1.2) touches
        // (180, 432).
        return tap(fx * view.getWidth(), fy * view.getWidth());
    }

    /** A finger moved in ten steps from one point to another over the given time. */
    Screen swipe(float x0, float y0, float x1, float y1, long millis) {
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int step = 1; step <= 10; step++) {
            // Each of the ten steps waits millis / 10 in whole milliseconds: 150 gives 15 ms, 50
            // gives 5 ms.
            ShadowLooper.idleMainLooper(millis / 10, TimeUnit.MILLISECONDS);
            touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10);
        }
        touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1);
        return frames(1);
    }

    /** A hand card flung from where it lies to (x, y). */
    Screen fling(Card card, float x, float y) {
        return swipe(card.position.x, card.position.y, x, y, 150);
    }

    private void touch(long down, long time, int action, float x, float y) {
        // Each obtained event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    Screen key(int keyCode) {
        long now = SystemClock.uptimeMillis();
        view.onKeyDown(keyCode, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        return frames(1);
    }

    /** Frames pass until it is seat 0's turn with nothing moving, or the round is over. */
    Screen untilYourTurn() {
        // The 3000-frame cap ends a game that never reaches seat 0; with four cards on the pile
        // every seat has played, so the loop waits for the pile to clear.
        for (int i = 0; i < 3000 && game.state == 1 && !(game.turn == 0 && game.pile.size() < 4 && settled()); i++)
            frames(1);
        return this;
    }

    boolean settled() {
        // Only seat 0's cards are checked; the other hands may still be moving.
        for (Card card : game.hands.get(0))
            if (!card.position.sameAs(card.targetPosition))
                return false;
        return true;
    }

    /** Cards of one suit with the given values (1 ace .. 13 king). */
    static List<Card> cards(int suit, int... values) {
        List<Card> list = new ArrayList<>();
        for (int value : values)
            list.add(new Card(suit, value));
        return list;
    }

    /**
     * The list is refilled in place, so the game keeps the same list object.
     */
    static void set(List<Card> target, List<Card> cards) {
        target.clear();
        target.addAll(cards);
    }
}
