/*
 * Draws a scrollable info panel: a background box, an icon, the title and body beside it, then
 * label and value pairs below. Text layouts are built once, on the first draw, and each draw
 * clamps the scroll offset and recomputes maxScroll from the drawn content height.
 */
package app.game.board;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

import app.bubble.PresetPaint;
import app.bubble.ThemedTextPaint;
import app.cards.Layer;

public final class TextPanel {
	public static final PresetPaint backgroundPaint = new PresetPaint(15);
	public static final ThemedTextPaint textPaint = new ThemedTextPaint(2),
			dimPaint = new ThemedTextPaint(3),
			titlePaint = new ThemedTextPaint(4),
			headPaint = new ThemedTextPaint(5);

	public int wrapWidth = 400;
	/**
	 * scrollOffset stays within -maxScroll to 0 after the clamps in draw.
	 */
	public float scrollOffset = 0.0f, maxScroll = 100.0f;
	public Layer icon;
	public String title, body, lines[];
	public StaticLayout titleLayout, bodyLayout, lineLayouts[];

	public final void draw(Canvas canvas, boolean showOutline) {
		// For example, 1000x600 gives a 820-wide box, minSize 600 and margin m = 18.
		final float width = canvas.getWidth(), height = canvas.getHeight(),
				boxWidth = width * 0.82000005f, boxHeight = height, minSize = Math.min(width, height);

		// scrollBy may leave the offset out of range, and these clamps correct it before drawing.
		if (scrollOffset < -maxScroll)
			scrollOffset = -maxScroll;

		if (scrollOffset > 0)
			scrollOffset = 0;

		// wrapWidth is refreshed on every draw, but the layouts use it only when first built.
		wrapWidth = (int) (width * 0.76000005f);

		RectF r1 = new RectF(0.0f, 0.0f, boxWidth, boxHeight);
		Paint p1 = backgroundPaint;

		canvas.drawRect(r1, p1);

		final float m = 0.03f * minSize;

		canvas.save();
		canvas.clipRect(0.0f, Math.round(m), Math.round(boxWidth) - Math.round(m),
				boxHeight - Math.round(m));
		canvas.translate(m, Math.round(m) + scrollOffset);
		icon.drawIcon(canvas, new RectF(0.0f, 0.01f * minSize, 0.18f * minSize, 0.19f * minSize));
		// This recolours the shared static background paint to 0xBBFFFFFF after the box is filled,
		// so later draws of any panel use this colour.
		p1.setColor(0xBB000000 | 0xFFFFFF);

		// y1 and y2 track content height in unscrolled units; with m = 18, y1 is 54.
		float y1 = Math.round(m) + m + m, y2;

		canvas.translate(0.2f * minSize, m);

		final int minSize1 = (int) minSize, wrapWidth = this.wrapWidth;

		if (lineLayouts == null) {
			titlePaint.setTextSize(0.06f * minSize1);
			headPaint.setTextSize(0.03f * minSize1);
			textPaint.setTextSize(0.027f * minSize1);
			dimPaint.setTextSize(0.027f * minSize1);

			// The title and body wrap narrower by the icon column; for example, wrapWidth 760 with
			// minSize 600 gives 640.
			final int textWidth = wrapWidth - (int) (0.2f * minSize1);

			titleLayout = new StaticLayout(title, titlePaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			bodyLayout = new StaticLayout(body, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			// lines comes in groups of three: label, value, and a marker whose null picks the
			// text paint for the value. A leftover one or two entries is ignored; for example 7
			// entries give 4 layouts.
			lineLayouts = new StaticLayout[lines.length / 3 * 2];

			for (int i = 0; i + 2 < lines.length; i += 3) {
				lineLayouts[i / 3 * 2] = new StaticLayout(lines[i], headPaint,
						wrapWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
				lineLayouts[i / 3 * 2 + 1] = new StaticLayout(lines[i + 1],
						lines[i + 2] == null ? textPaint : dimPaint, wrapWidth,
						Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			}
		}

		titleLayout.draw(canvas);

		final float titleHeight = titleLayout.getHeight() + m;

		canvas.translate(0.0f, titleHeight);
		bodyLayout.draw(canvas);

		final float bodyHeight = bodyLayout.getHeight() + m;

		y2 = y1 + titleHeight + bodyHeight;
		// Moves back to the left edge so the label and value pairs use the full width.
		canvas.translate(-minSize * 0.2f, bodyHeight);

		float minY2 = minSize * 0.26f;

		// This pushes the pairs below the icon when the title and body are short. y2 does not
		// count this shift.
		if (y2 < minY2)
			canvas.translate(0.0f, minY2 - y2);

		// Each pass draws a label and its value. The extra i++ steps over the value, and the even
		// array length keeps i + 1 in range.
		for (int i = 0; i < lineLayouts.length; i++) {
			lineLayouts[i].draw(canvas);

			final float lineHeight = 0.25f * m + lineLayouts[i].getHeight();

			canvas.translate(0.0f, lineHeight);
			lineLayouts[i + 1].draw(canvas);

			final float valueHeight = lineLayouts[i + 1].getHeight() + m;

			y2 = y2 + lineHeight + valueHeight;
			canvas.translate(0.0f, valueHeight);

			i++;
		}

		canvas.restore();
		// When the content fits on screen this is negative, and the next clamps then settle the
		// offset at 0.
		maxScroll = y2 - height;

		if (showOutline) {
			// The outline is drawn inset by m/3 with an m/6 stroke, and afterwards the paint goes
			// back to fill.
			r1.inset(m / 3.0f, m / 3.0f);
			p1.setStyle(Paint.Style.STROKE);
			p1.setColor(0xFFFFFFFF);
			p1.setStrokeWidth(m / 6.0f);
			canvas.drawRect(r1, p1);
			p1.setStyle(Paint.Style.FILL);
			p1.setColor(0xBB000000 | 0xFFFFFF);
		}
	}

	/**
	 * This does not clamp; the range is applied at the next draw, and a negative value moves the
	 * content up.
	 */
	public final void scrollBy(float yOffset) {
		scrollOffset += yOffset;
	}
}
