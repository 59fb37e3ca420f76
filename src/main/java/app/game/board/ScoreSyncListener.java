/*
 * Connects a leaderboard lookup to the board's bubble UI. As a success listener it takes a ranked
 * entry, merges its raw score and the scores packed in its tag into the game's stored best scores
 * and rank, and saves them. As a bubble renderer it draws two cards from the board's card ids,
 * fanned at opposite tilts. The same source object is read as a menu item when handling results
 * and as a sprite source when drawing, so an instance only works for the role its source fits.
 */
package app.game.board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.bubble.BubbleRenderer;
import app.bubble.ElementListener;
import app.bubble.FocusElement;
import app.cards.SpriteSource;
import games.AnnotatedResult;
import leaderboard.LeaderboardEntry;
import tasks.SuccessListener;

public final class ScoreSyncListener implements SuccessListener, BubbleRenderer, ElementListener {
    public final Object board, source;

    public ScoreSyncListener(Object board, Object source) {
        super();
        this.board = board;
        this.source = source;
    }

    @Override
    public final void onElementAction(FocusElement focusElement, int action) {
        androidx.activity.result.d_2.u(source);
        throw null;
    }

    @Override
    public final void onSuccess(final Object result) {
        // A null result, or a result with no entry, leaves the stored scores untouched.
        AnnotatedResult rankResult = (AnnotatedResult) result;
        if (rankResult == null)
            return;

        final LeaderboardEntry entry = (LeaderboardEntry) rankResult.value;
        if (entry == null)
            return;
        long rank = entry.getRank();
        long score0 = entry.getRawScore();
        long[] scores = null;
        String scoreTag = entry.getScoreTag();
        if (scoreTag != null)
            try {
                // The tag holds secondary scores joined by "x", so "120x45" becomes {120, 45}; any
                // non-numeric piece drops the whole array, and then only the raw score is merged.
                String[] values = scoreTag.split("x");
                scores = new long[values.length];
                for (int i = 0; i < values.length; i++)
                    scores[i] = Long.parseLong(values[i]);
            } catch (NumberFormatException ignore) {
                scores = null;
            }

        final RistGame rist = ((MenuItem)source).item;
        // Scores only rise: each is replaced only when the new value is higher, while the rank is
        // overwritten every time.
        if (score0 > rist.scores[0])
            rist.scores[0] = (int)score0;
        if (scores != null && scores.length >= 1 && scores[0] > rist.scores[1])
            rist.scores[1] = (int)scores[0];

        rist.rank = rank;

        // Both scores are written back together, including one that did not change, and apply()
        // saves them in the background.
        rist.prefs.edit()
                .putInt("score0", rist.scores[0]).putInt("score1", rist.scores[1])
                .apply();
    }

    @Override
    public final void drawBubble(Canvas canvas, RectF bounds, float itemSpace) {
        RectF container = new RectF(bounds);
        float padding = itemSpace * 0.75f;
        container.inset(padding, padding);
        // Cards are fitted to the shorter side of the padded bounds so the fan stays inside in
        // either orientation.
        float drawH = Math.min(container.width(), container.height());

        BoardView parent = ((BoardView)board);
        int dummyRes = 0x07;
        SpriteSource cardSet = (SpriteSource)source;
        // A card id packs two values, id >> 2 and id & 3, so id 13 gives 3 and 1; the low value is
        // passed as both the second and third argument. With fewer than two ids, fixed fallback
        // values are used.
        Bitmap card = (parent.cardIds != null && parent.cardIds.length > 1)
                ? cardSet.createBitmap(parent.cardIds[1] >> 2, parent.cardIds[1] & 3, parent.cardIds[1] & 3)
                : cardSet.createBitmap(dummyRes, 0x03, 0x03);

        int cw = card.getWidth();
        int ch = card.getHeight();
        int biggest = Math.max(cw, ch);
        // Halves the bitmap until its longer side is within 1.8 times the target; with drawH 100,
        // a 400-pixel card goes 400 → 200 → 100 and is then scaled by 100/100 = 1.
        while (biggest > drawH * 1.8f) {
            card = Bitmap.createScaledBitmap(card, cw >> 1, ch >> 1, true);
            cw = card.getWidth();
            ch = card.getHeight();
            biggest = Math.max(cw, ch);
        }
        // Centers the card on the origin before scaling and rotating, so the 10-degree
        // counterclockwise tilt turns about the card's middle; it is then moved 0.11·drawH left of
        // center.
        parent.matrix.setTranslate(cw * -0.5f, ch * -0.5f);
        float scale = drawH / biggest;
        parent.matrix.postScale(scale, scale);
        parent.matrix.postRotate(-10f);
        parent.matrix.postTranslate(container.centerX() - 0.11f * drawH, container.centerY());
        canvas.drawBitmap(card, parent.matrix, parent.bitmapPaint);

        card = (parent.cardIds != null && parent.cardIds.length > 0)
                ? cardSet.createBitmap(parent.cardIds[0] >> 2, parent.cardIds[0] & 3, parent.cardIds[0] & 3)
                : cardSet.createBitmap(0x0C, 0x00, 0x00);

        cw = card.getWidth();
        ch = card.getHeight();
        biggest = Math.max(cw, ch);
        while (biggest > drawH * 1.8f) {
            card = Bitmap.createScaledBitmap(card, cw >> 1, ch >> 1, true);
            cw = card.getWidth();
            ch = card.getHeight();
            biggest = Math.max(cw, ch);
        }
        parent.matrix.setTranslate(cw * -0.5f, ch * -0.5f);
        // Reuses the scale computed from the first card, then tilts the second card the other way
        // and places it the same distance right of center; it is drawn last, so it sits on top.
        parent.matrix.postScale(scale, scale);
        parent.matrix.postRotate(10f);
        parent.matrix.postTranslate(container.centerX() + 0.11f * drawH, container.centerY());
        canvas.drawBitmap(card, parent.matrix, parent.bitmapPaint);
    }
}
