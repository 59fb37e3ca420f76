// Stand-in for the services' API client: there is no service, so a call's task stays pending.
package api;

import android.content.Context;

import androidx.activity.result.e_2;

import calls.RemoteCall;

import tasks.PendingTask;

public class ApiClient {
    public final Context context;
    public final e_2 api;
    public final Object options;
    public final ApiSettings settings;

    public ApiClient(Context context, e_2 api, Object options, ApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public PendingTask execute(int kind, RemoteCall call) {
        return new PendingTask();
    }
}
