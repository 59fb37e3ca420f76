/*
 * Builds a drawable whose outline is one of three fixed vector shapes, chosen by variant and
 * traced by createPath into the static ShapeIcons.sharedPath. Variant 0 is a small rectangle
 * inside a roughly 100-unit box. Variant 1 is a ring with eight teeth and a round centre cut out,
 * spanning about 7 to 249. Any other value gives a ring opened at the top with a bar dropped into
 * the gap. The two constructors differ only in the variant they pick and in what they hand to
 * PathShapeDrawable.
 */
package app.game.board;

import android.graphics.Path;

import app.bubble.EvenOddPath;
import app.bubble.PathShapeDrawable;
import app.cards.ShapeIcons;

public final class PathIcon extends PathShapeDrawable {
    // Selects which shape createPath draws.
    public final int variant;

    /**
     * The no-argument form selects variant 1, the toothed ring.
     */
    public PathIcon() {
        super();
        this.variant = 1;
    }

    /**
     * pathSize goes to the superclass with a null first argument. Any int is accepted for variant,
     * and values other than 0 and 1 fall to the default shape.
     */
    public PathIcon(int pathSize, int variant) {
        super(null, pathSize);
        this.variant = variant;
    }

    @Override
    public final EvenOddPath createPath() {
        switch (this.variant) {
            case 0:
                // Every case draws into the one static ShapeIcons.sharedPath, so the returned path
                // is overwritten by the next createPath call on any instance; callers must use it
                // before then.
                EvenOddPath evenOddPath = ShapeIcons.sharedPath;
                // Reset clears whatever the previous call left in the shared path, so only this
                // shape is returned.
                evenOddPath.reset();
                evenOddPath.moveTo(18.0f, 29.0f);
                Path path = evenOddPath;
                path.cubicTo(18.0f, 20.7157f, 24.7157f, 14.0f, 33.0f, 14.0f);
                // The top and bottom edges run past the side edges. A corner arc bends back from x
                // 97 to x 82, and another from x 3 to x 18, giving flared corners of radius 15.
                evenOddPath.lineTo(97.0f, 14.0f);
                path.cubicTo(88.7157f, 14.0f, 82.0f, 20.7157f, 82.0f, 29.0f);
                evenOddPath.lineTo(82.0f, 71.0f);
                path.cubicTo(82.0f, 79.2843f, 75.2843f, 86.0f, 67.0f, 86.0f);
                evenOddPath.lineTo(3.0f, 86.0f);
                path.cubicTo(11.2843f, 86.0f, 18.0f, 79.2843f, 18.0f, 71.0f);
                evenOddPath.lineTo(18.0f, 29.0f);
                evenOddPath.close();
                return evenOddPath;
            // Outer outline: eight teeth whose outer edges lie about 121 units from centre
            // (128,128). Each tooth is linked by a curve to a notch about 88 units out.
            case 1:
                EvenOddPath evenOddPath2 = ShapeIcons.sharedPath;
                evenOddPath2.reset();
                evenOddPath2.moveTo(208.848f, 38.0518f);
                evenOddPath2.lineTo(193.511f, 67.8412f);
                Path path2 = evenOddPath2;
                path2.cubicTo(198.834f, 73.6285f, 203.319f, 80.0347f, 206.937f, 87.0156f);
                evenOddPath2.lineTo(240.175f, 82.7922f);
                path2.cubicTo(245.362f, 95.5463f, 248.397f, 107.986f, 249.066f, 121.335f);
                evenOddPath2.lineTo(215.956f, 131.184f);
                path2.cubicTo(215.792f, 135.055f, 215.626f, 139.409f, 214.935f, 143.329f);
                path2.cubicTo(214.244f, 147.249f, 212.91f, 151.397f, 211.74f, 155.091f);
                evenOddPath2.lineTo(239.485f, 175.67f);
                path2.cubicTo(234.29f, 187.985f, 227.184f, 198.637f, 217.948f, 208.848f);
                evenOddPath2.lineTo(188.159f, 193.511f);
                path2.cubicTo(182.372f, 198.834f, 175.965f, 203.319f, 168.984f, 206.937f);
                evenOddPath2.lineTo(173.208f, 240.175f);
                path2.cubicTo(160.454f, 245.362f, 148.014f, 248.397f, 134.665f, 249.066f);
                evenOddPath2.lineTo(124.816f, 215.956f);
                path2.cubicTo(120.945f, 215.792f, 116.591f, 215.626f, 112.671f, 214.935f);
                path2.cubicTo(108.751f, 214.244f, 104.603f, 212.91f, 100.909f, 211.74f);
                evenOddPath2.lineTo(80.3304f, 239.485f);
                path2.cubicTo(68.0155f, 234.29f, 57.3634f, 227.184f, 47.1524f, 217.948f);
                evenOddPath2.lineTo(62.4893f, 188.159f);
                path2.cubicTo(57.1668f, 182.372f, 52.6811f, 175.965f, 49.0632f, 168.984f);
                evenOddPath2.lineTo(15.8249f, 173.208f);
                path2.cubicTo(10.6381f, 160.454f, 7.60389f, 148.014f, 6.93448f, 134.665f);
                evenOddPath2.lineTo(40.0442f, 124.816f);
                path2.cubicTo(40.2085f, 120.945f, 40.3742f, 116.591f, 41.0653f, 112.671f);
                path2.cubicTo(41.7564f, 108.751f, 43.0902f, 104.603f, 44.2597f, 100.909f);
                evenOddPath2.lineTo(16.5151f, 80.3304f);
                path2.cubicTo(21.7097f, 68.0155f, 28.8156f, 57.3634f, 38.0518f, 47.1524f);
                evenOddPath2.lineTo(67.8412f, 62.4893f);
                path2.cubicTo(73.6285f, 57.1668f, 80.0347f, 52.6811f, 87.0156f, 49.0632f);
                evenOddPath2.lineTo(82.7922f, 15.8249f);
                path2.cubicTo(95.5463f, 10.6381f, 107.986f, 7.60388f, 121.335f, 6.93448f);
                evenOddPath2.lineTo(131.184f, 40.0442f);
                Path path3 = evenOddPath2;
                path3.cubicTo(135.055f, 40.2085f, 139.409f, 40.3742f, 143.329f, 41.0653f);
                path3.cubicTo(147.249f, 41.7564f, 151.397f, 43.0902f, 155.091f, 44.2597f);
                evenOddPath2.lineTo(175.67f, 16.5151f);
                evenOddPath2.cubicTo(187.985f, 21.7097f, 198.637f, 28.8156f, 208.848f, 38.0518f);
                evenOddPath2.close();
                // Second closed subpath, a circle of radius about 22 around (128,128). Under
                // even-odd filling it becomes a hole rather than extra fill.
                evenOddPath2.moveTo(131.832f, 106.266f);
                Path path4 = evenOddPath2;
                path4.cubicTo(143.835f, 108.382f, 151.85f, 119.829f, 149.734f, 131.832f);
                path4.cubicTo(147.617f, 143.835f, 136.171f, 151.85f, 124.168f, 149.734f);
                path4.cubicTo(112.165f, 147.617f, 104.15f, 136.171f, 106.266f, 124.168f);
                path4.cubicTo(108.382f, 112.165f, 119.829f, 104.15f, 131.832f, 106.266f);
                evenOddPath2.close();
                return evenOddPath2;
            // Default branch: an outer arc of radius 105 and an inner arc of radius 79, both
            // centred on (128,128). Straight cuts at x 81–93 and 163–175 join them, leaving the
            // ring open at the top.
            default:
                EvenOddPath evenOddPath3 = ShapeIcons.sharedPath;
                evenOddPath3.reset();
                evenOddPath3.moveTo(233.0f, 128.0f);
                Path path5 = evenOddPath3;
                path5.cubicTo(233.0f, 185.99f, 185.99f, 233.0f, 128.0f, 233.0f);
                path5.cubicTo(70.0101f, 233.0f, 23.0f, 185.99f, 23.0f, 128.0f);
                path5.cubicTo(23.0f, 86.7627f, 46.4122f, 51.1765f, 81.0f, 34.0f);
                evenOddPath3.lineTo(93.0f, 57.0f);
                path5.cubicTo(66.9769f, 69.9233f, 49.0f, 96.9739f, 49.0f, 128.0f);
                path5.cubicTo(49.0f, 171.63f, 84.3695f, 207.0f, 128.0f, 207.0f);
                path5.cubicTo(171.63f, 207.0f, 207.0f, 171.63f, 207.0f, 128.0f);
                path5.cubicTo(207.0f, 96.9739f, 189.023f, 69.9233f, 163.0f, 57.0f);
                evenOddPath3.lineTo(175.0f, 34.0f);
                path5.cubicTo(209.588f, 51.1765f, 233.0f, 86.7627f, 233.0f, 128.0f);
                evenOddPath3.close();
                // Separate bar 26 wide, from y 11 down to y 135, with a semicircular end of radius
                // 13 reaching y 148. The closing cubic has all its points at (141,11), so it acts
                // as a straight top edge.
                evenOddPath3.moveTo(141.0f, 11.0f);
                evenOddPath3.lineTo(141.0f, 135.0f);
                path5.cubicTo(141.0f, 142.18f, 135.18f, 148.0f, 128.0f, 148.0f);
                path5.cubicTo(120.82f, 148.0f, 115.0f, 142.18f, 115.0f, 135.0f);
                evenOddPath3.lineTo(115.0f, 11.0f);
                path5.cubicTo(115.0f, 11.0f, 141.0f, 11.0f, 141.0f, 11.0f);
                evenOddPath3.close();
                return evenOddPath3;
        }
    }
}
