/*
 * Sends listener callbacks across a Binder to the remote side named by the descriptor string. Each
 * method takes a fresh Parcel from Y0, writes its arguments, if any, in a fixed order, and passes
 * it to Y1 with its own integer code. Methods without arguments send the parcel just as Y0 returns
 * it. The codes and the argument order form the wire contract, so the receiver must read the
 * values back in the same order.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class ll extends ba implements nl {
    public ll(IBinder iBinder) {
        // The descriptor and the trailing 0 go to ba, and the descriptor has to match the one the
        // receiving stub checks.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", 0);
    }

    @Override
    public final void D() {
        Y1(Y0(), 15);
    }

    @Override
    public final void G() {
        Y1(Y0(), 4);
    }

    @Override
    public final void H(int i) {
        Parcel data = Y0();
        data.writeInt(i);
        Y1(data, 3);
    }

    @Override
    public final void I() {
        Y1(Y0(), 20);
    }

    @Override
    public final void U0() {
        Y1(Y0(), 11);
    }

    @Override
    public final void a() {
        Y1(Y0(), 6);
    }

    @Override
    public final void h1(r1.f2_2 value) {
        Parcel data = Y0();
        da.c(data, value);
        Y1(data, 23);
    }

    @Override
    public final void i0() {
        Y1(Y0(), 8);
    }

    @Override
    public final void i2(String str, int i) {
        // The int is written before the string, which is the reverse of the parameter order;
        // swapping these writes would break reading on the other side.
        Parcel data = Y0();
        data.writeInt(i);
        data.writeString(str);
        Y1(data, 22);
    }

    @Override
    public final void j() {
        Y1(Y0(), 2);
    }

    @Override
    public final void j0(String str) {
        Parcel data = Y0();
        data.writeString(str);
        Y1(data, 21);
    }

    @Override
    public final void l() {
        Y1(Y0(), 5);
    }

    @Override
    public final void l1(lp listener) {
        throw null;
    }

    @Override
    public final void l3(fh target, String str) {
        Parcel data = Y0();
        // Here da.e writes target, as it does for callback in z1, while the r1.f2_2 values in h1
        // and n0 go through da.c instead.
        da.e(data, target);
        data.writeString(str);
        Y1(data, 10);
    }

    @Override
    public final void n0(r1.f2_2 value) {
        Parcel data = Y0();
        da.c(data, value);
        Y1(data, 24);
    }

    @Override
    public final void p() {
        Y1(Y0(), 1);
    }

    @Override
    public final void q0(int i) {
        throw null;
    }

    @Override
    public final void w3(String str, String str2) {
        Parcel data = Y0();
        data.writeString(str);
        data.writeString(str2);
        Y1(data, 9);
    }

    @Override
    public final void y() {
        Y1(Y0(), 18);
    }

    @Override
    public final void y1() {
        Y1(Y0(), 13);
    }

    @Override
    public final void z1(np callback) {
        Parcel data = Y0();
        da.e(data, callback);
        Y1(data, 16);
    }
}
