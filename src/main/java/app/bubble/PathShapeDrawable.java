/*
 * Fills the path from createPath into a size-by-size square at left, top by scaling it from a
 * pathSize design grid.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class PathShapeDrawable
			  extends ShapeTextDrawable {

	public abstract EvenOddPath createPath();
	public int pathSize = 256;

	public PathShapeDrawable(String text, int pathSize) {
		super(text);
		this.pathSize = pathSize;
	}
	/**
	 * Leaves text null and pathSize at 256.
	 */
	public PathShapeDrawable() { super(null); }


	@Override
	public final void drawShape(Canvas canvas,
							float left, float top,
							float size, Matrix mtx,
							PresetPaint fillPaint) {

		EvenOddPath path = createPath();
		// A pathSize of 256 with size 128 gives a scale of 0.5.
		float scale = size / pathSize;
		mtx.setScale(scale, scale);
		mtx.postTranslate(left, top);
		path.transform(mtx);

		fillPaint.setColor(Integer.MIN_VALUE);
		canvas.drawPath(path, fillPaint);
	}
}
