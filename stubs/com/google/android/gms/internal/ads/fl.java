// Stand-in for the ads SDK's mediation adapter creator: nothing to hold.
package com.google.android.gms.internal.ads;

public class fl {
}
