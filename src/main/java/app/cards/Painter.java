package app.cards;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Fills vector art authored in its own units: every path goes through the matrix onto the canvas,
 * and also through the mirror matrix when one is given (the lower half of a court card).
 */
public final class Painter {
    private final Canvas canvas;
    private final Matrix matrix;
    private final Matrix mirror;
    private final Paint paint;

    // The int is added to the paint's flags; anti-aliasing is always on.
    public Painter(Canvas canvas, Matrix matrix, int paintFlags) {
        this.canvas = canvas;
        this.matrix = matrix;
        this.mirror = null;
        // paintFlags is ORed in, so passing ANTI_ALIAS_FLAG again changes nothing.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | paintFlags);
    }

    public Painter(Canvas canvas, Matrix matrix, Matrix mirror) {
        this.canvas = canvas;
        this.matrix = matrix;
        this.mirror = mirror;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * r, g and b are linear components (gamma 1/2.2 is applied, as in NordCardFaces.toArgbColor);
     * a is the alpha from 0 to 1.
     */
    public final void fill(Path path, float r, float g, float b, float a) {
        // This rounds to the nearest value: a = 0.5 gives 128 and a = 1 gives 255. a must stay
        // within 0 to 1 so the value fits in the alpha byte.
        int alpha = (int) (a * 255.0f + 0.5f);
        // Any alpha from toArgbColor is masked off and replaced by the computed alpha.
        paint.setColor((alpha << 24) | (NordCardFaces.toArgbColor(r, g, b) & 0xFFFFFF));
        paint.setStyle(Paint.Style.FILL);
        draw(path, matrix);
        if (mirror != null) {
            draw(path, mirror);
        }
    }

    private void draw(Path path, Matrix m) {
        // Saving and restoring stops each pass's transform from carrying over into the mirror pass
        // or into later drawing on the canvas.
        canvas.save();
        canvas.concat(m);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
