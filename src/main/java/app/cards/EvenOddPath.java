/*
 * An Android Path whose constructors both set even-odd fill, so areas covered an even number of
 * times stay unfilled; the int argument is ignored.
 */
package app.cards;

import android.graphics.Path;

public final class EvenOddPath extends Path {
    public EvenOddPath() {
        super();
        setFillType(Path.FillType.EVEN_ODD);
    }

    public EvenOddPath(int unused) {
        super();
        setFillType(Path.FillType.EVEN_ODD);
    }
}
