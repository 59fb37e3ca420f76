/*
 * Load record for one entry. A loadId of -1 puts the slot in state 1 and any other value puts it
 * in state 2, where SoundLoadListener can mark it loaded.
 */
package app.bubble;

import android.graphics.Bitmap;

public final class SoundSlot {
    public Bitmap bitmap;
    public int id = -1;
    public int loadId = -1;
    public boolean loaded = false;
    public int state = 1;

    public SoundSlot(int id, int loadId) {
        this.loadId = loadId;
        if (loadId != -1) {
            this.state = 2;
        } else {
            this.state = 1;
        }
        this.id = id;
    }
}
