/*
 * Holds one final RistGame reference supplied at construction, with no behaviour of its own.
 */
package app.game.board;

public final class MenuItem {
	public final RistGame item;

	public MenuItem(RistGame item) {
		this.item = item;
	}
}
