package androidx.fragment.app;

public final class w0_2 {
    /** States are kept as ordinal + 1; this gives the zero-based case. */
    public static int b(int state) {
        return state - 1;
    }
}
