/*
 * Draws an optional bitmap icon as a square in the bottom-left of the rect, then one line of text
 * in the shared label paint, cutting the size by 10% per pass until it fits the usable width.
 * iconRes picks the layout: a positive value draws the icon and starts the text to its right, -2
 * left-aligns the text without an icon, and any other value centers it. Both paint and textPaint
 * are the same shared labelPaint, so the size and alignment set here stay on it.
 */
package app.bubble;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class IconTextDrawable implements BubbleRenderer {
	public final int iconRes;
	public final String text;

	@Override
	public void drawBubble(Canvas canvas,
							RectF elementRect, float cornerRadius) {

		if (iconRes > 0) {
			// Load the bitmap from the resources
			Bitmap sticker = CardImageLoader.cache.getBitmap(iconRes);
			// Prepare src and dst for drawBitmap
			Rect src = new Rect(0, 0,
					sticker.getWidth(),
					sticker.getHeight());
			RectF dst = new RectF(elementRect);
				// — square placement at bottom‑left —
				float squareSize = Math.min(dst.width(), dst.height());
				float left   = dst.left;
				float bottom = dst.bottom;
				dst.left   = left;
				dst.right  = left   + squareSize;
			dst.top    = bottom - squareSize;
			dst.bottom = bottom;

				// inset so icon isn’t flush at the edges:
				float pad = cornerRadius * 0.75f;
				dst.left   += pad;
				dst.right  -= pad;
				dst.top    += pad;
				dst.bottom -= pad;
			canvas.drawBitmap(sticker, src, dst, null);
		}
		// Draw the text, if any
		if (!text.isEmpty()) {
			canvas.save();

			Paint paint = RoundRectElement.labelPaint;
			if (iconRes > 0) {
				paint.setTextAlign(Paint.Align.LEFT);
				float textSize = elementRect.height() * 0.5f;
				paint.setTextSize(textSize);

				// compute left start
				float leftOffset = iconRes > 1 ? 1f : 0.1f;
				float startX = elementRect.left
						+ elementRect.height() * leftOffset;
				float usableW = elementRect.right
						- elementRect.height() * 0.3f
						- startX;


				Paint textPaint = RoundRectElement.labelPaint;
				// shrink until it fits, where there is room at all
				while (usableW > 0 && textPaint.measureText(text) > usableW) {
					textSize *= 0.9f;
					textPaint.setTextSize(textSize);
				}

				float baseX = startX;
				float textY = elementRect.top + elementRect.height() * 0.5f;
				textY += textPaint.getTextSize() * 0.4f;
				canvas.drawText(text, baseX, textY, textPaint);
			} else {
				paint.setTextAlign(iconRes == -2
						? Paint.Align.LEFT : Paint.Align.CENTER);
				float textSize = elementRect.height() * 0.5f;
				paint.setTextSize(textSize);

				// compute leftPadding & usable width
				float leftPadding = elementRect.height() * 0.10f;
				float startX = elementRect.left + leftPadding;
				float usableW = elementRect.right
						- elementRect.height() * 0.3f
						- startX;

				// shrink until it fits, where there is room at all
				Paint textPaint = RoundRectElement.labelPaint;
				while (usableW > 0 && textPaint.measureText(text) > usableW) {
					textSize *= 0.9f;
					textPaint.setTextSize(textSize);
				}
				float baseX = iconRes == -2
						? elementRect.left
						+ elementRect.height() * 0.10f
						: elementRect.centerX();
				// Without an icon the baseline sits at 68% of the height, not at the middle plus
				// 0.4 of the text size.
				float textY = elementRect.top +
						elementRect.height() * 0.68f;
				canvas.drawText(text, baseX, textY, textPaint);
			}
			canvas.restore();
		}
	}


	public IconTextDrawable(String text, int iconRes) {
		this.iconRes = iconRes;
		this.text = text;
	}
}
