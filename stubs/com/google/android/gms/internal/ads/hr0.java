// Stand-in for the ads SDK's request tracking signals: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class hr0 {
}
