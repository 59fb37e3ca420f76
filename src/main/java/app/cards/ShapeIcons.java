/*
 * Builds four fixed outlines into one static path object and maps a suit number plus a contrast
 * flag to a 32-bit colour value. Each path method clears sharedPath, then traces an outline with
 * one moveTo, a run of lineTo and cubicTo segments and a close, and returns that same object. A
 * caller must therefore finish with one shape before asking for another. Coordinates lie in a box
 * of roughly 0 to 100 on each axis, with the diamond reaching a little past it vertically, and
 * each outline is left-right symmetric.
 */
package app.cards;

import app.bubble.EvenOddPath;

/**
 * Vector shapes (heart, club, diamond, spade) drawn into one shared path, plus a colour palette.
 * Every shape method resets and returns the same {@link #sharedPath} instance.
 */
public abstract class ShapeIcons extends SpriteSource {

    /**
     * Each palette entry has 0xFF in its top byte. COLOR_RED serves suit 0, and suit 2 without
     * high contrast. COLOR_DARK serves suit 3, and suit 1 without high contrast.
     */
    private static final int COLOR_RED = 0xFFBB121A;
    private static final int COLOR_RED_ALT = 0xFFC37617;
    private static final int COLOR_DARK = 0xFF0B0000;
    private static final int COLOR_DARK_ALT = 0xFF3E7625;
    private static final int COLOR_DEFAULT = 0xFF000000;

    /**
     * The reference is final but its contents are rebuilt by every shape method, so a path
     * obtained earlier changes when any of them runs again.
     */
    public static final EvenOddPath sharedPath;

    static {
        sharedPath = new EvenOddPath(4);
    }

    /**
     * Suits 0 and 3 ignore the highContrast flag; any suit outside 0 to 3, including negative values,
     * falls back to opaque black.
     */
    public static int resolveColor(int suit, boolean highContrast) {
        // Example: resolveColor(1, true) returns COLOR_DARK_ALT, resolveColor(2, false) returns
        // COLOR_RED, and resolveColor(3, true) still returns COLOR_DARK.
        switch (suit) {
            case 0:
                return COLOR_RED;
            case 1:
                return highContrast ? COLOR_DARK_ALT : COLOR_DARK;
            case 2:
                return highContrast ? COLOR_RED_ALT : COLOR_RED;
            case 3:
                return COLOR_DARK;
            default:
                return COLOR_DEFAULT;
        }
    }

    public static EvenOddPath heartPath() {
        EvenOddPath shape = sharedPath;
        // Clearing first keeps the previous shape's segments out of this outline.
        shape.reset();
        // The outline starts at the bottom point and runs up the right side. The left half mirrors
        // it about x = 50.515, so 92.6986 and 8.33135 both lie about 42.18 from that axis, and the
        // top notch sits at (50.515, 20.542).
        shape.moveTo(50.515F, 96.35F);
        shape.cubicTo(62.9383F, 88.181F, 76.453F, 71.9982F, 81.6371F, 62.3448F);
        shape.cubicTo(86.3273F, 53.611F, 92.7875F, 39.6549F, 92.6986F, 25.3861F);
        shape.cubicTo(92.6249F, 13.5644F, 83.4538F, 4.41383F, 71.8366F, 4.11597F);
        shape.cubicTo(61.201F, 3.84328F, 52.8835F, 11.206F, 50.515F, 20.542F);
        shape.cubicTo(48.1465F, 11.206F, 39.829F, 3.84328F, 29.1934F, 4.11597F);
        shape.cubicTo(17.5762F, 4.41383F, 8.40501F, 13.5644F, 8.33135F, 25.3861F);
        shape.cubicTo(8.24244F, 39.6549F, 14.7028F, 53.611F, 19.393F, 62.3448F);
        shape.cubicTo(24.577F, 71.9982F, 38.0917F, 88.181F, 50.515F, 96.35F);
        shape.close();
        return shape;
    }

