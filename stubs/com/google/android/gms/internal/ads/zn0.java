// Stand-in for the ads SDK's request parameters base: type-only.
package com.google.android.gms.internal.ads;

public class zn0 {
}
