// Stand-in for the media extractor's input: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class k_2 {
}
