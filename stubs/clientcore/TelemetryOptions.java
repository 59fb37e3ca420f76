// Stand-in for the telemetry API options: plain data; the default has no API name.
package clientcore;

public class TelemetryOptions {
    public static final TelemetryOptions DEFAULT = new TelemetryOptions(null);

    public final String apiName;

    public TelemetryOptions(String apiName) {
        this.apiName = apiName;
    }
}
