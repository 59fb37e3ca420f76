/*
 * A background thread that turns queued uptime deadlines into view redraws. StripedGameView offers
 * target times, and the thread sleeps until the earliest one, then calls postInvalidate. A queued
 * -1 stops the thread.
 */
package app.game.board;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class RedrawThread extends Thread {
	public final StripedGameView view;
	/**
	 * The queue is bounded at 128, so an offer while it is full is dropped.
	 */
	public final ArrayBlockingQueue<Long> wakeTimes = new ArrayBlockingQueue<>(128);

	@Override
	public final void run() {
		try {
			Long targetUptime;
			View view = this.view;
			ArrayBlockingQueue<Long> queue = this.wakeTimes;

			// A null targetUptime means no redraw is pending, so the loop blocks in take until a
			// time arrives.
			for (targetUptime = null; ; ) {
				long uptime = SystemClock.uptimeMillis();

				if (targetUptime != null && targetUptime <= uptime) {
					// postInvalidate is the variant that can be called from a non-UI thread.
					view.postInvalidate();
					targetUptime = null; // wait for next signal
				}

				// wait for redraw or timeout
				Long newTime = targetUptime == null ? queue.take() :
						queue.poll(targetUptime - uptime, TimeUnit.MILLISECONDS);

				// A poll timeout yields null, and looping back fires the now-reached deadline.
				if (newTime == null)
					continue;

				// keep the earliest of the pending and the queued times
				targetUptime = targetUptime == null ? newTime : Math.min(targetUptime, newTime);

				// Draining the queue collapses many requests into the earliest one. For example, a
				// pending 500 with 300 and 700 queued leaves 300.
				while ((newTime = queue.poll()) != null) {
					if (targetUptime > newTime)
						targetUptime = newTime;
				}

				// Since the minimum always wins, -1 beats any real uptime, so the thread exits
				// even with a redraw pending.
				if (targetUptime == -1) {
					// -1 = terminate signal
					return;
				}
			}
		} catch (InterruptedException e) {
		}
	}

	public RedrawThread(StripedGameView redrawTarget) {
		this.view = redrawTarget;
	}
}
