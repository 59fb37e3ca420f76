package telemetry;

import android.content.Context;

import androidx.activity.result.e_2;

import com.google.android.gms.internal.ads.x11;

import api.ApiClient;
import api.ApiSettings;

import apicall.RemoteCallBuilder;

import builders.ClientBuilder;

import calls.RemoteCall;

import clientcore.TelemetryOptions;
import clientcore.TelemetryPayload;

import features.ApiFeature;

import keys.ClientKey;

import tasks.PendingTask;

/** The API invocation client used to send telemetry data. */
public final class ClientTelemetryClient extends ApiClient {

  public ClientTelemetryClient(Context context) {
    super(context, telemetryApi, TelemetryOptions.DEFAULT, ApiSettings.DEFAULT);
  }

  /**
   * Sends the given telemetry data to the telemetry service.
   *
   * @param utilityData data required for this request
   * @return a {@link PendingTask} for the call
   */
  public final PendingTask sendTelemetryData(TelemetryPayload utilityData) {
    // Builds a one-off remote call that needs feature x11.c and does not auto-resolve.
    RemoteCallBuilder builder = new RemoteCallBuilder();
    builder.features = new ApiFeature[] {
            x11.c
          };
    builder.autoResolve = false;
    // Method code 12 carries the payload to the service.
    builder.call = new RemoteCall(12, utilityData);
    // The call is executed with kind 2.
    return execute(
        2,
        builder.build());
  }

  /** The API descriptor of the ClientTelemetry API. */
  public static final e_2 telemetryApi;

  static {
    // Key and builder are created once when the class loads and are shared by every client.
    ClientKey clientKey = new ClientKey(29);
    ClientBuilder clientBuilder = new ClientBuilder(3);
    telemetryApi = new e_2("ClientTelemetry.API", clientBuilder, clientKey);
  }
}
