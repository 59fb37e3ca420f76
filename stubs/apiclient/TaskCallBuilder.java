// Stand-in for the builder of a Google API call: the call object and its method key.
package apiclient;

public class TaskCallBuilder {
    public Object call;
    public int methodKey;

    public static TaskCallBuilder create() {
        return new TaskCallBuilder();
    }

    public TaskCall build() {
        return new TaskCall(call, methodKey);
    }
}
