/*
 * Mutable record for one icon: its bitmap, alignment, label and owning layer, plus float position,
 * rotation and hand point and int avatar coordinates, all set directly by callers.
 */
package app.game.board;

import android.graphics.Bitmap;

import app.cards.Layer;
import app.util2.Host;

public final class IconState {
    public Bitmap bitmap;
    public int align;
    public String label;
    public Layer owner;
    public float posX;
    public float posY;
    public float rotation;
    public float handX;
    public float handY;
    public int avatarX;
    public int avatarY;

    public IconState(String str) {
        this.label = str;
    }

    /**
     * A Host is stored as the owner Layer; the single-argument constructor leaves owner null.
     */
    public IconState(Host host, String str) {
        this.owner = host;
        this.label = str;
    }
}
