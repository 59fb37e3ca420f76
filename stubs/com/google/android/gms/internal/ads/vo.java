// Stand-in for the ads SDK's ad event: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class vo {
}
