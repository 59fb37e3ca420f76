// Stand-in for the ads SDK's ad info: plain data.
package com.google.android.gms.internal.ads;

public class mr {
    public String d;
}
