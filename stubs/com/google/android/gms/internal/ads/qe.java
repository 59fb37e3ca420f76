// Stand-in for the ads SDK's CSI parameter values: plain markers.
package com.google.android.gms.internal.ads;

public class qe {
    public static final qe b = new qe();
    public static final qe c = new qe();
}
