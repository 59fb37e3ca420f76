// Stand-in for the ads SDK's request info builder: builds the info for the ad unit in c.
package com.google.android.gms.internal.ads;

public class bp0 {
    public r1.a3_2 a;
    public r1.d3_2 b;
    public String c;

    public dp0 a() {
        dp0 info = new dp0();
        info.f = c;
        return info;
    }
}
