// Stand-in for the services' remote call: plain data (method code, payload, features, resolve flag).
package calls;

import clientcore.TelemetryPayload;

import features.ApiFeature;

public class RemoteCall {
    public final int method;
    public final TelemetryPayload payload;
    public ApiFeature[] features;
    public boolean autoResolve;

    public RemoteCall(int method, TelemetryPayload payload) {
        this.method = method;
        this.payload = payload;
    }
}
