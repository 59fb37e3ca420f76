// Stand-in for the ads SDK's ad-event listener interface.
package com.google.android.gms.internal.ads;

public interface i30 {
    void v(vo event);

    void z(yo0 signals);
}
