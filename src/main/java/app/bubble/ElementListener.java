/*
 * Callback through which an element reports an action with an integer event code.
 */
package app.bubble;

public interface ElementListener {
    public void onElementAction(FocusElement element, int event);
}
