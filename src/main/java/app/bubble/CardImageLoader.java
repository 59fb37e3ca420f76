package app.bubble;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.util.SparseArray;

/**
 * The game's resource cache: drawables decoded to bitmaps and sounds loaded into the pool, each
 * in a slot keyed by its resource id.
 */
public final class CardImageLoader {
    /**
     * One cache for the whole process, so each resource id is decoded or loaded only once.
     */
    public static final CardImageLoader instance = new CardImageLoader();
    // The same object as instance.
    public static final CardImageLoader cache = instance;
    // Made by CardSounds.loadSounds when the sounds are first loaded.
    public static SoundPool soundPool = null;

    // Set by StripedGameView.
    public Context context = null;
    /**
     * Drawables and sounds share this map, so a drawable id and a raw sound id must not collide;
     * request gives a drawable's slot -1 as its second argument.
     */
    public final SparseArray<SoundSlot> slots = new SparseArray<SoundSlot>();

    /** Queues a drawable; prepare decodes it. */
    public final void request(int resId) {
        // An existing slot is kept, so a second request does not drop a bitmap that is already
        // decoded.
        if (slots.get(resId) == null) {
            slots.put(resId, new SoundSlot(resId, -1));
        }
    }

    /** The drawable's bitmap, decoded now when it is not decoded yet. */
    public final Bitmap getBitmap(int resId) {
        // Calling request first makes sure the slot exists, so slot is never null below.
        request(resId);
        SoundSlot slot = slots.get(resId);
        if (slot.bitmap == null) {
            // This needs context to be set. A failed decode leaves bitmap null, so the next call
            // tries again.
            slot.bitmap = decode(context.getResources(), resId);
        }
        return slot.bitmap;
    }

    /** Decodes every queued drawable; true once all of them are ready. */
    public final boolean prepare(Canvas canvas, Resources resources) {
        boolean ready = true;
        for (int i = 0; i < slots.size(); i++) {
            SoundSlot slot = slots.valueAt(i);
            // Slots in any other state, and slots that are already decoded, are skipped and do not
            // make ready false.
            if (slot.state == 1 && slot.bitmap == null) {
                slot.bitmap = decode(resources, slot.id);
                // One failed decode makes the result false, but the loop still decodes the rest.
                ready &= slot.bitmap != null;
            }
        }
        return ready;
    }

    private static Bitmap decode(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId, new DensityBitmapOptions());
    }
}
