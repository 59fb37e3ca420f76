// Stand-in for the dynamic-module selection result: plain data (local version, remote version, choice).
package s2;

public class c_2 {
    public int a;
    public int b;
    public int c;
}
