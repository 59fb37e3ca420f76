// Stand-in for the ads SDK's load listener: type-only, nothing here is called.
package com.google.android.gms.internal.ads;

public class mo0 {
}
