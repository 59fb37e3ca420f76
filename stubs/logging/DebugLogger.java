// Stand-in for the debug logger of the sign-in client: writes to the Android log.
package logging;

import android.util.Log;

public class DebugLogger {
    private final String tag;

    public DebugLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
