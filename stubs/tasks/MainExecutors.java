// Stand-in for the Tasks API executors.
package tasks;

public class MainExecutors {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();
}
