// Stand-in for the services' remote call builder: puts the features and the resolve flag on the call.
package apicall;

import calls.RemoteCall;

import features.ApiFeature;

public class RemoteCallBuilder {
    public ApiFeature[] features;
    public boolean autoResolve;
    public RemoteCall call;

    public RemoteCall build() {
        call.features = features;
        call.autoResolve = autoResolve;
        return call;
    }
}
