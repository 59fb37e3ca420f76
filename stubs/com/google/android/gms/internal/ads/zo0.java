// Stand-in for the ads SDK's request configurator: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class zo0 {
}
