// Stand-in for the dynamic-module version lookup: no module is installed here, so every version is 0.
package s2;

import android.content.Context;

public class d_2 {
    public static int a(Context context, String name) {
        return 0;
    }

    public static int d(Context context, String name, boolean flag) {
        return 0;
    }
}
