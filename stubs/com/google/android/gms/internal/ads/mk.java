// Stand-in for the ads SDK's JavaScript session interface: type-only.
package com.google.android.gms.internal.ads;

public interface mk {
}
