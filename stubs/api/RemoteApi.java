// Stand-in for a Google API client that runs calls and answers with a task.
package api;

import apiclient.TaskCall;
import tasks.ResultTask;

public interface RemoteApi {
    /** kind 0 is a read, 1 a write. */
    ResultTask execute(int kind, TaskCall call);
}
