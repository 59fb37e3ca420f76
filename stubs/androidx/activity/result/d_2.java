// Stand-in for a helper whose static u(Object) checks that its argument is there.
package androidx.activity.result;

public final class d_2 {
    public static void u(Object value) {
        if (value == null)
            throw new NullPointerException();
    }
}
