package app.util;

/** What TimeoutWatchdog finishes when its time runs out. */
public interface FocusTarget {
    /**
     * Takes no arguments and returns nothing.
     */
    void finish();
}
