// Stand-in for the Tasks API task completion source.
package tasks;

public class TaskSource {
    public final ResultTask task = new ResultTask();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
