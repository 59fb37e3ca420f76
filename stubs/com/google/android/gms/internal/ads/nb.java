// Stand-in for the ads SDK's engine result holder: keeps the holder it belongs to.
package com.google.android.gms.internal.ads;

public class nb {
    public final u5 a;

    public nb(u5 holder) {
        this.a = holder;
    }
}
