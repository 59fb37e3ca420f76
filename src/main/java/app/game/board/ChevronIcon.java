/*
 * Paints a four-colour chevron defined in a 120-unit design square. It scales the shape to the
 * requested size, places it at (x, y), and builds every piece in one shared EvenOddPath that it
 * resets between pieces.
 */
package app.game.board;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import app.bubble.EvenOddPath;
import app.bubble.PresetPaint;
import app.cards.ShapeIcons;
import app.bubble.ShapeTextDrawable;

public final class ChevronIcon extends ShapeTextDrawable {
	@Override
	public final void drawShape(Canvas canvas, float x, float y, float size, Matrix m, PresetPaint p) {
		final EvenOddPath chevron = ShapeIcons.sharedPath;

		// Dividing by 120 maps the design square onto size. For example, size 60 gives scale 0.5,
		// so design point (72, 60) lands at (x + 36, y + 30). This overwrites whatever the caller
		// left in m.
		m.setScale(size /= 120.0f, size);
		m.postTranslate(x, y);

		final Path path = chevron;

		// The shared path can still hold an earlier shape. Each piece is rebuilt from a reset, so
		// the in-place transform never compounds.
		path.reset();
		path.moveTo(17.0465f, 6.25254f);
		path.cubicTo(15.7051f, 7.45148f, 15f, 9.72697f, 15f, 13f);
		path.lineTo(15f, 107f);
		path.cubicTo(15f, 110.176f, 15.6641f, 112.413f, 16.9293f, 113.638f);
		path.lineTo(72f, 60f);
		path.cubicTo(72f, 60f, 17.0465f, 6.25254f, 17.0465f, 6.25254f);
		path.close();
		// Points are added in design units and only converted to screen space here, just before
		// the fill.
		path.transform(m);
		p.setColor(0xFF00CEFE);
		canvas.drawPath(path, p);

		path.reset();
		path.moveTo(107f, 54f);
		path.cubicTo(107f, 54f, 98.2939f, 49.0099f, 86.5553f, 42.2817f);
		path.lineTo(69.5f, 57f);
		path.lineTo(69.5f, 63f);
		path.lineTo(86.5715f, 77.709f);
		path.cubicTo(98.3019f, 70.9855f, 107f, 66f, 107f, 66f);
		path.cubicTo(113.403f, 62.3034f, 113.403f, 57.6966f, 107f, 54f);
		path.close();
		path.transform(m);
		p.setColor(0xFFFFCC00);
		canvas.drawPath(path, p);

		path.reset();
		path.moveTo(69.5f, 60f);
		path.lineTo(16.2607f, 112.811f);
		path.cubicTo(17.8272f, 115.269f, 20.814f, 115.417f, 25f, 113f);
		path.lineTo(86.7266f, 77.6201f);
		path.cubicTo(86.7266f, 77.6201f, 69.5f, 60f, 69.5f, 60f);
		path.close();
		path.transform(m);
		p.setColor(0xFFF4334A);
		canvas.drawPath(path, p);

		path.reset();
		path.moveTo(86.7295f, 42.3816f);
		path.cubicTo(62.4469f, 28.4635f, 25f, 7f, 25f, 7f);
		path.cubicTo(20.9709f, 4.67381f, 18.0527f, 4.72366f, 16.4428f, 6.92262f);
		path.lineTo(69.5f, 60f);
		path.cubicTo(69.5f, 60f, 86.7295f, 42.3816f, 86.7295f, 42.3816f);
		path.close();
		path.transform(m);
		p.setColor(0xFF00F076);
		canvas.drawPath(path, p);

		// Leaves the shared path empty for the next user.
		path.reset();
	}

	public ChevronIcon(String label) {
		super(label);
	}
}
