/*
 * Path that fills with the even-odd rule, so nested overlapping contours become holes.
 */
package app.bubble;

import android.graphics.Path;

public final class EvenOddPath extends Path {
    public EvenOddPath(int styleId) {
        super();
        setFillType(FillType.EVEN_ODD);
    }
}
