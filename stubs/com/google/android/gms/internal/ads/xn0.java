// Stand-in for the ads SDK's CSI configuration: plain data.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Map;

public class xn0 {
    public Context k;
    public String l;
    public String i;
    public Map j;
}
