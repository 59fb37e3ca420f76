package com.zenvario.ristikontra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.game.board.RedrawThread;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Test
    public void firstStartShowsTheRulesThenTheDeal() {
        // On first start the game opens on the rules, state 4.
        Screen screen = new Screen().frames(5);
        assertEquals(4, screen.game.state);
        assertEquals("Rules of the game", screen.game.infoPanel.body);

        // a tap on the rules closes them
        screen.tap(100, 300).frames(10);
        assertEquals(1, screen.game.state);
        // 28 cards in the stock plus 6 for each of 4 seats makes 52.
        assertEquals(28, screen.game.stock.size());
        for (int seat = 0; seat < 4; seat++)
            assertEquals(6, screen.game.hands.get(seat).size());
    }

    @Test
    public void aLaterRedrawDoesNotPutOffAnEarlierOne() throws Exception {
        Screen screen = new Screen().frames(5);
        RedrawThread thread = new RedrawThread(screen.view);
        thread.start();
        long now = SystemClock.uptimeMillis();
        // First a request due 100 ms from now, then one due much later; the later one must not
        // delay the first.
        wake(thread, now + 100);
        wake(thread, now + 100000);
        // Moves the clock past the first request, but nowhere near the second.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // the redraw due first is posted, and the thread waits for the next request
        for (int i = 0; i < 100 && thread.getState() != Thread.State.WAITING; i++)
            Thread.sleep(20);
        // The thread is waiting once the first redraw has gone out.
        assertEquals(Thread.State.WAITING, thread.getState());
        // Offering -1 ends the thread, as the join below checks.
        thread.wakeTimes.offer(-1L);
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    /** Asks the thread for a redraw at the time, and waits until it has taken the request. */
    private static void wake(RedrawThread thread, long time) throws InterruptedException {
        thread.wakeTimes.offer(time);
        // The request has been taken once the queue is empty; it is polled every 5 ms.
        while (!thread.wakeTimes.isEmpty())
            Thread.sleep(5);
    }
}
