/*
 * Bitmap decode options with equal source, target and screen densities, so decoding applies no
 * density scaling.
 */
package app.bubble;

import android.graphics.BitmapFactory;

public final class DensityBitmapOptions extends BitmapFactory.Options {
    public DensityBitmapOptions() {
        this.inDensity = 100;
        this.inTargetDensity = 100;
        this.inScreenDensity = 100;
    }
}
