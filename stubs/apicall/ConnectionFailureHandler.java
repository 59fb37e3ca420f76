// Stand-in for the services' connection-failed listener: type-only.
package apicall;

public interface ConnectionFailureHandler {
}
