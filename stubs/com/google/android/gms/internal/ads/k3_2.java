// Stand-in for the media extractor's seeker interface.
package com.google.android.gms.internal.ads;

public interface k3_2 {
    long a(k_2 input);

    w_2 b();

    void g(long position);
}
