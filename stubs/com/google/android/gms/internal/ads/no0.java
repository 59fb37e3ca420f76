// Stand-in for the ads SDK's rewarded request parameters: plain data.
package com.google.android.gms.internal.ads;

public class no0 extends zn0 {
    public dp0 a;
}
