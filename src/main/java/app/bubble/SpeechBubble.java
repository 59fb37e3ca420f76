/*
 * Draws a speech bubble: a rounded box holding one or more text lines, with a pointed tail that
 * reaches to an anchor point. On the first draw the bubble measures its text with the shared label
 * paint. It then places the box beside the anchor, either along a given angle or straight above or
 * below, keeps the box inside the canvas width and builds the outline path, and later draws reuse
 * that box and path. Every draw fills and strokes the path and writes the lines, with a fade taken
 * from the scale field. The three paints are static and shared by every bubble, so each draw
 * resets the alpha it needs before painting.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class SpeechBubble {

    /**
     * Shared by all instances: text size and skew are set by whichever bubble measures, while
     * alpha and alignment are set by every draw.
     */
    public static final PresetPaint labelPaint = new PresetPaint(0);
    public static final PresetPaint outlinePaint = new PresetPaint(1);
    public static final PresetPaint fillPaint = new PresetPaint(2);
    
    /**
     * The text split on newlines; each element is drawn as one row, and the number of rows sets
     * the box height.
     */
    public final String[] lines;
    /**
     * The point the tail reaches to, in canvas pixels; the box is placed relative to it, and it is
     * compared against the canvas height.
     */
    public final Vector2 anchor = new Vector2(0.1f, 0.5f);
    
    /**
     * The constructor sets this to max(2.5, length / 8). Draw caps it at 1 to get the alpha and
     * returns the part above 1, but draw never changes the field itself.
     */
    public float scale;
    /**
     * -666 is a sentinel meaning no angle, which puts the box straight above or below the anchor;
     * any other value is taken as degrees.
     */
    public float angle = -666f; 
    /**
     * Set to 4% of the shorter canvas side on every draw, and used to space the text rows.
     */
    public float unit = 1f;
    /**
     * Guards the one-time layout: once this is true, bounds and path are never rebuilt, even if
     * the canvas size changes.
     */
    public boolean measured = false;
    
    /**
     * Bounds and path stay null until the first draw builds them.
     */
    public RectF bounds;
    public Path path;

    /**
     * Once this is positive, draw returns it at once and draws nothing; it starts at 0 and is only
     * counted down by the board.
     */
    public float holdTime = 0f;

    /**
     * The angle is stored as given, so passing -666 selects the above-or-below placement.
     */
    public SpeechBubble(String text, float anchorX, float anchorY, float angle)
    {
        // Scale comes from the raw text length before the split, newlines included: a 40-character
        // text gives max(2.5, 5) = 5, and a 10-character text gives 2.5.
        scale = Math.max(2.5f, (float) text.length() / 8f);
        lines = text.split("\n");
        this.anchor.x = anchorX;
        this.anchor.y = anchorY;
        this.angle = angle;
    }

    /**
     * Lays the bubble out on the first call and then paints it. Returns the hold time while that
     * is positive; otherwise returns the part of scale above 1, or 0 once scale is below 1.
     */
    public final float draw(Canvas canvas) {
        
        // Returns before any drawing when a positive hold time is left.
        if (this.holdTime > 0) {
            return this.holdTime;
        }
        
        // This local shadows the field: a scale of 5 becomes 1 here, which gives alpha 255, so
        // only a field value below 1 fades the bubble.
        final float scale = Math.min(this.scale, 1);
        final float width = (float) canvas.getWidth();
        // Example: a 1000x500 canvas gives a unit of 20 and a margin of 8.
        final float unit = Math.min(width, (float) canvas.getHeight()) * 0.04f;
        
        // Stored on every call, so the text rows follow the current canvas while the box and path
        // keep the size from the first call.
        this.unit = unit;

        final float margin = unit * 0.4f;

        if (!this.measured) {
            this.measured = true;

            final String[] lines = this.lines;
            final Paint paint = labelPaint;

            // Text size and skew are written to the shared paint only here, so a later bubble that
            // measures with a different unit changes the text size every bubble draws with. A skew
            // of -0.20 slants the glyphs like italics.
            paint.setTextSize(unit);
            paint.setTextSkewX(-0.20f);
            
            final RectF bounds = this.bounds = new RectF();

            float textWidth = 0f;
            
            for (String line : lines) {
                textWidth = Math.max(textWidth, paint.measureText(line));
            }

            // The box is the widest line plus 0.3 unit on each side, and one unit per line plus
            // 0.2 unit at top and bottom. One 30-pixel line at unit 20 gives a 42 by 28 box
            // centred on the anchor.
            bounds.left = this.anchor.x - textWidth * 0.5f - unit * 0.3f;
            bounds.right = this.anchor.x + textWidth * 0.5f + unit * 0.3f;
            bounds.top = this.anchor.y - unit * 0.5f * (float)lines.length - unit * 0.2f;
            bounds.bottom = this.anchor.y + unit * 0.5f * (float)lines.length + unit * 0.2f;

            // Angle specified? Then move the bubble along it, otherwise above or below the anchor.
            if (this.angle != -666f) {
                // angleLimit is the angle of the box diagonal, so the branches choose the box side
                // that the ray from the anchor leaves through. Within the limit of 0 the box goes
                // right, near pi it goes left, between them it goes below, and otherwise above,
                // since y grows downward. The 1.5-unit elbow is the gap from the anchor to that
                // side. For a 42x28 box the limit is atan(28/42), about 0.59 rad, and angle 0
                // shifts the box 30 + 21 = 51 px to the right.
                final float angle = (float)Math.toRadians(this.angle);
                final float angleLimit = (float)Math.atan(this.bounds.height() / this.bounds.width());
                final float elbow = unit * 1.5f;

                float totalX;
                float totalY;

                if ((angle < angleLimit) || (angle > 2f * Math.PI - angleLimit)) {
                    totalX = elbow + bounds.width() * 0.5f;
                    totalY = (float)Math.tan(angle) * (elbow + bounds.width() * 0.5f);
                } else if ((angle > Math.PI - angleLimit) && (angle < Math.PI + angleLimit)) {
                    totalX = -elbow - bounds.width() * 0.5f;
                    totalY = -(float)Math.tan(angle) * (elbow + bounds.width() * 0.5f);
                } else if ((angle > angleLimit) && (angle < Math.PI - angleLimit)) {
                    totalX = (elbow + bounds.height() * 0.5f) / (float)Math.tan(angle);
                    totalY = elbow + bounds.height() * 0.5f;
                } else {
                    totalX = -(elbow + bounds.height() * 0.5f) / (float)Math.tan(angle);
                    totalY = -elbow - bounds.height() * 0.5f;
                }

                bounds.left += totalX;
                bounds.right += totalX;
                bounds.top += totalY;
                bounds.bottom += totalY;

            } else {
                // Moving by 1.5 units plus half the box height leaves a 1.5-unit gap between the
                // anchor and the near box edge: 30 + 14 = 44 at unit 20.
                final float shift = 1.5f * unit + bounds.height() * 0.5f;

                // Above or below anchor?
                if (this.anchor.y * 2f < (float) canvas.getHeight()) {
                    // An anchor in the upper half of the canvas gets the box below it; any other
                    // anchor gets the box above it.
                    bounds.top += shift;
                    bounds.bottom += shift;
                } else {
                    bounds.top -= shift;
                    bounds.bottom -= shift;
                }
            }

            // Only left and right are clamped, keeping the box at least one margin from the canvas
            // sides; top and bottom are not limited. When the box is wider than the canvas, the
            // right clamp runs last, and its result stands.
            if (bounds.left < margin) {
                bounds.right += margin - bounds.left;
                bounds.left = margin;
            }

            if (bounds.right > width - margin) {
                bounds.left -= bounds.right - width + margin;
                bounds.right = width - margin;
            }

            // The tail is found by intersecting the segment from the box centre to the anchor with
            // each box edge in turn: top, bottom, left, then right. The first edge the segment
            // crosses holds the tail base. segmentStart is the centre and segmentEnd is the offset
            // from the centre to the anchor, so a parameter in [0,1] covers that segment.
            final Path path = this.path = new Path();
            final Vector2 center = new Vector2(bounds.centerX(), bounds.centerY());
            final Vector2 segmentStart = new Vector2();
            final Vector2 segmentEnd = new Vector2();

            segmentStart.x = center.x;
            segmentStart.y = center.y;
            segmentEnd.x = (this.anchor.x - center.x);
            segmentEnd.y = (this.anchor.y - center.y);

            final float anchorX = this.anchor.x;
            final float anchorY = this.anchor.y;
            final float startX = anchorX - segmentEnd.x;
            final float startY = anchorY - segmentEnd.y;
            // The cross product of the centre and the offset, folded into the edge-parameter
            // formula below.
            final float segmentCross = segmentStart.x * segmentEnd.y - segmentStart.y * segmentEnd.x;
            
            final RectF rect = bounds;

            // Find the line-line intersection with the top of the bounds rectangle.
            
            Vector2 p1 = new Vector2(rect.left, rect.top);
            Vector2 p2 = new Vector2(rect.right, rect.top);

            float a1 = p1.x;
            float b1 = p1.y;
            float p2x = p2.x;
            float p2y = p2.y;
            
            float a2 = p2x - p1.x;
            float b2 = p2y - p1.y;
            // Each edge test solves centre + t·offset = p1 + s·edge with 2D cross products. The
            // denominator is edge × offset, which is zero when the two are parallel. s must lie in
            // [0,1], so the crossing falls on the edge itself, before t is computed.
            float edgeCross1 = a1 * b2 - b1 * a2;

            float ob = segmentEnd.y;
            float oa = segmentEnd.x;

            float denominator1 = a2 * ob - b2 * oa;
            // -1 marks a miss. It stays -1 for parallel lines and for a crossing beyond the ends
            // of the edge.
            float segmentParam = -1f;

            if (denominator1 != 0) {
                float lineParam = -(ob * (p2x - a2) - oa * (p2y - b2) - segmentCross) / denominator1;

                if (!(lineParam < 0f) && !(lineParam > 1f)) {
                    segmentParam = (b2 * startX - a2 * startY - edgeCross1) / denominator1;
                }
            }

            // Check if the intersection is on the segment, otherwise continue.
            if ((segmentParam >= 0f) && (segmentParam <= 1f)) {

                // Compute intersection location and extend horizontally to avoid corners.
                Vector2 intersection = new Vector2(segmentStart.add(segmentEnd.scaled(segmentParam)));
                float intersectionX = intersection.x;
                // Half-width of the tail base: at least 0.45 unit, and otherwise 0.3 of the
                // crossing's distance from the box centre line. At unit 20, a crossing 10 px off
                // centre gives max(9, 3) = 9, and one 100 px off centre gives 30.
                float corner = Math.max(unit * 1.5f * 0.3f, Math.abs(0.3f * (intersectionX - 0.5f * (rect.left + rect.right))));
        
                float rightEnd = intersectionX + corner;
                float rightY = intersection.y;
                float leftEnd = intersectionX - corner;
        
                intersection.x = leftEnd;
        
                // Tested before clamping: when a base end comes within one margin of a side, that
                // side's top corner arc is skipped and the base end snaps to the side instead.
                boolean cornerLeft = (leftEnd < rect.left + margin);
                boolean cornerRight = (rightEnd > rect.right - margin);

                // Ends sticking out past the left or right edge move down into the bubble.
                if (leftEnd < rect.left) {
                    intersection.y += margin;
                }

                if (rightEnd > rect.right) {
                    rightY += margin;
                }

                // Stay in bounds.
                if (leftEnd < rect.left + margin) {
                    intersection.x = rect.left;
                }

                if (rightEnd > rect.right - margin) {
                    rightEnd = rect.right;
                }

                // The outline runs clockwise: from the left base end out to the anchor, back to
                // the right base end, then through the corner arcs. Each arcTo first adds a
                // straight line from the current point to the start of the arc, which forms the
                // straight sides, and close returns to the start.
                path.moveTo(intersection.x, intersection.y);
                path.lineTo(anchorX, anchorY);
                path.lineTo(rightEnd, rightY);

                // Round corner A.
                if (!cornerRight) {
                    // The arc rectangles are 2·margin square, so the corners have radius margin.
                    // Android measures arc angles from the positive x axis, clockwise on screen,
                    // so -90 starts at the top.
                    path.arcTo(new RectF(rect.right - margin * 2f, rect.top, rect.right, rect.top + margin * 2f), -90f, 90f);
                }

                // Round corner B.
                path.arcTo(new RectF(rect.right - margin * 2f, rect.bottom - margin * 2f, rect.right, rect.bottom), 0f, 90f);

                // Round corner C.
                path.arcTo(new RectF(rect.left, rect.bottom - margin * 2f, rect.left + 2f * margin, rect.bottom), 90f, 90f);

                // Round corner D.
                if (!cornerLeft) {
                    path.arcTo(new RectF(rect.left, rect.top, rect.left + margin * 2f, rect.top + 2f * margin), 180f, 90f);
                }

                path.close();
            
            } else {
                
                // Similarly, find the line-line intersection with the bottom of the rectangle.
                Vector2 p3 = new Vector2(rect.left, rect.bottom);
                // Reached only when the top edge was missed; the same algebra is applied to the
                // bottom edge from p3 to p4.
                Vector2 p4 = new Vector2(rect.right, rect.bottom);
                
                float a3 = p3.x;
                float b3 = p3.y;
                
                float a4 = p4.x;
                float b4 = p4.y;
                
                float a5 = a4 - p3.x;
                float b5 = b4 - p3.y;
                float edgeCross2 = a3 * b5 - b3 * a5;
                
                float denominator2 = a5 * ob - b5 * oa;
                float segmentParam2 = -1f;
                                
                if (denominator2 != 0) {
                    float lineParam2 = -(ob * (a4 - a5) - oa * (b4 - b5) - segmentCross) / denominator2;

                    if (!(lineParam2 < 0) && !(lineParam2 > 1)) {
                        segmentParam2 = (b5 * startX - a5 * startY - edgeCross2) / denominator2;
                    }
                }

                if ( (segmentParam2 >= 0) && (segmentParam2 <= 1) ) {
                    Vector2 intersection = new Vector2(segmentStart.add(segmentEnd.scaled(segmentParam2)));
                    
                    float intersectionX = intersection.x;
                    float corner = Math.max(unit * 1.5f * 0.3f, Math.abs(0.3f * (intersectionX - 0.5f * (rect.left + rect.right))));
                    
                    float rightEnd = intersectionX + corner;
                    float rightY = intersection.y;
                    float leftEnd = intersectionX - corner;
                    
                    intersection.x = leftEnd;
                    
                    boolean cornerLeft = leftEnd < rect.left + margin;
                    boolean cornerRight = rightEnd > rect.right - margin;

                    // Ends sticking out past the left or right edge move up into the bubble.
                    if (leftEnd < rect.left) {
                        intersection.y -= margin;
                    }
                    if (rightEnd > rect.right) {
                        rightY -= margin;
                    }

                    // Stay in bounds.
                    if (leftEnd < rect.left + margin) {
                        intersection.x = rect.left;
                    }
                    if (rightEnd > rect.right - margin) {
                        rightEnd = rect.right;
                    }

                    // Also clockwise, from the right base end to the anchor and the left base end,
                    // then the bottom-left, top-left, top-right and bottom-right corners.
                    path.moveTo(rightEnd, rightY);
                    path.lineTo(anchorX, anchorY);
                    path.lineTo(intersection.x, intersection.y);

                    // Round corner A.
                    if (!cornerLeft) {
                        path.arcTo(new RectF(rect.left, rect.bottom - 2f * margin, rect.left + 2f * margin, rect.bottom), 90f, 90f);
                    }

                    // Round corner B.
                    path.arcTo(new RectF(rect.left, rect.top, rect.left + 2f * margin, rect.top + 2f * margin), 180f, 90f);

                    // Round corner C.
                    path.arcTo(new RectF(rect.right - 2f * margin, rect.top, rect.right, rect.top + 2f * margin), -90f, 90f);

                    // Round corner D.
                    if (!cornerRight) {
                        path.arcTo(new RectF(rect.right - 2f * margin, rect.bottom - 2f * margin, rect.right, rect.bottom), 0f, 90f);
                    }

                    path.close();

                } else {
                    
                    // Find the line-line intersection with the left bound of the bubble.
                    Vector2 p5 = new Vector2(rect.left, rect.top);
                    // The side edges run vertically, so here s runs from top to bottom.
                    Vector2 p6 = new Vector2(rect.left, rect.bottom);

                    float a6 = p5.x;
                    float b6 = p5.y;
                    
                    float a7 = p6.x;
                    float b7 = p6.y;
                    
                    float a8 = p6.x - p5.x;
                    float b8 = p6.y - p5.y;
                    float edgeCross3 = a6 * b8 - b6 * a8;
                    
                    float denominator3 = a8 * ob - b8 * oa;
                    float segmentParam3 = -1f;
                    
                    if (denominator3 != 0f) {
                        float lineParam3 = -(ob * (a7 - a8) - oa * (b7 - b8) - segmentCross) / denominator3;

                        if (!(lineParam3 < 0) && !(lineParam3 > 1f)) {
                            segmentParam3 = (b8 * startX - a8 * startY - edgeCross3) / denominator3;
                        }
                    }

                    if ( (segmentParam3 >= 0) && (segmentParam3 <= 1) ) {
                        
                        Vector2 intersection = new Vector2(segmentStart.add(segmentEnd.scaled(segmentParam3)));
                        
                        // On a side the base has a fixed half-height of 0.3 unit, which is 6 px at
                        // unit 20, and it does not grow with distance.
                        float corner = unit * 1.5f * 0.2f;
                        float topX = intersection.x;
                        float intersectionY = intersection.y;
                        
                        float topEnd = intersectionY - corner;
                        float bottomEnd = intersectionY + corner;
                        
                        intersection.y = bottomEnd;
                        
                        boolean cornerBottom = (bottomEnd > rect.bottom - margin);
                        boolean cornerTop = (topEnd < rect.top + margin);
                
                        // Ends sticking out past the top or bottom edge move right into the bubble.
                        if (bottomEnd > rect.bottom) {
                            intersection.x += margin;
                        }
                        if (topEnd < rect.top) {
                            topX += margin;
                        }

                        // Stay in bounds.
                        if (bottomEnd > rect.bottom - margin) {
                            intersection.y = rect.bottom;
                        }
                        if (topEnd < rect.top + margin) {
                            topEnd = rect.top;
                        }

                        // Clockwise from the lower base end to the anchor and the upper base end,
                        // then the top-left, top-right, bottom-right and bottom-left corners.
                        path.moveTo(intersection.x, intersection.y);
                        path.lineTo(anchorX, anchorY);
                        path.lineTo(topX, topEnd);

                        // Round corner A.
                        if (!cornerTop) {
                            path.arcTo(new RectF(rect.left, rect.top, rect.left + 2f * margin, rect.top + 2f * margin), 180f, 90f);
                        }

                        // Round corner B.
                        path.arcTo(new RectF(rect.right - 2f * margin, rect.top, rect.right, rect.top + 2f * margin), -90f, 90f);

                        // Round corner C.
                        path.arcTo(new RectF(rect.right - 2f * margin, rect.bottom - 2f * margin, rect.right, rect.bottom), 0f, 90f);

                        // Round corner D.
                        if (!cornerBottom) {
                            path.arcTo(new RectF(rect.left, rect.bottom - 2f * margin, rect.left + 2f * margin, rect.bottom), 90f, 90f);
                        }

                        path.close();
                        

                    } else {

                        // Find the line-line intersection with the right bound of the bubble.
                        Vector2 p7 = new Vector2(rect.right, rect.top);
                        Vector2 p8 = new Vector2(rect.right, rect.bottom);
    
                        float a9 = p7.x;
                        float b9 = p7.y;
                        
                        float a10 = p8.x;
                        float b10 = p8.y;
                        
                        float a11 = p8.x - p7.x;
                        float b11 = p8.y - p7.y;
                        float edgeCross4 = a9 * b11 - b9 * a11;
                        
                        float denominator4 = a11 * ob - b11 * oa;
                        float segmentParam4 = -1f;
                        
                        if (denominator4 != 0f) {
                            float lineParam4 = -(ob * (a10 - a11) - oa * (b10 - b11) - segmentCross) / denominator4;

                            if (!(lineParam4 < 0f) && !(lineParam4 > 1f)) {
                                segmentParam4 = (b11 * startX - a11 * startY - edgeCross4) / denominator4;
                            }
                        }

                        // If this last test also misses, as when the anchor lies inside the box,
                        // the path stays empty and only the text is drawn.
                        if ( (segmentParam4 >= 0f) && (segmentParam4 <= 1f) ) {
                            Vector2 intersection = new Vector2(segmentStart.add(segmentEnd.scaled(segmentParam4)));
                            
                            float corner = unit * 1.5f * 0.2f;
                            float topX = intersection.x;
                            float intersectionY = intersection.y;
                            
                            float topEnd = intersectionY - corner;
                            float bottomEnd = intersectionY + corner;
                            
                            intersection.y = bottomEnd;
                            
                            boolean cornerBottom = (bottomEnd > rect.bottom - margin);
                            boolean cornerTop = (topEnd < rect.top + margin);
                    
                            // Ends sticking out past the top or bottom edge move left into the bubble.
                            if (bottomEnd > rect.bottom) {
                                intersection.x -= margin;
                            }
                            if (topEnd < rect.top) {
                                topX -= margin;
                            }

                            // Stay in bounds.
                            if (bottomEnd > rect.bottom - margin) {
                                intersection.y = rect.bottom;
                            }
                            if (topEnd < rect.top + margin) {
                                topEnd = rect.top;
                            }

                            // Clockwise from the upper base end to the anchor and the lower base
                            // end, then the bottom-right, bottom-left, top-left and top-right
                            // corners.
                            path.moveTo(topX, topEnd);
                            path.lineTo(anchorX, anchorY);
                            path.lineTo(intersection.x, intersection.y);

                            // Round corner A.
                            if (!cornerBottom) {
                                path.arcTo(new RectF(rect.right - 2f * margin, rect.bottom - 2f * margin, rect.right, rect.bottom), 0f, 90f);
                            }

                            // Round corner B.
                            path.arcTo(new RectF(rect.left, rect.bottom - 2f * margin, rect.left + 2f * margin, rect.bottom), 90f, 90f);

                            // Round corner C.
                            path.arcTo(new RectF(rect.left, rect.top, rect.left + 2f * margin, rect.top + 2f * margin), 180f, 90f);

                            // Round corner D.
                            if (!cornerTop) {
                                path.arcTo(new RectF(rect.right - 2f * margin, rect.top, rect.right, rect.top + 2f * margin), -90f, 90f);
                            }

                            path.close();
                            
                        }

                    }

                }

            }

        }

        // Fill bubbles.
        final Paint fillPaint = SpeechBubble.fillPaint;
        // Alpha comes from the capped scale: 1 gives 255, and 0.5 gives 127 after truncation.
        final int alpha = (int) (scale * 255f);

        // Set on the shared paints on every draw, since another bubble may have left a different
        // alpha on them.
        fillPaint.setAlpha(alpha);

        // Outline bubbles.
        final Paint outlinePaint = SpeechBubble.outlinePaint;
        
        outlinePaint.setAlpha(alpha);

        // Draw shapes.
        canvas.drawPath(this.path, fillPaint);
        // The stroke comes after the fill so the outline sits on top of the translucent fill.
        canvas.drawPath(this.path, outlinePaint);

        // Draw label
        final Paint paint = labelPaint;

        paint.setAlpha(alpha);
        // Centre alignment puts each line's x at the centre of the box.
        paint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0, j = lines.length; i < j; i++) {
            // Baselines start half the block height above the box centre, step one unit per line
            // and add 0.85 unit. With two lines at unit 20 and a centre of 100, the baselines sit
            // at 97 and 117.
            canvas.drawText(this.lines[i], this.bounds.centerX(), ((float) i + 0.85f) * this.unit
             + (this.bounds.centerY() - (float) j * 0.5f * this.unit), paint);
        }

        // Returns scale minus 1 while scale is at least 1, so the constructor's minimum of 2.5
        // gives 1.5, and any scale below 1 gives 0.
        return (this.scale < 1.0f ? 0f : this.scale - 1.0f);
    }
}
