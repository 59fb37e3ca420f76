// Stand-in for the Play Games current-player call: the call object that goes with method key 6641.
package f3;

public class e_2 {
    public static final e_2 i = new e_2();
}
