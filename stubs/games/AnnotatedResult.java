// Stand-in for a Play Games answer that may hold no value.
package games;

public class AnnotatedResult {
    public final Object value;

    public AnnotatedResult(Object value) {
        this.value = value;
    }
}
