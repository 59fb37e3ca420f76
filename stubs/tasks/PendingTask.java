// Stand-in for the services' task of a call: type-only, nothing here is called.
package tasks;

public class PendingTask {
}
