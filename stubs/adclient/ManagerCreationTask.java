// Stand-in for the ads SDK's remote manager creation: there is no network or service, so no manager is found.
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.fl;

public class ManagerCreationTask {
    public final ManagerFactory factory;
    public final Context context;
    public final AdSizeSpec adSize;
    public final String adUnitId;
    public final fl adapters;

    public ManagerCreationTask(ManagerFactory factory, Context context, AdSizeSpec adSize, String adUnitId, fl adapters) {
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapters = adapters;
    }

    public RemoteAdManager execute(Context context, boolean local) {
        return null;
    }
}
