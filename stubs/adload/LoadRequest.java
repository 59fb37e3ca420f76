// Stand-in for the ads SDK's load request: plain data.
package adload;

import adclient.RequestData;

public class LoadRequest {
    public final RequestData data;

    public LoadRequest(RequestData data) {
        this.data = data;
    }
}
