/*
 * Binds to the client telemetry service through the remote-service base class. It supplies the
 * service descriptor and start action, and converts the returned binder into a
 * TelemetryServiceProxy. It also sets a minimum APK version and adds the options' api name to the
 * request extras. The options given to the constructor are kept only to build those extras.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.internal.ads.x11;

import apicall.ConnectionCallbackHandler;
import apicall.ConnectionFailureHandler;

import clientcore.ClientConfig;
import clientcore.RemoteServiceClient;
import clientcore.TelemetryOptions;

import features.ApiFeature;

/** Client for connecting to the TelemetryService. */
public final class TelemetryServiceClient extends RemoteServiceClient {

  public TelemetryServiceClient(
      Context context,
      Looper looper,
      ClientConfig clientSettings,
      TelemetryOptions options,
      ConnectionCallbackHandler callbacks,
      ConnectionFailureHandler onConnectionFailedListener) {
    super(context, looper, 270, clientSettings, callbacks, onConnectionFailedListener);
    this.telemetryOptions = options;
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final boolean usesClientTelemetry() {
	  return true;
  }

  @Override
  public final IInterface createServiceInterface(IBinder service) {
    // A null binder yields a null interface rather than a proxy.
    if (service == null) {
      return null;
    }
    // Reuses the local object that queryLocalInterface returns when it is already a
    // TelemetryServiceProxy, and otherwise wraps the binder.
    IInterface local = service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    return local instanceof TelemetryServiceProxy
        ? local
        : new TelemetryServiceProxy(service);
  }

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public final Bundle getServiceRequestExtras() {

    Bundle extras = new Bundle();

    String apiName = telemetryOptions.apiName;
    // The "api" key is omitted when apiName is null, leaving an empty bundle rather than null.
    if (apiName != null) {
      extras.putString("api", apiName);
    }
    return extras;
  }

  @Override
  public final ApiFeature[] getApiFeatures() {
    return x11.d;
  }

  public final TelemetryOptions telemetryOptions;
}
