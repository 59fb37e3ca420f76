// Stand-in for the ads SDK's ad wrapper interface: type-only.
package t1;

public interface h0_2 {
}
