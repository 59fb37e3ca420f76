/*
 * Callback that draws a bubble into a canvas rectangle with rounded corners.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface BubbleRenderer
{
    void drawBubble(Canvas canvas, RectF bounds, float cornerRadius);
}
