// Stand-in for the ads SDK's JSON parser interface.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface pk {
    Object l(JSONObject json);
}
