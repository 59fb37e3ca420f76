// Stand-in for a pending Google API result: holds one sign-in result and tells its listeners once set.
package com.google.android.gms.common.api.internal;

import bridge.ResultTaskBridge;
import signin.AccountSignInResult;

import java.util.ArrayList;

public abstract class BasePendingResult {
    private AccountSignInResult result;
    private final ArrayList<ResultTaskBridge> listeners = new ArrayList<>();

    /**
     * Setting twice overwrites here; Google's BasePendingResult throws instead.
     */
    public void setResult(AccountSignInResult result) {
        ArrayList<ResultTaskBridge> waiting;
        synchronized (this) {
            this.result = result;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultTaskBridge listener : waiting)
            listener.onStatus(result.status);
    }

    /** A listener added after the result is set is told at once. */
    public void addStatusListener(ResultTaskBridge listener) {
        AccountSignInResult ready;
        synchronized (this) {
            ready = result;
            if (ready == null)
                listeners.add(listener);
        }
        if (ready != null)
            listener.onStatus(ready.status);
    }

    /** The result, or null while it is not set. */
    public synchronized AccountSignInResult getResult() {
        return result;
    }
}
