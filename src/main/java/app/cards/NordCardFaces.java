/*
 * Draws playing-card faces into cached bitmaps. Ranks 1 to 13 get border, pips or face-card art,
 * corner labels and corner pips, plus a speech-bubble marker holding a second suit when the back
 * suit differs. createBitmap normalizes its inputs and looks up bitmapCache before drawing
 * anything. It reuses the static path, matrix and paint objects, so rendering must not overlap
 * between threads or instances. applyTo must run before createBitmap: it fills labels, which
 * createBitmap reads for ranks 1, 11, 12 and 13, and it queues the face-card images that
 * createBitmap later fetches.
 */
package app.cards;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.SparseArray;

import com.zenvario.ristikontra.R;

import app.bubble.CardImageLoader;
import app.bubble.PresetPaint;
import app.bubble.EvenOddPath;

public final class NordCardFaces extends SpriteSource {

    /**
     * Static scratch objects are shared by every instance, so each drawing step resets or
     * reconfigures them before use instead of relying on their previous state.
     */
    public static final EvenOddPath scratchPath = new EvenOddPath(2);
    public static final EvenOddPath outlinePath = new EvenOddPath(3);
    public static final Matrix matrix = new Matrix();
    public static final PresetPaint paint = new PresetPaint(12);
    /**
     * Maps the packed key built in createBitmap to the finished bitmap, so repeated requests
     * return the same Bitmap object.
     */
    public final SparseArray<Bitmap> bitmapCache = new SparseArray<>();
    /**
     * Reference box for the suit shapes' coordinate space; corner pips and the bubble symbol are
     * sized by dividing by its dimensions and centered on its midpoint (60,60).
     */
    public static final RectF cardRect = new RectF(18, 22, 102, 98);

    public int margin = 8;
    public float scale = 1.0f;
    public String[] labels = null;


    @Override
    public final Bitmap createBitmap(int rank, int suit, int backSuit) {
        // Folds any positive rank into 1..13: 14 becomes 1 and 27 becomes (26%13)+1 = 1, so higher
        // ranks share the same face.
        rank = (rank-1)%13+1;
        suit %= 4;
        backSuit %= 4;
        // rank-1 occupies bits 0–3 (0..12), suit bits 4–5 and backSuit bits 6–7, so every
        // combination has a distinct key; rank 12, suit 2, back suit 3 gives 11+32+192 = 235.
        int bitmapKey = rank-1+(suit << 4)+(backSuit << 6);
        Bitmap alreadyCreated = bitmapCache.get(bitmapKey);
        if (alreadyCreated != null) {
            return alreadyCreated;
        }

        // ---- create the bitmap + canvas
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float centerX = width*0.5f, centerY = height*0.5f;

        // ---- draw the card border and background
        int m = margin;
        paint.setAntiAlias(true);
        paint.setColor(0xaf000000);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width stays below both m-1 and 0.44*m: margin 8 gives 3.52, margin 6 gives
        // 2.64. Because the rectangle is inset by m/2 on each side, the outer half of the stroke
        // stays inside the bitmap.
        paint.setStrokeWidth(Math.min(m-1, m*0.44f));
        // Corner radius, 26 at full size and 19.5 at scale 0.75; the same value is reused later as
        // the x position of the corner labels and pips.
        float s = 26*scale;
        // The stroke is drawn before the fill of the same rectangle, so the fill covers the
        // stroke's inner half and only its outer half stays visible as the border.
        canvas.drawRoundRect(new RectF(centerX-0.5f*(width-m), centerY-0.5f*(height-m), centerX+0.5f*(width-m), centerY+0.5f*(height-m)), s, s, paint);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(centerX-0.5f*(width-m), centerY-0.5f*(height-m), centerX+0.5f*(width-m), centerY+0.5f*(height-m)), s, s, paint);
    
