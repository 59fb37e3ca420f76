package app.bubble;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final CardImageLoader manager;

    public SoundLoadListener(CardImageLoader cardImageLoader) {
        this.manager = cardImageLoader;
    }

    /**
     * Marks every slot waiting in state 2 whose load id matches the finished sample; the status
     * argument is ignored, so failed loads are marked too.
     */
    @Override
    public final void onLoadComplete(SoundPool soundPool, int i, int i2) {
        for (int i3 = 0; i3 < this.manager.slots.size(); i3++) {
            SoundSlot soundSlot = (SoundSlot) this.manager.slots.get(this.manager.slots.keyAt(i3));
            if (soundSlot.state == 2 && soundSlot.loadId == i) {
                soundSlot.loaded = true;
            }
        }
    }
}
