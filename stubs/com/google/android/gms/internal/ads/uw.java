// Stand-in for the ads SDK's reporting graph: keeps the provider of its reporter.
package com.google.android.gms.internal.ads;

public class uw {
    public final ValueProvider g;

    public uw(ValueProvider reporter) {
        this.g = reporter;
    }
}
