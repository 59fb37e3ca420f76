// Stand-in for the ads SDK's looper source: hands out the main looper.
package q1;

import android.os.Looper;

public class LooperSource {
    public Looper c() {
        return Looper.getMainLooper();
    }
}
