// Stand-in for the bridge from a pending Google API result to a task.
package bridge;

import com.google.android.gms.common.api.Status;

import api.RemoteApiException;
import apiclient.OptionalResult;
import convert.ResultConverter;
import tasks.TaskSource;

/**
 * A status code of 0 or less completes the task with the converted result; any other fails it.
 */
public class ResultTaskBridge {
    private final OptionalResult result;
    private final TaskSource source;
    private final ResultConverter converter;

    public ResultTaskBridge(OptionalResult result, TaskSource source, ResultConverter converter) {
        this.result = result;
        this.source = source;
        this.converter = converter;
    }

    public void onStatus(Status status) {
        if (status.j <= 0)
            source.setResult(converter.convert(result.await()));
        else
            source.setException(new RemoteApiException(status));
    }
}
