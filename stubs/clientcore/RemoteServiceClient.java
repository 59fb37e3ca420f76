// Stand-in for the services' base service client: keeps its set-up; subclasses name the service.
package clientcore;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apicall.ConnectionCallbackHandler;
import apicall.ConnectionFailureHandler;

import features.ApiFeature;

public abstract class RemoteServiceClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientConfig config;
    public final ConnectionCallbackHandler callbacks;
    public final ConnectionFailureHandler failureHandler;

    public RemoteServiceClient(Context context, Looper looper, int serviceId, ClientConfig config,
            ConnectionCallbackHandler callbacks, ConnectionFailureHandler failureHandler) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.config = config;
        this.callbacks = callbacks;
        this.failureHandler = failureHandler;
    }

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesClientTelemetry();

    public abstract IInterface createServiceInterface(IBinder service);

    public abstract int getMinApkVersion();

    public abstract Bundle getServiceRequestExtras();

    public abstract ApiFeature[] getApiFeatures();
}
