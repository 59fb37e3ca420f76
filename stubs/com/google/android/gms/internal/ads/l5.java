// Stand-in for the ads SDK's HTTP header: a name and a value, plain data.
package com.google.android.gms.internal.ads;

public class l5 {
    public final String name;
    public final String value;

    public l5(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
