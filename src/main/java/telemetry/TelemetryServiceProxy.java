/*
 * Wraps a remote binder as the client telemetry service interface, passing its descriptor string
 * and 2 to the base class.
 */
package telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ba;

public final class TelemetryServiceProxy extends ba {
    public TelemetryServiceProxy(IBinder proxy) {
        super(proxy, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
    }
}