        // ---- draw the center image/symbols
        // symbols are drawn smaller on face cards, their positions are not
        float symbolScale = scale;
        // Holds (dx, dy, degrees) triples in unscaled units relative to the card centre; pips in
        // the lower half carry 180 so they appear upside down.
        float[] center = null;
        switch (rank) {
        case 1: {
            center = new float[] { 0, 0, 0 };
        } break;
        case 2: {
            center = new float[] { 0,-160,0, 0,160,180 };
        } break;
        case 3: {
            center = new float[] { 0,-160,0, 0,0,0, 0,160,180 };
        } break;
        case 4: {
            center = new float[] { -73,-160,0, -73,160,180, 73,-160,0, 73,160,180 };
        } break;
        case 5: {
            center = new float[] { -73,-160,0, -73,160,180, 0,0,0, 73,-160,0, 73,160,180 };
        } break;
        case 6: {
            center = new float[] { -73,-160,0, -73,160,180, -73,0,0, 73,0,0, 73,-160,0, 73,160,180 };
        } break;
        case 7: {
            center = new float[] { -73,-160,0, -73,160,180, -73,0,0, 73,0,0, 73,-160,0, 73,160,180, 0,-80,0 };
        } break;
        case 8: {
            center = new float[] { -73,-160,0, -73,160,180, -73,0,0, 73,0,0, 73,-160,0, 73,160,180, 0,80,180, 0,-80,0 };
        } break;
        case 9: {
            // Side columns sit at -160, -53.3, 53.3 and 160, splitting the 320-unit span into
            // three equal steps of about 106.7.
            center = new float[] { -73,-160,0, -73,160,180, -73,-53.3f,0, -73,53.3f,180, 0,0,0, 73,-53.3f,0, 73,53.3f,180, 73,-160,0, 73,160,180 };
        } break;
        case 10: {
            center = new float[] { -73,-160,0, -73,160,180, -73,-53.3f,0, -73,53.3f,180, 0,-106.6f,0, 0,106.6f,180, 73,-53.3f,0, 73,53.3f,180, 73,-160,0, 73,160,180 };
        } break;
        default: {
            // Reached for ranks 11 to 13, which use a bitmap fetched through the loader instead of
            // pip layouts.
            int rsrcId = cardResId(rank, suit);
            Bitmap image = CardImageLoader.instance.getBitmap(rsrcId);
            matrix.setTranslate(centerX-126*scale, centerY-208*scale);
            matrix.preScale(scale, scale);
            canvas.drawBitmap(image, matrix, null);
        
            // The second copy is the first one rotated 180° about the card centre: image point
            // (0,0) lands at (centerX+126*scale, centerY+208*scale), mirroring the first copy's
            // top-left.
            matrix.setTranslate(centerX+63*scale, centerY+104*scale);
            matrix.preRotate(180);
            matrix.preTranslate(-63*scale, -104*scale);
            matrix.preScale(scale, scale);
            canvas.drawBitmap(image, matrix, null);
        
            // Face cards still get two pips, one near the top-left of the frame and one upside
            // down near the bottom-right.
            center = new float[] { -77,-170,0,  77,170,180 };
            paint.setColor(0xffa78e61);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4*scale/3.0f);
            // Insetting by half the stroke width keeps the whole gold frame line inside the ±127
            // by ±209 box.
            float k = 0.5f*paint.getStrokeWidth();
            canvas.drawRoundRect(new RectF(centerX-127*scale+k, centerY-209*scale+k, centerX+127*scale-k, centerY+209*scale-k), 13*scale, 13*scale, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffffffff);
            float cornerW = 44*scale, cornerH = 90*scale;
            // drawRect takes right and bottom as absolute coordinates, so this clears from just
            // outside the frame's top-left to (44*scale, 90*scale). The next call clears the
            // mirrored bottom-right region, leaving blank white corners for the labels.
            canvas.drawRect(centerX-127*scale-1, centerY-209*scale-1, cornerW, cornerH, paint);
            canvas.drawRect(width-cornerW, height-cornerH, centerX+127*scale+1, centerY+209*scale+1, paint);
            // Face-card pips are drawn at 0.85 of the normal size while keeping their listed
            // positions.
            symbolScale *= 0.85f;
        } break; }
        // The i+2 bound stops the loop before an incomplete trailing triple.
        for (int i = 0; i+2 < center.length; i += 3) {
            float dx = center[i+0] * scale;
            float dy = center[i+1] * scale;
            float rotateDeg = center[i+2];
            // The pre-calls apply to the path in reverse order. The shape is first shifted by
            // (-58,-62), roughly the middle of the suit shapes, so it rotates and scales about its
            // own centre, then it is moved to the card position.
            matrix.setTranslate(centerX+dx, centerY+dy);
            matrix.preScale(symbolScale, symbolScale);
            matrix.preRotate(rotateDeg);
            matrix.preTranslate(-58.0f, -62.0f);

            buildSuitPath(suit, scratchPath);
            scratchPath.transform(matrix);
            paint.setColor(suitColor(suit));
            canvas.drawPath(scratchPath, paint);
            // The transform was applied in place, so the path is cleared and rebuilt from raw
            // coordinates on the next pass.
            scratchPath.reset();
        }

        // ---- draw the digits/letters in the corners
        String digit = null;
        // labels is expected to hold the jack, queen, king and ace texts at indexes 0 to 3, in
        // that order.
        switch (rank) {
        case 11: digit = labels[0]; break;
        case 12: digit = labels[1]; break;
        case 13: digit = labels[2]; break;
        case 1: digit = labels[3]; break;
        default: digit = Integer.toString(rank);
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(suitColor(suit));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.SERIF);
        textPaint.setFakeBoldText(true);
        // The check compares the label text, not the rank, so a jack label with other text is
        // sized like the others.
        boolean jackLabel = digit.equals("J");
        if (!jackLabel) {
            // Two-character labels such as "10" are squeezed to 0.62 width, single characters to
            // 0.8.
            textPaint.setTextScaleX((digit.length() > 1) ? 0.62f : 0.8f);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(scale*(jackLabel ? 43 : 52));
        // The text is centred on x = s, the corner radius. Drawing again under a 180° canvas
        // rotation about the centre puts an upside-down copy in the bottom-right corner, and
        // restore removes that rotation before later drawing.
        canvas.drawText(digit, s, scale*(jackLabel ? 48 : 59), textPaint);
        canvas.save();
        canvas.rotate(180, width*0.5f, height*0.5f);
        canvas.drawText(digit, s, scale*(jackLabel ? 48 : 59), textPaint);
        canvas.restore();
        
        // ---- draw the pip in the corners
        scratchPath.reset();
        buildSuitPath(suit, scratchPath);
        float y = 78f*scale;
        matrix.setTranslate(s, y);
        // The 84×76 cardRect is mapped onto an s×s box centred at (s, 78*scale). At full size that
        // scales x by 26/84 and y by 26/76.
        matrix.preScale(s / cardRect.width(), s / cardRect.height());
        matrix.preTranslate(-cardRect.centerX(), -cardRect.centerY());
        scratchPath.transform(matrix, outlinePath);
        // textPaint is used so the corner pip takes the same suit colour as the label; a new
        // TextPaint fills by default.
        canvas.drawPath(outlinePath, textPaint);
        outlinePath.reset();
        // This mirrors the first corner pip: it is placed at (width-s, height-y) and rotated 180°,
        // matching the upside-down label.
        matrix.setTranslate(width-s, height-y);
        matrix.preScale(s / cardRect.width(), s / cardRect.height());
        matrix.preRotate(180);
        matrix.preTranslate(-cardRect.centerX(), -cardRect.centerY());
        scratchPath.transform(matrix, outlinePath);
        canvas.drawPath(outlinePath, textPaint);
        outlinePath.reset();

        // ---- when the back suit differs, draw a bubble showing its symbol
        scratchPath.reset();
        // The bubble appears only when the two suits differ. Its outline is defined in roughly
        // 6–89 by 7–58 units.
        if (suit != backSuit) {
            final float w = width - m;
            final float h = height - m;
            scratchPath.moveTo(67.253f, 49.0519f);
            scratchPath.cubicTo(67.8709f, 48.5827f, 70.3786f, 52.3478f, 76.9957f, 54.8066f);
            scratchPath.cubicTo(83.6128f, 57.2654f, 88.7989f, 56.0105f, 88.7989f, 56.0105f);
            scratchPath.cubicTo(88.7989f, 56.0105f, 85.44f, 53.5143f, 80.1272f, 49.7507f);
            scratchPath.cubicTo(74.8144f, 45.9871f, 73.0881f, 43.3636f, 73.506f, 42.7959f);
            scratchPath.cubicTo(76.7138f, 38.4377f, 78.3057f, 33.4809f, 77.7343f, 28.4128f);
            scratchPath.cubicTo(76.1701f, 14.539f, 58.9874f, 5.0844f, 39.3559f, 7.29527f);
            scratchPath.cubicTo(19.7244f, 9.50614f, 5.07785f, 22.5453f, 6.64207f, 36.4191f);
            scratchPath.cubicTo(8.20629f, 50.2929f, 25.389f, 59.7476f, 45.0205f, 57.5367f);
            scratchPath.cubicTo(53.744f, 56.5543f, 61.4831f, 53.4337f, 67.253f, 49.0519f);
            scratchPath.close();
            // At full size w is 280 and h is 444, so the origin lands at (4, 17.32) and
            // bubbleScale is 1.4, putting the bubble in the card's upper-left area.
            matrix.setTranslate(width*0.5f-w*0.5f, height*0.5f-h*0.47f);
            float bubbleScale = w / 200.0f;
            matrix.preScale(bubbleScale, bubbleScale);
            scratchPath.transform(matrix);
            // The bubble is first filled white, then outlined with a 2-pixel dark stroke. The
            // style is returned to FILL afterwards so the back-suit symbol below is filled.
            paint.setColor(0xffffffff);
            canvas.drawPath(scratchPath, paint);
            paint.setColor(0xff202020);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawPath(scratchPath, paint);
            paint.setStyle(Paint.Style.FILL);

            scratchPath.reset();            
            matrix.setTranslate(width*0.5f-w*0.29f, height*0.5f-h*0.363f);
            matrix.preRotate(3);
            s = (w*0.23f);
            // This divides by cardRect.right and bottom (102 and 98) rather than its width and
            // height. At full size s is 64.4, giving factors of about 0.631 and 0.657, with the
            // symbol tilted by 3°.
            matrix.preScale(s/cardRect.right, s/cardRect.bottom);
            matrix.preTranslate(-cardRect.centerX(), -cardRect.centerY());
            buildSuitPath(backSuit, scratchPath);            
            scratchPath.transform(matrix);
            paint.setColor(suitColor(backSuit));
            canvas.drawPath(scratchPath, paint);
            scratchPath.reset();
        }

        // ---- store and return the bitmap 
        bitmapCache.append(bitmapKey, bitmap);
        return bitmap;
    }


    @Override
    public final void applyTo(CardImageLoader loader, int[] which) {
        // Labels are loaded once, by splitting the card_symbols string resource on "|", and are
        // taken from the shared loader's context rather than the loader argument.
        if (labels == null) {
            Resources resources = CardImageLoader.instance.context.getResources();
            labels = resources.getString(R.string.card_symbols).split("\\|");
        }

        if (which != null) {
            for (int i = 0; i < which.length; ++i) {
                // Each entry packs rank<<2 | suit. For example, 47 gives rank 11 and suit 3, which
                // requests the clubs jack image.
                int rank = which[i] >> 2;
                int resId = cardResId(rank, which[i]&3);
                // Only face ranks map to a nonzero id, so other entries request nothing.
                if (resId > 0) {
                    loader.request(resId);
                }
            }
        } else {
            // With no selection, all twelve face-card images are requested.
            loader.request(R.drawable.nord_jack_hrt);
            loader.request(R.drawable.nord_queen_hrt);
            loader.request(R.drawable.nord_king_hrt);
            loader.request(R.drawable.nord_jack_spd);
            loader.request(R.drawable.nord_queen_spd);
            loader.request(R.drawable.nord_king_spd);
            loader.request(R.drawable.nord_jack_dmd);
            loader.request(R.drawable.nord_queen_dmd);
            loader.request(R.drawable.nord_king_dmd);
            loader.request(R.drawable.nord_jack_clb);
            loader.request(R.drawable.nord_queen_clb);
            loader.request(R.drawable.nord_king_clb);
        }
    }


    /**
     * A size of 169.5 or more gives the 288×452 layout with margin 8; anything smaller gives
     * 216×339 with margin 6.
     */
    public NordCardFaces(float size) {
        // The negated comparison also picks the large layout when the size is NaN. The small
        // layout is exactly 0.75 of the large one (216 = 288*0.75, 339 = 452*0.75), matching
        // scale.
        if (!(2*size < 339.0f)) {
            width = 288;
            height = 452;
        } else {
            width = 216;
            height = 339;
            margin = 6;
            scale = 0.75f;
        }
    }


    // face card image for the given rank and suit, 0 for other ranks
    public static int cardResId(int rank, int suit) {
        // Suit numbering matches buildSuitPath; an unknown suit or a non-face rank falls through
        // to 0.
        switch (suit) {
        case 0:
            switch (rank) {
            case 11: return R.drawable.nord_jack_hrt;
            case 12: return R.drawable.nord_queen_hrt;
            case 13: return R.drawable.nord_king_hrt;
            }
            break;
        case 1:
            switch (rank) {
            case 11: return R.drawable.nord_jack_spd;
            case 12: return R.drawable.nord_queen_spd;
            case 13: return R.drawable.nord_king_spd;
            }
            break;
        case 2:
            switch (rank) {
            case 11: return R.drawable.nord_jack_dmd;
            case 12: return R.drawable.nord_queen_dmd;
            case 13: return R.drawable.nord_king_dmd;
            }
            break;
        case 3:
            switch (rank) {
            case 11: return R.drawable.nord_jack_clb;
            case 12: return R.drawable.nord_queen_clb;
            case 13: return R.drawable.nord_king_clb;
            }
            break;
        }
        return 0;
    }


    @Override
    public final String getName() {
        return "nord";
    }


    /**
     * Suits 0 and 2 share a red and suits 1 and 3 share a near-black, given as linear values; any
     * other suit gets opaque black.
     */
    public final int suitColor(int suit) {
        switch (suit) {
        case 0: return toArgbColor(0.991393f,0.00293232f,0.0328759f);
        case 1: return toArgbColor(0.00411618f,0.00604059f,0.018913f);
        case 2: return toArgbColor(0.991393f,0.00293232f,0.0328759f);
        case 3: return toArgbColor(0.00411618f,0.00604059f,0.018913f);
        default: return 0xff000000;
        }
    }

    
    // converts linear color components to an opaque ARGB color with gamma 2.2
    public static int toArgbColor(float r, float g, float b) {
        float gamma = 1.0f/2.2f;
        // Each component must lie in 0..1 so its byte stays in 0..255. Adding 0.5 rounds to
        // nearest, so r = 0.5 gives 0.5^(1/2.2) ≈ 0.7297, times 255 is 186.1, which becomes 186.
        int r8 = (int) (Math.pow(r, gamma)*255.0+0.5);
        int g8 = (int) (Math.pow(g, gamma)*255.0+0.5);
        int b8 = (int) (Math.pow(b, gamma)*255.0+0.5);
        return (0xff << 24) | (r8 << 16) | (g8 << 8) | b8;
    }

    // suit 0 = hearts, 1 = spades, 2 = diamonds, 3 = clubs
    public static void buildSuitPath(int suit, EvenOddPath path) {
        // Each shape is drawn in the same unscaled space, roughly x 24–90 and y 28–96 around
        // (58,62). Callers pass an empty path and transform it afterwards; an unknown suit leaves
        // the path untouched.
        switch (suit) {
        case 0: {
            path.moveTo(58.0f, 41.0f);
            path.cubicTo(62.0f, 30.0f, 73.4742f, 27.4149f, 81.0f, 34.0f);
            path.cubicTo(89.0f, 41.0f, 89.0f, 55.0f, 78.0f, 67.0f);
            path.cubicTo(73.1273f, 72.3157f, 62.0f, 86.0f, 58.0f, 95.0f);
            path.cubicTo(54.0f, 86.0f, 42.8727f, 72.3157f, 38.0f, 67.0f);
            path.cubicTo(27.0f, 55.0f, 27.0f, 41.0f, 35.0f, 34.0f);
            path.cubicTo(42.5258f, 27.4149f, 54.0f, 30.0f, 58.0f, 41.0f);
            path.close();
        } break;
        case 1: {
            path.moveTo(83.0f, 56.0f);
            path.cubicTo(90.0f, 65.0f, 89.0f, 78.0f, 81.0f, 82.0f);
            path.cubicTo(75.2089f, 84.8955f, 66.1407f, 83.3691f, 60.0f, 77.2422f);
            // The spade's stem is two straight vertical lines at x 60 and 56, joined at the bottom
            // by the flared foot curves.
            path.lineTo(60.0f, 85.0f);
            path.cubicTo(60.0f, 85.0f, 62.0f, 89.0f, 65.0f, 92.0f);
            path.cubicTo(67.0f, 94.0f, 65.0f, 96.0f, 63.0f, 94.0f);
            path.cubicTo(61.4189f, 92.4189f, 58.0f, 92.0f, 58.0f, 92.0f);
            path.cubicTo(58.0f, 92.0f, 54.5811f, 92.4189f, 53.0f, 94.0f);
            path.cubicTo(51.0f, 96.0f, 49.0f, 94.0f, 51.0f, 92.0f);
            path.cubicTo(54.0f, 89.0f, 56.0f, 85.0f, 56.0f, 85.0f);
            path.lineTo(56.0f, 77.2422f);
            path.cubicTo(49.8593f, 83.3691f, 40.7911f, 84.8955f, 35.0f, 82.0f);
            path.cubicTo(27.0f, 78.0f, 26.0f, 65.0f, 33.0f, 56.0f);
            path.cubicTo(42.5507f, 43.7206f, 52.0f, 41.0f, 58.0f, 28.0f);
            path.cubicTo(64.0f, 41.0f, 73.4493f, 43.7206f, 83.0f, 56.0f);
            path.close();
        } break;
        case 2: {
            path.moveTo(58.0f, 29.0f);
            path.cubicTo(60.0f, 37.0f, 82.0f, 60.0f, 90.0f, 62.0f);
            path.cubicTo(82.0f, 64.0f, 60.0f, 87.0f, 58.0f, 95.0f);
            path.cubicTo(56.0f, 87.0f, 32.0f, 64.0f, 24.0f, 62.0f);
            path.cubicTo(32.0f, 60.0f, 56.0f, 37.0f, 58.0f, 29.0f);
            path.close();
        } break;
        case 3: {
            path.moveTo(69.0f, 42.0f);
            path.cubicTo(69.0f, 47.3899f, 65.1171f, 52.057f, 60.0f, 53.0f);
            path.lineTo(60.0f, 58.0f);
            path.lineTo(62.0f, 60.0f);
            path.lineTo(65.0f, 60.0f);
            path.cubicTo(65.943f, 54.8829f, 70.6101f, 51.0f, 76.0f, 51.0f);
            path.cubicTo(82.0751f, 51.0f, 87.0f, 55.9249f, 87.0f, 62.0f);
            path.cubicTo(87.0f, 68.0751f, 82.0751f, 73.0f, 76.0f, 73.0f);
            path.cubicTo(70.6101f, 73.0f, 65.943f, 69.1171f, 65.0f, 64.0f);
            path.lineTo(62.0f, 64.0f);
            path.lineTo(60.0f, 66.0f);
            path.lineTo(60.0f, 80.0f);
            path.cubicTo(60.0f, 80.0f, 62.0f, 84.0f, 65.0f, 87.0f);
            path.cubicTo(67.0f, 89.0f, 65.0f, 91.0f, 63.0f, 89.0f);
            path.cubicTo(61.4189f, 87.4189f, 58.0f, 87.0f, 58.0f, 87.0f);
            path.cubicTo(58.0f, 87.0f, 54.5811f, 87.4189f, 53.0f, 89.0f);
            path.cubicTo(51.0f, 91.0f, 49.0f, 89.0f, 51.0f, 87.0f);
            path.cubicTo(54.0f, 84.0f, 56.0f, 80.0f, 56.0f, 80.0f);
            path.lineTo(56.0f, 66.0f);
            path.lineTo(54.0f, 64.0f);
            path.lineTo(51.0f, 64.0f);
            path.cubicTo(50.057f, 69.1171f, 45.3899f, 73.0f, 40.0f, 73.0f);
            path.cubicTo(33.9249f, 73.0f, 29.0f, 68.0751f, 29.0f, 62.0f);
            path.cubicTo(29.0f, 55.9249f, 33.9249f, 51.0f, 40.0f, 51.0f);
            path.cubicTo(45.3899f, 51.0f, 50.057f, 54.8829f, 51.0f, 60.0f);
            path.lineTo(54.0f, 60.0f);
            path.lineTo(56.0f, 58.0f);
            path.lineTo(56.0f, 53.0f);
            path.cubicTo(50.8829f, 52.057f, 47.0f, 47.3899f, 47.0f, 42.0f);
            path.cubicTo(47.0f, 35.9249f, 51.9249f, 31.0f, 58.0f, 31.0f);
            path.cubicTo(64.0751f, 31.0f, 69.0f, 35.9249f, 69.0f, 42.0f);
            path.close();
            // A second closed subpath, a small diamond centred at (58,62), sits inside the clubs
            // outline where the three lobes meet; how it shows depends on the path's fill rule.
            path.moveTo(58.0f, 61.0f);
            path.lineTo(59.0f, 62.0f);
            path.lineTo(58.0f, 63.0f);
            path.lineTo(57.0f, 62.0f);
            path.close();
        } break; }
    }
}
