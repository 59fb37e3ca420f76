// Stand-in for the ads SDK's controller: keeps the switch it is given.
package com.google.android.gms.internal.ads;

public class gc0 {
    public boolean a;

    public void e(boolean on) {
        this.a = on;
    }
}
