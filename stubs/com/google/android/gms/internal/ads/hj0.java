// Stand-in for the ads SDK's load callback: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class hj0 {
}
