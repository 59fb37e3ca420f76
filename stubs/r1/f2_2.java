// Stand-in for the ads SDK's ad-error parcel: it carries no fields, so it writes nothing.
package r1;

import android.os.Parcel;
import android.os.Parcelable;

public class f2_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
