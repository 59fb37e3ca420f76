// Stand-in for the ads SDK's remote ad manager interface.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ya;

public interface RemoteAdManager {
    void setOrientation(OrientationSetting orientation) throws RemoteException;

    void setAppOpenListener(ya listener) throws RemoteException;

    void loadAd(r1.a3_2 request) throws RemoteException;
}
