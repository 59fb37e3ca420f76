// Stand-in for the ads SDK's JavaScript engine: the one call the session makes on it.
package com.google.android.gms.internal.ads;

public interface JsEngine {
    void J(String name, ri handler);
}
