// Stand-in for the ads SDK's logger: writes to the Android log.
package adlog;

import android.util.Log;

public class AdLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
