// Stand-in for the ads SDK's future helpers: runs the callback on the executor once the future is done.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class iy0 {
    public static void U(final j01 future, final xm0 callback, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                } catch (ExecutionException e) {
                    // A failed load is done too.
                }
                callback.run();
            }
        });
    }
}
