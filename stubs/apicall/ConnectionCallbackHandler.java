// Stand-in for the services' connection callbacks: type-only.
package apicall;

public interface ConnectionCallbackHandler {
}
