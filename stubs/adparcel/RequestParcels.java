// Stand-in for the ads SDK's request parcel builder: the request data carries nothing, so the parcel is empty.
package adparcel;

import android.content.Context;

import adclient.RequestData;

public class RequestParcels {
    public static r1.a3_2 create(Context context, RequestData data) {
        return new r1.a3_2();
    }
}
