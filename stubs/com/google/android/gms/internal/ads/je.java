// Stand-in for an ads-SDK flag: holds its value, which starts as the default it is made with.
package com.google.android.gms.internal.ads;

public class je {
    public Object b;

    public je(Object defaultValue) {
        this.b = defaultValue;
    }

    public Object l() {
        return b;
    }
}
