// Stand-in for the ads SDK's extras builder: nothing to hold.
package com.google.android.gms.internal.ads;

public class j40 {
}
