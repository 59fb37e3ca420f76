// Stand-in for the ads SDK's JavaScript session: its engine and the handlers registered on it.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class nk implements mk {
    public final JsEngine i;
    public final HashSet j = new HashSet();

    public nk(JsEngine engine) {
        this.i = engine;
    }
}