    public static EvenOddPath clubPath() {
        EvenOddPath shape = sharedPath;
        shape.reset();
        // Starts at the stem's bottom edge. The club mirrors about x = 51.1985, so 94.4358 and
        // 7.96127 each lie about 43.24 from it, and the stem spans 41.8232 to 60.5738.
        shape.moveTo(51.1985F, 98.9362F);
        shape.lineTo(60.5738F, 98.9362F);
        shape.cubicTo(60.5738F, 98.9362F, 56.6789F, 88.1829F, 55.3972F, 80.7357F);
        shape.cubicTo(54.124F, 73.3377F, 53.6268F, 67.254F, 53.6268F, 67.254F);
        shape.lineTo(55.7896F, 67.3481F);
        shape.cubicTo(56.8837F, 74.9298F, 64.8402F, 81.076F, 73.5611F, 81.076F);
        shape.cubicTo(85.0899F, 81.076F, 94.4358F, 72.1093F, 94.4358F, 61.0483F);
        shape.cubicTo(94.4358F, 50.3128F, 85.2582F, 41.304F, 73.9372F, 40.9266F);
        shape.cubicTo(69.1126F, 40.7658F, 63.4757F, 42.5046F, 60.2428F, 44.8138F);
        shape.cubicTo(58.8465F, 45.8111F, 57.6497F, 43.617F, 59.3119F, 42.5532F);
        shape.cubicTo(66.0925F, 38.2136F, 71.5866F, 28.5196F, 71.5866F, 20.0528F);
        shape.cubicTo(71.5866F, 9.4921F, 62.4585F, 0.930851F, 51.1985F, 0.930851F);
        shape.cubicTo(39.9385F, 0.930851F, 30.8104F, 9.4921F, 30.8104F, 20.0528F);
        shape.cubicTo(30.8104F, 28.5196F, 36.3045F, 38.2136F, 43.0851F, 42.5532F);
        shape.cubicTo(44.7473F, 43.617F, 43.5506F, 45.8111F, 42.1543F, 44.8138F);
        shape.cubicTo(38.9214F, 42.5046F, 33.2844F, 40.7658F, 28.4598F, 40.9266F);
        shape.cubicTo(17.1388F, 41.304F, 7.96127F, 50.3128F, 7.96127F, 61.0483F);
        shape.cubicTo(7.96127F, 72.1093F, 17.3072F, 81.076F, 28.836F, 81.076F);
        shape.cubicTo(37.5569F, 81.076F, 45.5133F, 74.9298F, 46.6074F, 67.3481F);
        shape.lineTo(48.7702F, 67.254F);
        shape.cubicTo(48.7702F, 67.254F, 48.273F, 73.3377F, 46.9998F, 80.7357F);
        shape.cubicTo(45.7181F, 88.1829F, 41.8232F, 98.9362F, 41.8232F, 98.9362F);
        // A cubic whose control points lie on the line between its endpoints draws the straight
        // bottom edge back to the starting point (51.1985, 98.9362).
        shape.cubicTo(41.8232F, 98.9362F, 51.1985F, 98.9362F, 51.1985F, 98.9362F);
        shape.close();
        return shape;
    }

    public static EvenOddPath diamondPath() {
        EvenOddPath shape = sharedPath;
        shape.reset();
        // Each of the four curves joins two tips. The top and bottom tips at y = -6.22643 and
        // 106.226 sit 56.226 from y = 50, outside the 0 to 100 box. The side tips at 5.17346 and
        // 94.8265 sit 44.8265 from x = 50.
        shape.moveTo(50.0F, 106.226F);
        shape.cubicTo(61.3429F, 85.9972F, 78.0846F, 65.3702F, 94.8265F, 50.0F);
        shape.cubicTo(78.0846F, 34.6298F, 61.3429F, 14.0024F, 50.0F, -6.22643F);
        shape.cubicTo(38.6571F, 14.0024F, 21.9154F, 34.6298F, 5.17346F, 50.0F);
        shape.cubicTo(21.9154F, 65.3702F, 38.6571F, 85.9972F, 50.0F, 106.226F);
        shape.close();
        return shape;
    }

    /**
     * The spade is mirrored about x = 50: 59.3753 and 40.6247 both lie 9.3753 from the axis, the
     * same stem half-width as the club.
     */
    public static EvenOddPath spadePath() {
        EvenOddPath shape = sharedPath;
        shape.reset();
        shape.moveTo(50.0F, 98.9362F);
        shape.lineTo(59.3753F, 98.9362F);
        shape.cubicTo(59.3753F, 98.9362F, 55.4804F, 88.1829F, 54.1987F, 80.7357F);
        // The stem narrows to x = 52.46 at y = 65.9574, where the next line steps out to 56.7819
        // to begin the right lower lobe.
        shape.cubicTo(52.9255F, 73.3377F, 52.46F, 65.9574F, 52.46F, 65.9574F);
        shape.lineTo(56.7819F, 65.9574F);
        shape.cubicTo(58.258F, 76.1865F, 63.9F, 84.2694F, 74.2432F, 84.4609F);
        shape.cubicTo(84.3984F, 84.649F, 92.673F, 75.5284F, 92.8245F, 65.2028F);
        shape.cubicTo(92.9943F, 53.6265F, 83.5522F, 38.67F, 75.3036F, 26.9679F);
        shape.cubicTo(67.3045F, 15.6198F, 59.3864F, 8.20536F, 50.0F, 0.930851F);
        shape.cubicTo(40.6136F, 8.20536F, 32.6955F, 15.6198F, 24.6964F, 26.9679F);
        shape.cubicTo(16.4478F, 38.67F, 7.00569F, 53.6265F, 7.17553F, 65.2028F);
        shape.cubicTo(7.32701F, 75.5284F, 15.6016F, 84.649F, 25.7568F, 84.4609F);
        shape.cubicTo(36.1F, 84.2694F, 41.742F, 76.1865F, 43.2181F, 65.9574F);
        shape.lineTo(47.54F, 65.9574F);
        shape.cubicTo(47.54F, 65.9574F, 47.0745F, 73.3377F, 45.8013F, 80.7357F);
        shape.cubicTo(44.5196F, 88.1829F, 40.6247F, 98.9362F, 40.6247F, 98.9362F);
        // This is the same straight-line cubic as in the club, returning along y = 98.9362 to the
        // start point.
        shape.cubicTo(40.6247F, 98.9362F, 50.0F, 98.9362F, 50.0F, 98.9362F);
        shape.close();
        return shape;
    }
}
