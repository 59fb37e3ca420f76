// Stand-in for the ads SDK's JSON renderer interface.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface qk {
    JSONObject c_4(Object value);
}
