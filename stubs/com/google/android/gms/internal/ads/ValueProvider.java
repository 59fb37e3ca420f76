// Stand-in for the ads SDK's provider: gives the value it stands for.
package com.google.android.gms.internal.ads;

public interface ValueProvider {
    Object d();
}
