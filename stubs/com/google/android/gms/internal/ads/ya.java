// Stand-in for the ads SDK's app-open listener: keeps the callback and ad unit.
package com.google.android.gms.internal.ads;

public class ya {
    public final jc0 callback;
    public final String adUnitId;

    public ya(jc0 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
