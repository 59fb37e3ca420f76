package app.bubble;

import android.graphics.RectF;

public final class BubbleResult
{
    /**
     * All three fields are final and are set once here, without copying.
     */
    public final BubbleLayout shape;
    public final Object data;
    public final RectF bounds;
    
    public BubbleResult(BubbleLayout shape, Object data, RectF bounds)
    {
        this.shape = shape;
        this.data = data;
        this.bounds = bounds;
    }
}
