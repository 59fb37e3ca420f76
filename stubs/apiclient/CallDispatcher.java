// Stand-in for the queue of calls of a Google API connection: each call runs as it is enqueued.
package apiclient;

import signinstate.SilentSignInCall;

public class CallDispatcher {
    /** The kind is not used: every call runs at once, so calls run in order. */
    public void enqueue(int kind, SilentSignInCall call) {
        call.run();
    }
}
