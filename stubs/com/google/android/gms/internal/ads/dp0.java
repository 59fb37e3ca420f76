// Stand-in for the ads SDK's request info: plain data holding the ad unit id.
package com.google.android.gms.internal.ads;

public class dp0 {
    public String f;
}
