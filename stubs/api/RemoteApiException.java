// Stand-in for the exception of a failed Google API call: carries its status.
package api;

import com.google.android.gms.common.api.Status;

public class RemoteApiException extends RuntimeException {
    public final Status status;

    public RemoteApiException(Status status) {
        super(status.toString());
        this.status = status;
    }
}
