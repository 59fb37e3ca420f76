// Stand-in for the media extractor's seek map: type-only.
package com.google.android.gms.internal.ads;

public interface w_2 {
}
