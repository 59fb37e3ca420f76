package app.cards;

/** The board's pool of cards; the size argument is not kept. */
public final class CardPool {
    /**
     * Nothing is built or checked; any size is accepted, including zero or a negative one.
     */
    public CardPool(int size) {
    }
}
