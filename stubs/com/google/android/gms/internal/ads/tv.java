// Stand-in for the ads SDK's component graph interface.
package com.google.android.gms.internal.ads;

public interface tv {
    hr0 d();
}
