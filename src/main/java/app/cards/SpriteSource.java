package app.cards;

import android.graphics.Bitmap;

import app.bubble.CardImageLoader;

/**
 * Produces card artwork bitmaps of a requested size, varied by a seed.
 */
public abstract class SpriteSource {
    public int width = 0;
    public int height = 0;
    public abstract String getName();
    public abstract Bitmap createBitmap(int width, int height, int seed);
    /**
     * Does nothing by default; subclasses may override it.
     */
    public void applyTo(CardImageLoader loader, int[] bitmapImage) {}
}
