// Stand-in for the media decoder's input buffer: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class ie1 {
}
