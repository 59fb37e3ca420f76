// Stand-in for the media extractor's track output: type-only.
package com.google.android.gms.internal.ads;

public interface z_2 {
}
