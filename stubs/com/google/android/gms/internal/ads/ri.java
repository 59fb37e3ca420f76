// Stand-in for the ads SDK's JavaScript event handler: type-only.
package com.google.android.gms.internal.ads;

public interface ri {
}
