// Stand-in for the ads SDK's flag reader: reads a flag's current value.
package r1;

import com.google.android.gms.internal.ads.je;

public class FlagReader {
    public Object a(je flag) {
        return flag.l();
    }
}
