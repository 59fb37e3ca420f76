// Stand-in for the ads SDK's ad loader interface.
package com.google.android.gms.internal.ads;

public interface ij0 {
    boolean c(r1.a3_2 request, String adUnitId, c.a_2 extras, hj0 callback);

    boolean a();
}
