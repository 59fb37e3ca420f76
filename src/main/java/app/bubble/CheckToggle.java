/*
 * Draws and runs a check-box element: a rounded tile, an optional outline, a square box that holds
 * a vector check mark when checked, and a label to the right of the box. A click or activation
 * flips the checked flag and reports the new state to the listener as 1 or 0. Each draw first
 * turns relativeBounds into pixel bounds. It then uses innerBounds as the box rectangle and
 * afterward as the label rectangle, so those steps must stay in that order.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public final class CheckToggle extends FocusElement {
    /**
     * Holds all four sides as fractions of the canvas width, the vertical ones too. The
     * constructor copies the caller's rect, so later changes to that rect have no effect here.
     */
    public final RectF relativeBounds;
    public boolean checked;
    public BubbleRenderer content;
    /**
     * Scratch rect that every draw rewrites, first as the check box and then as the label area.
     */
    public final RectF innerBounds;
    public final Path checkPath;
    /**
     * These paints are static and shared by all toggles, so draw sets the fill color back after
     * each temporary change.
     */
    public static final PresetPaint checkPaint = new PresetPaint(5);
    public static final PresetPaint borderPaint = new PresetPaint(6);

    static {
        new PresetPaint(7);
    }

    @Override
    public final void onClick() {
        activate();
    }

    @Override
    public final void activate() {
        // The new state is stored before the listener is notified, so a listener that reads
        // checked sees the updated value.
        boolean z = !this.checked;
        this.checked = z;
        ElementListener elementListener = this.listener;
        if (elementListener != null) {
            elementListener.onElementAction(this, z ? 1 : 0);
        }
    }

    public CheckToggle(ElementListener listener, RectF relativeBounds, TextDrawable label, boolean checked) {
        super(listener);
        this.content = null;
        this.innerBounds = new RectF();
        this.checkPath = new Path();
        this.content = label;
        this.relativeBounds = new RectF(relativeBounds);
        this.checked = checked;
    }

    @Override
    public final void draw(Canvas canvas, float elapsed, boolean dpadMode, boolean focused) {
        Canvas canvas2;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float f2 = width;
        RectF rectF = new RectF(0.0f, 0.0f, f2, height);
        RectF rectF2 = new RectF();
        RectF rectF3 = this.relativeBounds;
        // The canvas rect starts at 0, so each side is just canvas width times the relative value.
        // A 1000x600 canvas with relative (0.1, 0.2, 0.5, 0.3) gives pixel bounds (100, 200, 500,
        // 300).
        rectF2.left = (rectF.left * f2) + (rectF.width() * rectF3.left);
        rectF2.top = (rectF.width() * rectF3.top) + (rectF.top * f2);
        rectF2.right = (rectF.width() * rectF3.right) + (rectF.left * f2);
        rectF2.bottom = (rectF.width() * rectF3.bottom) + (f2 * rectF.top);
        this.bounds = rectF2;
        // The corner radius is 2% of the shorter canvas side, which is 12 px on a 1000x600 canvas;
        // the inner box uses half of it.
        float min = Math.min(width, height) * 0.02f;
        int i = this.fillColor;
        PresetPaint presetPaint = checkPaint;
        presetPaint.setColor(i);
        canvas.drawRoundRect(this.bounds, min, min, presetPaint);
        presetPaint.setColor(this.fillColor);
        // The outline is drawn when pressed (8% of height) or when focused in D-pad mode (4% of
        // height).
        if (this.pressed || (dpadMode && focused)) {
            float height2 = this.bounds.height() * (this.pressed ? 0.08f : 0.04f);
            PresetPaint presetPaint2 = borderPaint;
            presetPaint2.setStrokeWidth(height2);
            canvas2 = canvas;
            canvas2.drawRoundRect(this.bounds, min, min, presetPaint2);
        } else {
            canvas2 = canvas;
        }
        // The box is a square whose side is 80% of the tile height, inset 10% from the tile's left
        // and top. A 100 px tall tile puts the box from left+10 to left+90.
        float height3 = this.bounds.height() * 0.1f;
        float height4 = this.bounds.height() * 0.8f;
        this.innerBounds.left = this.bounds.left + height3;
        this.innerBounds.right = this.bounds.left + height3 + height4;
        this.innerBounds.top = this.bounds.top + height3;
        this.innerBounds.bottom = this.bounds.top + height3 + height4;
        float f3 = 0.5f * min;
        canvas.drawRoundRect(this.innerBounds, f3, f3, presetPaint);
        if (this.checked) {
            // Check mark drawn on an 88x88 grid scaled into the inner box
            float f4 = this.innerBounds.left;
            // Size of one grid unit in pixels. An 80 px box gives about 0.91 px per unit, so the
            // start point (32, 51) lands near (left+29.1, top+46.4).
            float width2 = (this.innerBounds.right - f4) / 88.0f;
            float f5 = this.innerBounds.top;
            float height5 = (this.innerBounds.bottom - f5) / 88.0f;
            Path path = this.checkPath;
            // Clears the previous frame's contours so the new mark is not added on top of them.
            path.rewind();
            float f6 = f4 + (32.0f * width2);
            float f7 = f5 + (51.0f * height5);
            path.moveTo(f6, f7);
            float f8 = (44.0f * width2) + f4;
            float f9 = (38.0f * height5) + f5;
            float f10 = (52.0f * width2) + f4;
            float f11 = (30.0f * height5) + f5;
            path.cubicTo(f6, f7, f8, f9, f10, f11);
            float f12 = (77.0f * width2) + f4;
            float f13 = (6.0f * height5) + f5;
            path.cubicTo((59.0f * width2) + f4, (23.0f * height5) + f5, f12, f13, f12, f13);
            path.cubicTo(f12, f13, (65.0f * width2) + f4, (40.0f * height5) + f5, (57.0f * width2) + f4, (54.0f * height5) + f5);
            float f14 = (80.0f * height5) + f5;
            float f15 = f4 + (39.0f * width2);
            path.cubicTo((49.4268f * width2) + f4, (67.2532f * height5) + f5, f15, f14, f6, f14);
            float f16 = (25.0f * width2) + f4;
            path.cubicTo(f16, f14, (19.0f * width2) + f4, (69.0f * height5) + f5, (16.0f * width2) + f4, (59.0f * height5) + f5);
            float f17 = f4 + (12.0f * width2);
            float f18 = f5 + (37.0f * height5);
            path.cubicTo((13.0696f * width2) + f4, (49.232f * height5) + f5, f17, f18, f17, f18);
            path.cubicTo(f17, f18, (18.0f * width2) + f4, (height5 * 41.0f) + f5, (23.0f * width2) + f4, f5 + (44.0f * height5));
            path.cubicTo((width2 * 28.0f) + f4, f5 + (47.0f * height5), f6, f7, f6, f7);
            path.close();
            presetPaint.setColor(Integer.MIN_VALUE);
            canvas2.drawPath(path, presetPaint);
            presetPaint.setColor(this.fillColor);
            path.reset();
        }
        // The label area spans the full tile height and starts where the box ends, at left plus
        // 90% of the tile height.
        this.innerBounds.top = this.bounds.top;
        this.innerBounds.bottom = this.bounds.bottom;
        this.innerBounds.left = this.bounds.left + height4 + height3;
        this.innerBounds.right = this.bounds.right;
        this.content.drawBubble(canvas2, this.innerBounds, min);
    }
}
