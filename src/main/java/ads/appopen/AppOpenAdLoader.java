/*
 * Loads an app-open ad on whatever thread runs it. It asks the registry's manager factory for a
 * remote ad manager bound to the context and ad unit id, then configures that manager and sends it
 * the request. The callback is wrapped together with the ad unit id in the listener the manager
 * reports to. Remote-call failures are only logged, and an IllegalStateException anywhere in the
 * body is reported under the tag "AppOpenAd.load".
 */
package ads.appopen;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.jc0;
import com.google.android.gms.internal.ads.ya;

import adclient.AdSizeSpec;
import adclient.ClientRegistry;
import adclient.ManagerCreationTask;
import adclient.ManagerFactory;
import adclient.OrientationSetting;
import adclient.RemoteAdManager;
import adclient.RequestData;

import adload.LoadRequest;

import adlog.AdLog;

import adparcel.RequestParcels;

public final class AppOpenAdLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final LoadRequest request;
    public final int orientation;
    public final jc0 loadCallback;
    public AppOpenAdLoader(Context context, String adUnitId, LoadRequest request, jc0 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.loadCallback = callback;
        // Only this constructor sets the final orientation, always to 1, so the check against 3 in
        // run always passes and an orientation is always sent.
        this.orientation = 1;
    }

    @Override
    public final void run() {
        try {
            RequestData requestData = request.data;
            fl adapterFactory = new fl();
            try {
                AdSizeSpec adSize = AdSizeSpec.create();
                ManagerFactory managerFactory = ClientRegistry.instance.managerFactory;
                // Throws NullPointerException here, outside both catch blocks, if the registry has
                // no factory, before any creation task is built.
                managerFactory.getClass();
                // A null manager skips configuration and loading silently, so the callback is
                // never reached.
                RemoteAdManager adManager = (RemoteAdManager) new ManagerCreationTask(managerFactory, context, adSize, adUnitId, adapterFactory).execute(context, false);
                if (adManager != null) {
                    // 3 means no explicit orientation is sent
                    if (orientation != 3) {
                        adManager.setOrientation(new OrientationSetting(orientation));
                    }
                    // The listener is attached before loadAd, so results of this load have
                    // somewhere to go.
                    adManager.setAppOpenListener(new ya(loadCallback, adUnitId));
                    adManager.loadAd(RequestParcels.create(context, requestData));
                }
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            co.a(context).g("AppOpenAd.load", e);
        }
    }
}
