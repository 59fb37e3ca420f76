// Stand-in for an ads-SDK marker interface with no members.
package com.google.android.gms.internal.ads;

public interface p91 {
}
