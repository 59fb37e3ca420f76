package app.cards;

import android.graphics.Bitmap;

import app.bubble.CardImageLoader;

/**
 * Produces card face bitmaps, sized by the subclass, for a rank, a face suit and a back suit.
 */
public abstract class SpriteSource {
    public int width = 0;
    public int height = 0;
    public abstract String getName();
    public abstract Bitmap createBitmap(int rank, int suit, int backSuit);
    /**
     * Does nothing by default; subclasses may override it.
     */
    public void applyTo(CardImageLoader loader, int[] cardIds) {}
}
