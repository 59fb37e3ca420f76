// Holds the avatar and court-figure placeholders and the sign-in helpers.
package com.google.android.gms.internal.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.gms.common.api.Status;

import api.RemoteApiException;
import app.cards.Painter;
import tasks.ResultTask;

/**
 * Only static methods; no state is kept here.
 */
public final class d41 {

    // Avatar of opponent 25: a teal disc.
    public static void drawMillaAvatar(Canvas canvas, RectF bounds) {
        avatar(canvas, bounds, 0xFF2A9D8F);
    }

    // Avatar of opponent 26: an orange disc.
    public static void drawRozaAvatar(Canvas canvas, RectF bounds) {
        avatar(canvas, bounds, 0xFFE76F51);
    }

    // A reversed rectangle (a mirrored seat) is sorted into a copy; the caller's stays as it is.
    private static void avatar(Canvas canvas, RectF bounds, int color) {
        RectF r = new RectF(bounds);
        r.sort();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The radius is 0.45 of the shorter side, which leaves a margin; for example, 100 by 80
        // bounds give a radius of 36.
        canvas.drawCircle(r.centerX(), r.centerY(), 0.45f * Math.min(r.width(), r.height()), paint);
    }

    // Court figures of the "int" set, one oval each in the upper half of the 200 by 300 art box
    // (the painter draws it again turned for the lower half). Jacks are blue, kings gold and
    // queens purple; the pips around them show the suit.

    // Suit 3: jack, king, queen.
    public static void suit3Jack(Painter painter) {
        // Every suit draws the same jack figure; the suit does not change the shape.
        jack(painter);
    }

    public static void suit3King(Painter painter) {
        king(painter);
    }

    public static void suit3Queen(Painter painter) {
        queen(painter);
    }

    // Suit 2: jack, king, queen.
    public static void suit2Jack(Painter painter) {
        jack(painter);
    }

    public static void suit2King(Painter painter) {
        king(painter);
    }

    public static void suit2Queen(Painter painter) {
        queen(painter);
    }

    // Suit 0: jack, king, queen.
    public static void suit0Jack(Painter painter) {
        jack(painter);
    }

    public static void suit0King(Painter painter) {
        king(painter);
    }

    public static void suit0Queen(Painter painter) {
        queen(painter);
    }

    // Suit 1: jack, king, queen.
    public static void suit1Jack(Painter painter) {
        jack(painter);
    }

    public static void suit1King(Painter painter) {
        king(painter);
    }

    public static void suit1Queen(Painter painter) {
        queen(painter);
    }

    private static void jack(Painter painter) {
        // All three figures are fully opaque and differ only in their linear colour.
        painter.fill(figure(), 0.02f, 0.15f, 0.75f, 1.0f);
    }

    private static void king(Painter painter) {
        painter.fill(figure(), 0.85f, 0.55f, 0.02f, 1.0f);
    }

    private static void queen(Painter painter) {
        painter.fill(figure(), 0.45f, 0.03f, 0.55f, 1.0f);
    }

    // Right of centre and clear of the big pip at the upper left and of the corner indexes.
    private static Path figure() {
        // A new path on each call, so draws never share a path.
        Path path = new Path();
        // This oval is 74 wide and 108 tall, centred at (125, 94) in the 200 by 300 box.
        path.addOval(new RectF(88.0f, 40.0f, 162.0f, 148.0f), Path.Direction.CW);
        return path;
    }

    // Sign-in helpers.

    public static void j(Object value) {
        // Throws for null and does nothing otherwise.
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static boolean K(String a, String b) {
        // Null-safe equality: two nulls are equal, but null and a string are not.
        return a == null ? b == null : a.equals(b);
    }

    public static ResultTask L(RemoteApiException e) {
        // The task is failed with e before it is returned.
        ResultTask task = new ResultTask();
        task.setException(e);
        return task;
    }

    public static RemoteApiException M(Status status) {
        // This only wraps the status in a new exception; nothing is thrown here.
        return new RemoteApiException(status);
    }
}
