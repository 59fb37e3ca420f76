// Stand-in for the ads SDK's flag holder for load reporting: the flag is off by default.
package com.google.android.gms.internal.ads;

public class hf {
    public static final je c = new je(Boolean.FALSE);
}
