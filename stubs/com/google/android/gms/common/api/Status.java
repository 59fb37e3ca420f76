// Stand-in for the status of a Google API call: a code and an optional message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Codes of 0 or less are success. 4 means sign-in required, 8 an internal error.
 */
public class Status implements Parcelable {
    public static final Status n = new Status(null, 0);
    public static final Status p = new Status("no data", 8);

    public final String message;
    public final int j;

    public Status(String message, int j) {
        this.message = message;
        this.j = j;
    }

    @Override
    public String toString() {
        return message == null ? "status " + j : "status " + j + ": " + message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Message-then-code layout, not the SafeParcel form of Google's Status.
        out.writeString(message);
        out.writeInt(j);
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readString(), in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
