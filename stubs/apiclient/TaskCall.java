// Stand-in for a built Google API call: the call object and its method key.
package apiclient;

public class TaskCall {
    public final Object call;
    public final int methodKey;

    public TaskCall(Object call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }
}
