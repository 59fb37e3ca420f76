// Stand-in for the ads SDK's mediation listener argument: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class lp {
}
