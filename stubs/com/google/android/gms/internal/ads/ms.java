// Stand-in for the ads SDK's value callback.
package com.google.android.gms.internal.ads;

public interface ms {
    void h(Object value);
}
