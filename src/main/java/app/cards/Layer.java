package app.cards;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Something that draws itself as an icon into the given bounds. */
public interface Layer {
    /**
     * Implementations draw within bounds on the canvas they are given.
     */
    void drawIcon(Canvas canvas, RectF bounds);
}
