package app.bubble;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface BubbleRenderer
{
    /**
     * Alpha is a float here, unlike the int alpha that SpeechBubble sets on its paints.
     */
    void drawBubble(Canvas canvas, RectF bounds, float alpha);
}
