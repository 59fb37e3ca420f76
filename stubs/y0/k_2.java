// Stand-in for the ads SDK's CSI reporter: plain data that configureCsi fills.
package y0;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class k_2 {
    public Context b;
    public String f;
    public String a;
    public AtomicBoolean h;
    public File i;
    public final LinkedHashMap d = new LinkedHashMap();
    public final Map e = new HashMap();
}
