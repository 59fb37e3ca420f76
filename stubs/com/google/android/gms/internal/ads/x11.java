// Stand-in for the services' feature list of the telemetry API: one feature.
package com.google.android.gms.internal.ads;

import features.ApiFeature;

public class x11 {
    public static final ApiFeature c = new ApiFeature();
    public static final ApiFeature[] d = {c};
}
