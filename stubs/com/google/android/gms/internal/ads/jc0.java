// Stand-in for the ads SDK's app-open load callback: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class jc0 {
}
