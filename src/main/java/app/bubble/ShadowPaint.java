/*
 * Paint presets that each turn on anti-aliasing. The no-argument form adds a centered blur shadow
 * of radius 5 and a fixed color; the FilterStyle form also filters and dithers bitmaps.
 */
package app.bubble;

import android.graphics.Paint;

public final class ShadowPaint extends Paint {
    public ShadowPaint() {
        setShadowLayer(5.0f, 0.0f, 0.0f, 1426063360);
        setAntiAlias(true);
        setColor(-1);
    }

    public ShadowPaint(ShadowStyle style) {
        setAntiAlias(true);
    }

    public ShadowPaint(FilterStyle filter) {
        setAntiAlias(true);
        setFilterBitmap(true);
        setDither(true);
    }

    public ShadowPaint(int i) {
        setAntiAlias(true);
    }

    public ShadowPaint(Object obj) {
        setAntiAlias(true);
    }

    public ShadowPaint(androidx.activity.result.d_2 source) {
        setAntiAlias(true);
    }
}
