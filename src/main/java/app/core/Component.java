package app.core;

/** Base of the app's components; the owner argument is not kept. */
public abstract class Component {
    /**
     * The owner is ignored here; a subclass that needs it must store it itself.
     */
    protected Component(Object owner) {
    }
}
