/*
 * Combines BubbleMarker and BubbleLayout into one type, which StripedGameView holds as its
 * renderer.
 */
package app.game.board;

import app.bubble.BubbleLayout;
import app.bubble.BubbleMarker;

public interface AnimatedDrawable extends BubbleMarker, BubbleLayout {
}
