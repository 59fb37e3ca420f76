// Stand-in for the ads SDK's component graph: keeps its parent and the provider of its controller.
package com.google.android.gms.internal.ads;

public class kw implements tv {
    public final Object c;
    public final ValueProvider w;

    public kw(Object parent, ValueProvider controller) {
        this.c = parent;
        this.w = controller;
    }

    @Override
    public hr0 d() {
        return new hr0();
    }
}
