/*
 * Base for a drawable, pressable element that follows one pointer at a time. A down inside bounds
 * claims the pointer and sets pressed, and moves by that pointer reset pressed by whether it is
 * still inside. An up inside calls activate before the pointer is released. Subclasses supply draw
 * and may override activate.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class FocusElement {

	public RectF bounds = new RectF();

	public boolean isSelectable() {
		return false;
	}

	public final ElementListener listener;

	public boolean pressed = false;

	public final int fillColor = -1996488705;

	public int pointerId = -1;
	public float pointerDownY = 0f;

	public FocusElement(ElementListener listener) {
		this.listener = listener;
	}

	public abstract void draw(Canvas c,
								float elapsed, boolean dpadMode, boolean focused);

	public boolean onPointerDown(int pid, float x, float y) {
		// While one pointer is held, any other pointer is refused, so a second finger cannot press
		// the element again.
		if (pointerId != -1) return false;
		if (bounds.contains(x, y)) {
			pressed = true;
			pointerId = pid;
			pointerDownY = y;
			return true;
		}
		return false;
	}

	public boolean onPointerMove(int pid, float x, float y) {
		if (pointerId != pid) return false;

		pressed = bounds.contains(x, y);

		return true;
	}

	public boolean onPointerUp(int pid, float x, float y) {
		if (pointerId != pid) return false;
		pressed = false;
		if (bounds.contains(x, y)) {
			activate();
		}
		pointerId = -1;
		pointerDownY = 0f;
		return true;
	}

	public void onClick() {
	}

	public void activate() {

	}

}
