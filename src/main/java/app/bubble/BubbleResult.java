/*
 * Holds a layout, one element and that element's bounding rectangle in final fields, each set once
 * by the constructor.
 */
package app.bubble;

import android.graphics.RectF;

public final class BubbleResult
{
    public final BubbleLayout owner;
    public final Object element;
    public final RectF bounds;
    
    public BubbleResult(BubbleLayout owner, Object element, RectF bounds)
    {
        this.owner = owner;
        this.element = element;
        this.bounds = bounds;
    }
}
