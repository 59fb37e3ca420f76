// Stand-in for the ads SDK's next load step: keeps its owner.
package com.google.android.gms.internal.ads;

public class km0 {
    public final int kind;
    public final Object a;

    public km0(int kind, Object owner) {
        this.kind = kind;
        this.a = owner;
    }
}
