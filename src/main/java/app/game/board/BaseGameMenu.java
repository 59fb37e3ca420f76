/*
 * An abstract GameMenu that passes null for all four constructor arguments and sets DEFAULT_INDEX
 * to 0.
 */
package app.game.board;

public abstract class BaseGameMenu extends GameMenu {
	public static final int DEFAULT_INDEX;

	static {
		DEFAULT_INDEX = 0;
	}

	protected BaseGameMenu() {
		super(null, null, null, null);
	}
}
