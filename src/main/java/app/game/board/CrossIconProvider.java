/*
 * Supplies the vector path for a button icon: either a club taken from ShapeIcons or an X-shaped
 * cross built in place, chosen by a shape number fixed at construction.
 */
package app.game.board;

import app.bubble.EvenOddPath;
import app.bubble.PathShapeDrawable;
import app.cards.ShapeIcons;

/**
 * Draws either a club (the leaderboard button) or an X-shaped cross.
 */
public final class CrossIconProvider extends PathShapeDrawable {
    /**
     * 1 selects the cross; 0 and every other value select the club.
     */
    public final int shape;

    public CrossIconProvider() {
        super();
        // The no-argument constructor always gives the cross.
        this.shape = 1;
    }

    public CrossIconProvider(String name, int shape) {
        super(name, 100);
        this.shape = shape;
    }

    @Override
    public final EvenOddPath createPath() {
        // Shape 0 and any unknown shape fall back to the club.
        switch (this.shape) {
            case 0:
                return ShapeIcons.clubPath();
            case 1:
                // X-shaped cross with rounded arm ends
                EvenOddPath shapePath = ShapeIcons.sharedPath;
                shapePath.reset();
                // The outline is symmetric about 128,128: the notches between the arms sit 28
                // units from the centre, and each cubic rounds one corner of an arm tip.
                shapePath.moveTo(79.0f, 50.0f);
                shapePath.lineTo(128.0f, 100.0f);
                shapePath.lineTo(177.0f, 50.0f);
                shapePath.cubicTo(180.905f, 46.0948f, 188.095f, 46.0948f, 192.0f, 50.0f);
                shapePath.lineTo(206.0f, 64.0f);
                shapePath.cubicTo(209.905f, 67.9052f, 209.905f, 75.0948f, 206.0f, 79.0f);
                shapePath.lineTo(156.0f, 128.0f);
                shapePath.lineTo(206.0f, 177.0f);
                shapePath.cubicTo(209.905f, 180.905f, 209.905f, 188.095f, 206.0f, 192.0f);
                shapePath.lineTo(192.0f, 206.0f);
                shapePath.cubicTo(188.095f, 209.905f, 180.905f, 209.905f, 177.0f, 206.0f);
                shapePath.lineTo(128.0f, 156.0f);
                shapePath.lineTo(79.0f, 206.0f);
                shapePath.cubicTo(75.0948f, 209.905f, 67.9052f, 209.905f, 64.0f, 206.0f);
                shapePath.lineTo(50.0f, 192.0f);
                shapePath.cubicTo(46.0948f, 188.095f, 46.0948f, 180.905f, 50.0f, 177.0f);
                shapePath.lineTo(100.0f, 128.0f);
                shapePath.lineTo(50.0f, 79.0f);
                shapePath.cubicTo(46.0948f, 75.0948f, 46.0948f, 67.9052f, 50.0f, 64.0f);
                shapePath.lineTo(64.0f, 50.0f);
                shapePath.cubicTo(67.9052f, 46.0948f, 75.0948f, 46.0948f, 79.0f, 50.0f);
                shapePath.close();
                return shapePath;
            default:
                return ShapeIcons.clubPath();
        }
    }
}
