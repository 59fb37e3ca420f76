// Stand-in for the ads SDK's request data: type-only, nothing here is called.
package adclient;

public class RequestData {
}
