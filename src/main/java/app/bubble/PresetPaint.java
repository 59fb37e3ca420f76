/*
 * Builds an Android Paint from a preset number: the constructor switches on the number and sets
 * antialiasing, color, style, stroke width, text alignment or shadow on a default Paint. Any
 * number without a case, including 0, falls to the default branch, which gives antialiased black
 * text at size 15.
 */
package app.bubble;

import android.graphics.Color;
import android.graphics.Paint;

public final class PresetPaint extends Paint
{
    public PresetPaint(int preset)
    {
        super();

        // Settings a case leaves out keep the Paint defaults of black and FILL, so cases 3, 5, 8
        // and 11 match case 2, and cases 12 and 13 draw antialiased black.
        switch (preset)
        {
            case 1:

                // Bubbles
                this.setAntiAlias(true);
                this.setColor(Color.BLACK);
                this.setStyle(Paint.Style.STROKE);
                this.setStrokeWidth(1.5f);

                break;
                
            case 2:

                this.setAntiAlias(true);
                // 0x88FFFFFF is white with alpha 0x88, which is 136 of 255, so whatever lies
                // beneath shows through.
                this.setColor(0x88FFFFFF);
                this.setStyle(Paint.Style.FILL);

                break;
                
            case 3:

                this.setAntiAlias(true);
                this.setColor(0x88FFFFFF);
                break;
                
            case 4:

                // No stroke width is set here, so it stays 0, which Android draws as a one-pixel
                // hairline.
                this.setStyle(Paint.Style.STROKE);
                this.setAntiAlias(true);
                this.setColor(Color.WHITE);
                break;
                
            case 5:

                this.setAntiAlias(true);
                this.setColor(0x88FFFFFF);

                break;
                
            case 6:

                this.setStyle(Paint.Style.STROKE);
                this.setAntiAlias(true);
                this.setColor(Color.WHITE);

                break;
                
            case 7:

                this.setColor(Color.WHITE);
                this.setTextAlign(Paint.Align.LEFT);
                // A radius of 6 with zero offset puts an even black glow around the white glyphs.
                this.setShadowLayer(6, 0, 0, Color.BLACK);
                this.setAntiAlias(true);

                break;
                
            case 8:

                this.setAntiAlias(true);
                this.setColor(0x88FFFFFF);

                break;
                
            case 9:

                this.setStyle(Paint.Style.STROKE);
                this.setAntiAlias(true);
                this.setColor(Color.WHITE);

                break;
                
            case 10:

                // Unlike case 7, this preset leaves antialiasing off.
                this.setColor(Color.WHITE);
                this.setTextAlign(Paint.Align.LEFT);
                this.setShadowLayer(6, 0, 0, Color.BLACK);

                break;

                
            case 11:

                this.setAntiAlias(true);
                this.setColor(0x88FFFFFF);
                break;
                
            case 12:

                this.setAntiAlias(true);
                break;

            case 13:

                this.setAntiAlias(true);
                break;
                
            case 14:

                this.setColor(Color.BLACK);
                this.setAntiAlias(true);

                break;

            case 15:

                this.setAntiAlias(true);
                // Alpha 0xBB makes this white more opaque than the 0x88 presets.
                this.setColor(0xBBFFFFFF);

                break;
                
            default:

                this.setAntiAlias(true);
                this.setTextSize(15f);
                this.setColor(Color.BLACK);
        }
    }
}
