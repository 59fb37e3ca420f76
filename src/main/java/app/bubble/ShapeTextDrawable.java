/*
 * Splits a rect between a text label drawn by TextDrawable and a square shape from drawShape,
 * choosing the split by aspect ratio; with no text the shape is centered alone. The centered field
 * is set before each super call, since TextDrawable reads it for alignment.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class ShapeTextDrawable 
			  extends TextDrawable {


	public abstract void drawShape(
			Canvas canvas, float left, float top,
			float size,
			Matrix mtx,
			PresetPaint fillPaint
	);

	public ShapeTextDrawable(String text) {
		super(text);
	}

	@Override
	public final void drawBubble(Canvas canvas,
							RectF elementRect, float cornerRadius) {
		RectF area;
		float size;
		float left;
		float top;

		float innerWidth = elementRect.width();
		float innerHeight = elementRect.height();

		boolean short_tx = text == null || text.length() == 0;

		if (!short_tx) {
			// Wider than 3:1, the text starts one height in and the shape sits bottom-left. A
			// 400x100 rect with cornerRadius 10 gives an 85-unit shape at left+7.5.
			if (innerWidth > innerHeight * 3.0f) {
				// 3 : 1 -> text - square;
				left = elementRect.left + innerHeight;
				centered = false;
				area = new RectF(elementRect);
				area.left = left;
				super.drawBubble(canvas, area, cornerRadius);

				size = elementRect.height() - cornerRadius * 1.5f;
				left = elementRect.left + cornerRadius * 0.75f;
				top = elementRect.bottom - cornerRadius * 0.75f - size;
			} else {
				// tx - square
				area = new RectF(elementRect);
				// The text band is the bottom 20% of the rect, raised by 0.75 cornerRadius, and
				// the shape is centered across the top 80%.
				area.top = area.top * 0.2f + area.bottom * 0.8f
						- cornerRadius * 0.75f;
				centered = true;
				super.drawBubble(canvas, area, cornerRadius);

				size = Math.min(elementRect.width(),
						elementRect.height() * 0.8f) 
						- cornerRadius * 1.5f;

				left = elementRect.centerX() - size * 0.5f;
				top = elementRect.top + cornerRadius * 0.75f;
			}
		} else {
			size = Math.min(elementRect.width(), elementRect.height())
					- cornerRadius * 1.5f;
			left = elementRect.centerX() - size * 0.5f;
			top = elementRect.centerY() - size * 0.5f;
		}

		drawShape(canvas, left, top, size,
							RoundRectElement.scratchMatrix, RoundRectElement.fillPaint);
	}
}
