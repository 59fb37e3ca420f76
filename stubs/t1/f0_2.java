// Stand-in for the ads SDK's logger: writes to the Android log.
package t1;

import android.util.Log;

public class f0_2 {
    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void g(String message) {
        Log.e("Ads", message);
    }
}
