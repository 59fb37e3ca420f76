// Stand-in for the Google sign-in account: an id, a display name and an expiry, kept in memory.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Travels in the result Intent of the sign-in screen under "googleSignInAccount". p is the expiry in
 * epoch seconds; a saved account is reused until 300 seconds before it.
 */
public class GoogleSignInAccount implements Parcelable {
    public final String id;
    public final String displayName;
    public final long p;

    public GoogleSignInAccount(String id, String displayName, long p) {
        this.id = id;
        this.displayName = displayName;
        this.p = p;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcels id, name and expiry only; Google's account also parcels email and tokens.
        out.writeString(id);
        out.writeString(displayName);
        out.writeLong(p);
    }

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
