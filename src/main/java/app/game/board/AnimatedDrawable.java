package app.game.board;

import app.bubble.FocusGroup;
import app.bubble.FocusListener;

/**
 * A renderer that can both take and hold focus.
 */
public interface AnimatedDrawable extends FocusListener, FocusGroup {
}
