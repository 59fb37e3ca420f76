// Stand-in for the dynamic-module version lookup interface.
package s2;

import android.content.Context;

public interface b_2 {
    int f(Context context, String name);

    int m(Context context, String name, boolean flag);
}
