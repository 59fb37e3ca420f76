// Stand-in for the telemetry data sent to the service: type-only, nothing here is called.
package clientcore;

public class TelemetryPayload {
}
