// Stand-in for a pending Google API result that is set by its owner.
package apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class ResultHolder extends BasePendingResult {
    public ResultHolder(ConnectionClient client, int kind) {
    }
}
