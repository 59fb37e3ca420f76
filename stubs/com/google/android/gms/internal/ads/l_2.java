// Stand-in for the media extractor's output interface.
package com.google.android.gms.internal.ads;

public interface l_2 {
    void j(w_2 seekMap);

    void n();

    z_2 k(int id, int type);
}
