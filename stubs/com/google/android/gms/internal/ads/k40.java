// Stand-in for the ads SDK's extras: keeps the builder it was made from.
package com.google.android.gms.internal.ads;

public class k40 {
    public final j40 a;

    public k40(j40 builder) {
        this.a = builder;
    }
}
