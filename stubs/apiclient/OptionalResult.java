// Stand-in for the wrapper of a pending Google API result.
package apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

import bridge.ResultTaskBridge;
import signin.AccountSignInResult;

public class OptionalResult {
    private final BasePendingResult pending;

    public OptionalResult(BasePendingResult pending) {
        this.pending = pending;
    }

    /** Told at once if the result is already set. */
    public void addStatusListener(ResultTaskBridge listener) {
        pending.addStatusListener(listener);
    }

    /** The result, or null while it is not set. */
    public AccountSignInResult await() {
        // Gives null at once, where Google's PendingResult.await blocks until set.
        return pending.getResult();
    }
}
