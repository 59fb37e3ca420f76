// Stand-in for the ads SDK's request-done listener.
package com.google.android.gms.internal.ads;

public interface vb0 {
    void b();
}
