// Stand-in for androidx's view-model base class: a plain class with nothing to hold.
package androidx.lifecycle;

public class l0_2 {
}
