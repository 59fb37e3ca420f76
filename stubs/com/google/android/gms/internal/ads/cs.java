// Stand-in for the ads SDK's version info parcel: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class cs {
}
