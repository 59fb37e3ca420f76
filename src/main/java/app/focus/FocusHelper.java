package app.focus;

import app.bubble.BubbleResult;
import app.bubble.FocusElement;
import app.bubble.FocusRootView;

/**
 * Moves the focus of a root view to a given element, as a D-pad move to it would.
 */
public final class FocusHelper {
	public final FocusRootView view;

	public FocusHelper(FocusRootView view) {
		this.view = view;
	}

	public final void focus(FocusElement element) {
		// element must not be null, because its bounds are read here; the first argument is null.
		view.setActiveElement(new BubbleResult(null, element, element.bounds));
	}
}
