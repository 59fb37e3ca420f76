// Stand-in for the media decoder's format holder: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class tf1 {
}
