/*
 * Drop-down picker. Collapsed, it draws the selected option in one box; expanded, it draws every
 * option as a list placed so the selected row covers the collapsed box. A touch release inside the
 * collapsed box opens the list. A row is picked when press and release land on the same row, and
 * D-pad confirm toggles the list while up/down keys move the selection. Every change of selection
 * updates selected and content and passes the index to the listener. The open list's pixel bounds
 * are set only in draw, so touches hit-test against the last drawn frame.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.KeyEvent;

import app.game.board.ButtonCallback;

import java.util.ArrayList;

public final class OptionPicker extends RoundRectElement implements BubbleLayout {
    /**
     * The array must be non-empty and selected must be a valid index, because the constructor
     * reads options[selected] before storing either.
     */
    public BubbleRenderer[] options = null;
    public int selected = 0;
    public boolean expanded = false;
    public final int dividerColor = -4144960;
    /**
     * Pixel rect of the collapsed box, recomputed in every draw. Focus reporting uses it even
     * while the list is open.
     */
    public final RectF optionBounds = new RectF();
    /**
     * Own focus flag, set by setFocused. Collapsed drawing is passed this flag in place of the
     * focused argument.
     */
    public boolean focused = false;

    public OptionPicker(ButtonCallback listener, RectF relativeBounds, int selected, BubbleRenderer[] options) {
        super(listener, relativeBounds, options[selected]);
        this.options = options;
        this.selected = selected;
    }

    @Override
    public final boolean onPointerUp(int pid, float x, float y) {
        if (this.pointerId != pid) {
            return false;
        }
        this.pressed = false;
        // While the list is expanded, bounds covers the whole list, so this tests whether the
        // release is on the list.
        if (this.bounds.contains(x, y)) {
            if (this.expanded) {
                int indexAt = indexAt(this.pointerDownY);
                // Dragging from one row to another and releasing there picks nothing and leaves
                // the list open.
                if (indexAt == indexAt(y)) {
                    this.selected = indexAt;
                    this.content = this.options[indexAt];
                    ElementListener elementListener = this.listener;
                    if (elementListener != null) {
                        elementListener.onElementAction(this, indexAt);
                    }
                    this.expanded = false;
                }
            } else {
                this.expanded = true;
            }
        }
        // The tracked pointer's release is consumed whether or not it is inside the box, and the
        // tracker is freed for the next press.
        this.pointerId = -1;
        this.pointerDownY = 0.0f;
        return true;
    }

    @Override
    public final boolean onPointerMove(int pid, float x, float y) {
        if (this.pointerId != pid) {
            return false;
        }
        this.pressed = this.bounds.contains(x, y);
        return true;
    }

    @Override
    public final boolean onPointerDown(int pid, float x, float y) {
        // A press outside the box, or while another pointer is tracked, only closes an open list.
        // It returns true in that case, so the closing tap is not passed on to other elements.
        if (this.pointerId != -1 || !this.bounds.contains(x, y)) {
            boolean z = this.expanded;
            this.expanded = false;
            return z;
        }
        this.pressed = true;
        this.pointerId = pid;
        this.pointerDownY = y;
        return true;
    }

    @Override
    public final void draw(Canvas canvas, float elapsed, boolean dpadMode, boolean focused) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float f2 = width;
        float f3 = height;
        RectF rectF = new RectF(0.0f, 0.0f, f2, f3);
        RectF rectF2 = this.optionBounds;
        rectF2.left = (rectF.left * f2) + (rectF.width() * this.relativeBounds.left);
        rectF2.top = (rectF.width() * this.relativeBounds.top) + (rectF.top * f2);
        rectF2.right = (rectF.width() * this.relativeBounds.right) + (rectF.left * f2);
        rectF2.bottom = (rectF.width() * this.relativeBounds.bottom) + (f2 * rectF.top);
        if (!this.expanded) {
            super.draw(canvas, elapsed, dpadMode, this.focused);
            return;
        }
        // Expanded list keeps the selected option where the collapsed picker was
        float f4 = this.relativeBounds.left;
        // Example: relative top 0.2, row height 0.05, and selected 2 of 4 options give a list from
        // 0.1 to 0.3. Row 2 then spans 0.2 to 0.25, the collapsed position.
        float height2 = this.relativeBounds.top - (this.relativeBounds.height() * this.selected);
        float f5 = this.relativeBounds.right;
        float f6 = this.relativeBounds.top;
        float height3 = this.relativeBounds.height();
        BubbleRenderer[] bubbleRendererArr = this.options;
        RectF rectF3 = new RectF(f4, height2, f5, (height3 * (bubbleRendererArr.length - this.selected)) + f6);
        RectF rectF4 = new RectF();
        rectF4.left = (rectF.left * f2) + (rectF.width() * rectF3.left);
        rectF4.top = (rectF.width() * rectF3.top) + (rectF.top * f2);
        rectF4.right = (rectF.width() * rectF3.right) + (rectF.left * f2);
        rectF4.bottom = (rectF.width() * rectF3.bottom) + (f2 * rectF.top);
        this.bounds = rectF4;
        float min = Math.min(width, height) * 0.02f;
        RectF rectF5 = this.bounds;
        // The bottom limit is height/width because relative units are fractions of the width. When
        // the list reaches an edge, a separate draw rect is built: each side on which the
        // collapsed box touches the edge is pushed min pixels past it. The list bounds used for
        // hit tests stay unchanged.
        if (rectF3.left <= 0.0f || rectF3.top <= 0.0f || rectF3.right >= 1.0f || rectF3.bottom >= f3 / f2) {
            rectF5 = new RectF();
            rectF5.left = this.relativeBounds.left <= 0.0f ? (rectF.left * f2) - min : this.bounds.left;
            rectF5.top = this.relativeBounds.top <= 0.0f ? (rectF.top * f2) - min : this.bounds.top;
            rectF5.right = this.relativeBounds.right >= 1.0f ? rectF.right + min : this.bounds.right;
            rectF5.bottom = this.relativeBounds.bottom >= f3 / f2 ? rectF.bottom + min : this.bounds.bottom;
        }
        PresetPaint presetPaint = strokePaint;
        canvas.drawRoundRect(rectF5, min, min, presetPaint);
        int i = this.dividerColor;
        PresetPaint presetPaint2 = fillPaint;
        presetPaint2.setColor(i);
        canvas.drawRoundRect(rectF5, min, min, presetPaint2);
        RectF rectF6 = new RectF(rectF5);
        rectF6.bottom = (rectF6.height() / this.options.length) + rectF6.top;
        for (int i2 = 0; i2 < this.options.length; i2++) {
            this.options[i2].drawBubble(canvas, rectF6, min);
            // While pressed, the row under the initial press gets the thicker outline; otherwise
            // the selected row gets the thinner one. Dividing by the option count scales the width
            // to one row's height.
            if (this.pressed && indexAt(this.pointerDownY) == i2) {
                presetPaint.setStrokeWidth((this.bounds.height() * 0.08f) / this.options.length);
                canvas.drawRoundRect(rectF6, min, min, presetPaint);
            }
            if (!this.pressed && this.selected == i2) {
                presetPaint.setStrokeWidth((this.bounds.height() * 0.04f) / this.options.length);
                canvas.drawRoundRect(rectF6, min, min, presetPaint);
            }
            rectF6.offset(0.0f, rectF6.height());
        }
    }

    @Override
    public final boolean isSelectable() {
        // An open list becomes selectable, so CompositeItem offers it pointer events before other
        // elements.
        return this.expanded;
    }

    public final int indexAt(float f) {
        // Maps y to a row by its fraction of the list height, clamped to valid indices. Top 100,
        // height 300, 3 options and y = 250 give floor(1.5) = 1; a y above the top gives 0.
        return Math.min(this.options.length - 1, Math.max(0, (int) Math.floor(((f - this.bounds.top) / this.bounds.height()) * this.options.length)));
    }

    @Override
    public final boolean addCandidates(ArrayList arrayList) {
        arrayList.add(new BubbleResult(this, this, this.optionBounds));
        return false;
    }

    @Override
    public final boolean onConfirm() {
        if (!this.focused) {
            return false;
        }
        this.expanded = !this.expanded;
        return true;
    }

    @Override
    public final BubbleResult getFocused() {
        return this.focused ? new BubbleResult(this, this, this.optionBounds) : null;
    }

    // Key codes 19 and 20 move the selection up and down while expanded
    @Override
    public final boolean onKey(int keyCode) {
        if (!this.expanded || (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP)) {
            return false;
        }
        // Up at the first row or down at the last consumes the key without any change. Unlike
        // touch, each key step notifies the listener at once.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            int i2 = this.selected;
            if (i2 <= 0) {
                return true;
            }
            this.selected = i2 - 1;
        } else {
            int i3 = this.selected + 1;
            if (i3 >= this.options.length) {
                return true;
            }
            this.selected = i3;
        }
        BubbleRenderer[] bubbleRendererArr = this.options;
        int i4 = this.selected;
        this.content = bubbleRendererArr[i4];
        ElementListener elementListener = this.listener;
        if (elementListener != null) {
            elementListener.onElementAction(this, i4);
        }
        return true;
    }

    @Override
    public final void setFocused(Object obj) {
        boolean z = obj == this;
        this.focused = z;
        // Losing focus also closes the list; gaining focus leaves it as it was.
        this.expanded &= z;
    }
}
