// Stand-in for the ads SDK's flag list: every flag is off by default.
package com.google.android.gms.internal.ads;

public class ne {
    public static final je o3 = new je(Boolean.FALSE);
    public static final je K4 = new je(Boolean.FALSE);
    public static final je B7 = new je(Boolean.FALSE);
}
