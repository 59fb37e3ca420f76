// Stand-in for the media extractor's unseekable seek map: plain data.
package com.google.android.gms.internal.ads;

public class p_2 implements w_2 {
    public final long durationUs;
    public final long startPosition;

    public p_2(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
