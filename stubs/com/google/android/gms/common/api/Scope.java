// Stand-in for an OAuth scope of the Google APIs: a name compared by value.
package com.google.android.gms.common.api;

public class Scope {
    public final String name;

    /**
     * No empty-name check here, unlike Google's Scope, which throws on empty.
     */
    public Scope(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && name.equals(((Scope) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
