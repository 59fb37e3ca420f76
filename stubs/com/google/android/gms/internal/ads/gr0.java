// Stand-in for the ads SDK's load reporter: keeps the stage and the request it is told.
package com.google.android.gms.internal.ads;

public class gr0 {
    public int stage;
    public String request;

    public void h(int stage) {
        this.stage = stage;
    }

    public void b(String request) {
        this.request = request;
    }
}
