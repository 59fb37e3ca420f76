/*
 * Rounded-rectangle button that places itself from relative bounds on every draw, fills and
 * optionally outlines itself, and hands its area to a BubbleRenderer. The PathIcon constructor
 * makes it toggleable. activate flips toggled when that is allowed and reports event 0 to the
 * listener. The paints and the matrix are static and shared by all instances.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.game.board.ButtonCallback;
import app.game.board.PathIcon;

public class RoundRectElement extends FocusElement {
	public final RectF relativeBounds;


	public boolean toggleable = false;
	public boolean toggled = false;


	public BubbleRenderer content;

	public RoundRectElement(ElementListener listener,  RectF target, BubbleRenderer data) {
		super(listener);
		content = data;
		relativeBounds = new RectF(target);
	}

	@Override
	public final void onClick() {
		activate();
	}




	public static final PresetPaint fillPaint 
			 = new PresetPaint(3),
									strokePaint
             =  new PresetPaint(4);

	public static final ThemedTextPaint labelPaint
			= new ThemedTextPaint(0);

	public static final Matrix scratchMatrix
			= new Matrix();


	public RoundRectElement(ButtonCallback listener, RectF bounds,
											PathIcon icon, boolean toggled
	) {
		super(listener);
		toggleable = true;
		this.toggled = toggled;

		content = icon;
		relativeBounds = new RectF(bounds);
	}


	@Override
	public final void activate() {
		if (toggleable) {
			 toggled = !toggled;
		}
		if (listener != null) {
			listener.onElementAction(this, 0);
		}
	}

	@Override
	public void draw(Canvas canvas, float elapsed, 
			boolean dpadMode, boolean focused) {

	   final int canvasWidth = canvas.getWidth(),
               canvasHeight = canvas.getHeight();
		RectF base = new RectF(0, 0, canvasWidth, canvasHeight);
		// Relative coordinates are fractions of the canvas width on both axes, so the bottom limit
		// is height/width. On a 1000x500 canvas, 0.1, 0.1, 0.3, 0.2 maps to 100, 100, 300, 200.
		bounds = new RectF(
				base.left * canvasWidth + base.width() * relativeBounds.left,
				base.top * canvasWidth + base.width() * relativeBounds.top,
				base.left * canvasWidth + base.width() * relativeBounds.right,
				base.top * canvasWidth + base.width() * relativeBounds.bottom);

		final float cornerRadius = Math.min(canvasWidth, canvasHeight) * 0.02f;


		RectF elementBounds = bounds;
		// Each side that touches a canvas edge is pushed one cornerRadius past it, so the corners
		// there fall off-screen; an element fully inside keeps bounds. On the canvas above,
		// cornerRadius is 10.
		if (relativeBounds.left > 0 && relativeBounds.top > 0
				&& relativeBounds.right < 1
				&& relativeBounds.bottom < (float) canvasHeight / canvasWidth) {
		} else {
			float left = relativeBounds.left <= 0
					? base.left * canvasWidth
							- cornerRadius
					: bounds.left;
			float top = relativeBounds.top <= 0
					? base.top * canvasWidth
							- cornerRadius
					: bounds.top;
			float right = relativeBounds.right >= 1
					? base.right * canvasWidth
							+ cornerRadius
					: bounds.right;
			float bottom = relativeBounds.bottom 
                    >= (float) canvasHeight / canvasWidth
					? base.bottom * canvasWidth
							+ cornerRadius
					: bounds.bottom;

			elementBounds = new RectF(left, top, right,
					bottom);
		}

		// draw rect
		fillPaint.setColor(fillColor);
		// The fill uses the widened rect, while the content is laid out in the unwidened bounds.
		canvas.drawRoundRect(elementBounds, cornerRadius,
				cornerRadius, fillPaint);

		// optional stroke for pressed/toggled/focused
		if (pressed || (toggled && !dpadMode)
                || (focused && dpadMode)
        ) {
			canvas.save();
			// The stroke is 8% of the shorter side while pressed and 4% otherwise. Toggled shows
			// only outside dpadMode, and focused only inside it.
			final float size = pressed
					? 0.08f
					: 0.04f;
			float strokeWidth = Math.min(bounds.height(),
					bounds.width())
					* size;
			strokePaint.setStrokeWidth(strokeWidth);
			canvas.drawRoundRect(elementBounds, cornerRadius,
					cornerRadius, strokePaint);
			canvas.restore();
		}

		// draw content (icon or text)
		content.drawBubble(canvas, bounds, cornerRadius);

	}
}
