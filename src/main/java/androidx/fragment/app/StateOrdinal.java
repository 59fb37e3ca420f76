package androidx.fragment.app;

/**
 * Stored states start at 1, so index(1) is 0.
 */
public final class StateOrdinal {
    /** States are kept as ordinal + 1; this gives the zero-based case. */
    public static int index(int state) {
        // A stored state of 3 gives index 2; a stored 0 would give -1.
        return state - 1;
    }
}
