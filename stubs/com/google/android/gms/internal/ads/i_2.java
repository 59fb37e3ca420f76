// Stand-in for the media extractor's discarding track output: it has nothing to keep.
package com.google.android.gms.internal.ads;

public class i_2 implements z_2 {
}
