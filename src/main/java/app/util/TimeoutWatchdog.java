/*
 * Runs a thread that finishes a focus target unless a one-shot latch is released in time. It
 * starts itself in the constructor and waits on doneSignal for timeoutMs. On timeout or
 * interruption it finishes the target if it is still reachable and sets fired.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Finishes the target when the latch is not released within the timeout. */
public final class TimeoutWatchdog extends Thread {

    /**
     * Held weakly so the watchdog does not keep the target alive; a collected target is skipped.
     */
    public final WeakReference targetRef;

    public final long timeoutMs;

    public final CountDownLatch doneSignal;

    public boolean fired;

    @Override
    public final void run() {
        try {
            if (!doneSignal.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                final FocusTarget target = ((FocusTarget)targetRef.get());
                if (target != null) {
                    target.finish();
                    fired = true;
                }
            }
        } catch (InterruptedException ignore) {
            // An interruption is treated the same as a timeout.
            final FocusTarget target = ((FocusTarget)targetRef.get());
            if (target != null) {
                target.finish();
                fired = true;
            }
        }
    }

    public TimeoutWatchdog(final FocusTarget target, final long millis) {
        targetRef = new WeakReference(target);
        timeoutMs = millis;
        doneSignal = new CountDownLatch(1);
        fired = false;
        // start() comes last so the thread sees every field already assigned.
        start();
    }
}
