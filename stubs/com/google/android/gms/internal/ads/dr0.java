// Stand-in for the ads SDK's request tracker: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class dr0 {
}
