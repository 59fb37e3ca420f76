/*
 * Called by SoundPool when a sample finishes loading. It scans every slot of the loader and marks
 * as loaded each slot in state 2 whose loadId equals the finished sample id.
 */
package app.bubble;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final CardImageLoader loader;

    public SoundLoadListener(CardImageLoader cardImageLoader) {
        this.loader = cardImageLoader;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        for (int index = 0; index < this.loader.slots.size(); index++) {
            SoundSlot soundSlot = this.loader.slots.get(this.loader.slots.keyAt(index));
            if (soundSlot.state == 2 && soundSlot.loadId == sampleId) {
                soundSlot.loaded = true;
            }
        }
    }
}
