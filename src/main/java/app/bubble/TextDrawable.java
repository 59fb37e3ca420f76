package app.bubble;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The label size is cached per element geometry, because measuring text is repeated on every frame
 * otherwise.
 */
public class TextDrawable implements BubbleRenderer {
	public final String text;
	public float lastWidth = -1f;
	public float lastHeight = -1f;
	public float textSize = 0f;
	public boolean centered;

	public TextDrawable(String data, int align) {
		text = data;
		centered = true;
	}
	public TextDrawable(String data) {
		text = data;
		centered = false;
	}

	@Override
	public void drawBubble(Canvas canvas,
							RectF elementRect, float cornerRadius) {

		if (text == null) return;

		Paint paint = RoundRectElement.labelPaint;
		// determine alignment
		paint.setTextAlign(this.centered
				? Paint.Align.CENTER
				: Paint.Align.LEFT);

		// reuse cached size if geometry unchanged
		if (elementRect.width() == lastWidth
			&& elementRect.height() == lastHeight
			&& textSize > 0f
		) {
			paint.setTextSize(textSize);
		} else {
			// compute fresh starting size

			lastWidth  = elementRect.width();
			lastHeight = elementRect.height();
			// The starting size is 45% of the height, for example 40 px height gives 18 px.
			textSize = lastHeight * 0.5f * 0.9f;
			paint.setTextSize(textSize);

			// compute maxTextW for this geometry
			float rightMargin = centered 
					? textSize * 0.8f 
					: lastHeight * 0.10f;

			float maxTextW = lastWidth - rightMargin;

			// scale down, at most 4 times, while too wide
			for (int i = 0; i < 4; i++) {
				float w = RoundRectElement.labelPaint.measureText(text);
				if (w > maxTextW) {
					// The ratio aims at 5% under the room and is capped at 0.9, so each of the at
					// most four passes cuts at least 10%.
					float shrink = maxTextW / (1.05f * w);
					if (shrink > 0.9f) shrink = 0.9f;

					if (this.centered)
							maxTextW = lastWidth - textSize * 0.8f;
					paint.setTextSize(textSize *= shrink);
				}
				else break;
			}
		}

		// compute X based on label align
		float x;
		if (centered) {
			// centered text
			x = elementRect.centerX();
		} else {
			x = elementRect.left + elementRect.height() * 0.10f;
		}

		// vertical center + baseline shift
		float baseY = elementRect.top
				+ elementRect.height() * 0.5f;

		Paint textPaint = RoundRectElement.labelPaint;
		// Moving the baseline down 0.4 of the text size roughly centers the glyphs vertically.
		baseY += textPaint.getTextSize() * 0.4f;

		// draw!

		canvas.drawText(text, x, baseY, textPaint);

	}
}
