package com.google.android.gms.internal.ads;

import android.media.SoundPool;

import com.zenvario.ristikontra.R;

import java.util.ArrayList;
import java.util.List;

import app.bubble.CardImageLoader;
import app.bubble.SoundLoadListener;
import app.bubble.SoundSlot;
import app.cards.Card;

/**
 * The board's sound helper: the cards whose landing is still to play a sound, and the loading of
 * the game's sounds.
 */
public final class CardSounds {
    /**
     * randomPlaySound picks only from the first five entries, so those must stay the five card
     * sounds.
     */
    private static final int[] sounds = {
        R.raw.play1, R.raw.play2, R.raw.play3, R.raw.play4, R.raw.play5,
        R.raw.win0, R.raw.win1, R.raw.win2 };

    // How many sounds may play at once.
    public final int streams;
    // The board removes a card and plays its sound once the card reaches its place.
    public final List<Card> landingCards = new ArrayList<Card>();

    public CardSounds(int streams) {
        this.streams = streams;
    }

    public final void addLanding(Card card) {
        landingCards.add(card);
    }

    /** Loads the eight sounds into the pool, each in a slot keyed by its raw id, once. */
    public final void loadSounds(CardImageLoader loader) {
        if (CardImageLoader.soundPool == null) {
            // The pool is made once and shared through CardImageLoader; streams only counts on the
            // first call.
            CardImageLoader.soundPool = new SoundPool.Builder().setMaxStreams(streams).build();
            // The listener is set before any load starts, so no completion goes unreported.
            CardImageLoader.soundPool.setOnLoadCompleteListener(new SoundLoadListener(loader));
        }
        for (int res : sounds) {
            // Sounds that already have a slot are not loaded again, so repeated calls add nothing.
            if (loader.slots.get(res) == null) {
                // This needs loader.context to be set; the slot keeps the sound id returned by the
                // pool.
                loader.slots.put(res, new SoundSlot(res, CardImageLoader.soundPool.load(loader.context, res, 1)));
            }
        }
    }

    /** One of the five card sounds, picked at random. */
    public static int randomPlaySound() {
        // Math.random() stays below 1, so the index is 0 to 4 and never picks a win sound.
        return sounds[(int) (Math.random() * 5)];
    }
}
