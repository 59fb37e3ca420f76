// Stand-in for the ads SDK's flag holder for CSI: the flag is off by default.
package com.google.android.gms.internal.ads;

public class jf {
    public static final je c = new je(Boolean.FALSE);
}
