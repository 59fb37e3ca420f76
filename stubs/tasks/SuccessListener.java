// Stand-in for the success listener of a Tasks API task.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
