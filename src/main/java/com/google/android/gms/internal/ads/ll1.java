/*
 * Declares calls that take a time, a holder with a buffer and flags, or nothing.
 */
package com.google.android.gms.internal.ads;

public interface ll1 {
    int a(long time);

    boolean b();

    int c(tf1 holder, ie1 buffer, int flags);

    void i();
}
