package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.bubble.BubbleRenderer;
import app.bubble.CardImageLoader;
import app.game.board.BoardView;

/**
 * One choice of the card-back picker: draws that back's bitmap fitted into the row.
 */
public final class CardBackOption implements BubbleRenderer {
    public final BoardView board;
    public final int drawableId;

    // The board passes 11 for card backs as kind; it does not change the drawing.
    public CardBackOption(BoardView board, int drawableId, int kind) {
        this.board = board;
        this.drawableId = drawableId;
    }

    @Override
    public final void drawBubble(Canvas canvas, RectF bounds, float itemSpace) {
        RectF container = new RectF(bounds);
        // Three quarters of the item space is removed from each of the four sides.
        float padding = itemSpace * 0.75f;
        container.inset(padding, padding);

        // The bitmap may be decoded here on the first draw; later draws reuse the cached one.
        Bitmap back = CardImageLoader.instance.getBitmap(drawableId);
        int bw = back.getWidth();
        int bh = back.getHeight();
        // The whole back fits the container, centred and upright.
        float scale = Math.min(container.width() / bw, container.height() / bh);
        // The order matters: centre the bitmap on the origin, scale about that point, then move it
        // to the container's centre. For example, a 100 by 150 back in a 50 by 50 box scales by
        // 1/3.
        board.matrix.setTranslate(bw * -0.5f, bh * -0.5f);
        board.matrix.postScale(scale, scale);
        board.matrix.postTranslate(container.centerX(), container.centerY());
        // The board's shared matrix is overwritten on every draw.
        canvas.drawBitmap(back, board.matrix, board.bitmapPaint);
    }
}
