// Stand-in for the complete listener of a Tasks API task.
package j3;

import tasks.ResultTask;

public interface b_2 {
    void g(ResultTask task);
}
