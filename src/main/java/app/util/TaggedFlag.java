/*
 * Pairs a label with a flag and prints them as "{label}true" or "{label}false".
 */
package app.util;

public final class TaggedFlag {
    public final String label;
    public final boolean enabled;

    public TaggedFlag(final String label, final boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final String toString() {
        return "{" + label + "}" + enabled;
    }
}
