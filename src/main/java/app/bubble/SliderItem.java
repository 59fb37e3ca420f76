/*
 * Horizontal slider that holds progress in [0, 1], set by dragging a thumb or, while adjusting, by
 * D-pad left/right steps of 0.05. Touch reports action 0 to the listener on every update and
 * action 1 on release; key steps report only 1. Confirm toggles adjust mode while focused, and
 * losing focus or leaving D-pad mode ends it. Pixel bounds come from draw, so hit tests use the
 * size of the last drawn frame.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.KeyEvent;

import app.game.board.ButtonCallback;

import java.util.ArrayList;

public final class SliderItem extends FocusElement implements BubbleLayout {
    public boolean focused;
    /**
     * Fraction of the track covered. Every setter in this class clamps it to [0, 1]; the
     * constructor stores its argument as given.
     */
    public float progress;
    public final String label;
    public final RectF relativeBounds;
    /**
     * D-pad adjust mode; setFocused clears it when focus moves elsewhere.
     */
    public boolean adjusting = false;
    public static final PresetPaint trackPaint = new PresetPaint(8);
    public static final PresetPaint thumbPaint = new PresetPaint(9);
    public static final PresetPaint labelPaint = new PresetPaint(10);

    public SliderItem(ButtonCallback listener, RectF relativeBounds, String label, float progress) {
        super(listener);
        this.focused = false;
        this.label = label;
        this.relativeBounds = new RectF(relativeBounds);
        this.progress = progress;
    }

    @Override
    public final boolean onPointerUp(int pid, float x, float y) {
        if (this.pointerId != pid) {
            return false;
        }
        // The release position is applied before action 1 is reported, so the listener sees the
        // final value.
        updateProgress(x);
        ElementListener elementListener = this.listener;
        if (elementListener != null) {
            elementListener.onElementAction(this, 1);
        }
        this.pressed = false;
        this.pointerId = -1;
        this.pointerDownY = 0.0f;
        return true;
    }

    @Override
    public final boolean onPointerMove(int pid, float x, float y) {
        if (this.pointerId != pid) {
            return false;
        }
        // Once pressed, moves outside the bounds still drag, and updateProgress clamps the result.
        updateProgress(x);
        return true;
    }

    @Override
    public final boolean onPointerDown(int pid, float x, float y) {
        // Only a press inside the bounds, with no pointer already tracked, starts a drag. It jumps
        // the thumb straight to the press point.
        if (this.pointerId != -1 || !this.bounds.contains(x, y)) {
            return false;
        }
        updateProgress(x);
        this.pressed = true;
        this.pointerId = pid;
        this.pointerDownY = y;
        return true;
    }

    @Override
    public final void setFocused(Object obj) {
        boolean z = obj == this;
        this.focused = z;
        this.adjusting &= z;
    }

    @Override
    public final boolean addCandidates(ArrayList arrayList) {
        arrayList.add(new BubbleResult(this, this, this.bounds));
        return false;
    }

    @Override
    public final boolean onConfirm() {
        if (!this.focused) {
            return false;
        }
        // Confirm enters or leaves adjust mode; the keys move the value only while in that mode.
        this.adjusting = !this.adjusting;
        return true;
    }

    @Override
    public final BubbleResult getFocused() {
        return this.focused ? new BubbleResult(this, this, this.bounds) : null;
    }

    // The left and right keys step the value down and up while adjusting
    @Override
    public final boolean onKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        // Outside adjust mode, left and right keys are not consumed and the method returns false.
        boolean z = this.adjusting;
        if (!z) {
            return z;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.progress = Math.max(0.0f, this.progress - 0.05f);
        } else {
            this.progress = Math.min(1.0f, this.progress + 0.05f);
        }
        ElementListener elementListener = this.listener;
        if (elementListener != null) {
            elementListener.onElementAction(this, 1);
        }
        return true;
    }

    @Override
    public final void draw(Canvas canvas, float elapsed, boolean dpadMode, boolean focused) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float f2 = width;
        RectF rectF = new RectF(0.0f, 0.0f, f2, height);
        RectF rectF2 = new RectF();
        RectF rectF3 = this.relativeBounds;
        rectF2.left = (rectF.left * f2) + (rectF.width() * rectF3.left);
        rectF2.top = (rectF.width() * rectF3.top) + (rectF.top * f2);
        rectF2.right = (rectF.width() * rectF3.right) + (rectF.left * f2);
        rectF2.bottom = (rectF.width() * rectF3.bottom) + (f2 * rectF.top);
        this.bounds = rectF2;
        // Adjustment mode is dropped whenever D-pad mode is off.
        if (!dpadMode) {
            this.adjusting = false;
        }
        boolean z4 = this.adjusting;
        int i = this.fillColor;
        // While adjusting, the thumb is drawn in color -1 instead of the fill color.
        if (z4) {
            i = -1;
        }
        PresetPaint presetPaint = trackPaint;
        presetPaint.setColor(i);
        // The thumb radius r is 30% of the bounds height, and the thumb center runs from left + r
        // to right - r. This matches the mapping in updateProgress, so a drawn thumb sits at the
        // touched x.
        float height2 = this.bounds.height() * 0.3f;
        float f3 = this.bounds.left + height2;
        float width2 = this.progress * (this.bounds.width() - (2.0f * height2));
        float f5 = f3 + width2;
        canvas.drawCircle(f5, this.bounds.top + (this.bounds.height() * 0.65f), height2, presetPaint);
        presetPaint.setColor(this.fillColor);
        // The track is a bar from 60% to 70% of the height, split around the thumb. Each side is
        // drawn only when the thumb center is more than 10% of the height away from that end.
        if (f5 > this.bounds.left + (this.bounds.height() * 0.1f)) {
            float f4 = this.bounds.left;
            float height3 = this.bounds.top + (this.bounds.height() * 0.6f);
            canvas.drawRoundRect(new RectF(f4, height3, f5 - height2, this.bounds.top + (this.bounds.height() * 0.7f)), this.bounds.height() * 0.049f, this.bounds.height() * 0.049f, presetPaint);
        }
        if (f5 < this.bounds.right - (this.bounds.height() * 0.1f)) {
            canvas.drawRoundRect(new RectF(f5 + height2, this.bounds.top + (this.bounds.height() * 0.6f), this.bounds.right, this.bounds.top + (this.bounds.height() * 0.7f)), this.bounds.height() * 0.049f, this.bounds.height() * 0.049f, presetPaint);
        }
        // The outline ring marks a press or D-pad focus. It is hidden while adjusting, when only
        // the thumb color differs.
        if (this.pressed || (dpadMode && this.focused && !this.adjusting)) {
            thumbPaint.setStrokeWidth(this.bounds.height() * 0.04f);
            canvas.drawCircle(this.bounds.left + height2 + (this.progress * (this.bounds.width() - (2.0f * height2))), this.bounds.top + (this.bounds.height() * 0.65f), height2, thumbPaint);
        }
        if (this.label.isEmpty()) {
            return;
        }
        // The label sits above the track, with text size 30% of the height and its baseline at
        // 28%.
        labelPaint.setTextSize(this.bounds.height() * 0.3f);
        canvas.drawText(this.label, this.bounds.left, this.bounds.top + (this.bounds.height() * 0.28f), labelPaint);
    }

    // Maps an x position on the track to a progress value clamped to [0, 1]
    public final void updateProgress(float f) {
        // Example: left 100, width 400 and height 50 give r = 15 and a 370 px track. So x = 200
        // yields (200 - 115) / 370 ≈ 0.23, and any x below 115 gives 0.
        float height = this.bounds.height() * 0.3f;
        this.progress = (f - this.bounds.left - height) / (this.bounds.width() - height * 2.0f);
        if (this.progress < 0.0f) {
            this.progress = 0.0f;
        }
        if (this.progress > 1.0f) {
            this.progress = 1.0f;
        }
        // Action 0 is reported on every call, so a drag reports each move.
        ElementListener elementListener = this.listener;
        if (elementListener != null) {
            elementListener.onElementAction(this, 0);
        }
    }
}
