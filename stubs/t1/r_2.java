// Stand-in for an ads-SDK marker interface with no members.
package t1;

public interface r_2 {
}
