package app.game.board;

import android.content.SharedPreferences;

import app.bubble.CardImageLoader;
import app.bubble.ElementListener;
import app.bubble.FocusElement;
import app.bubble.SliderItem;

/**
 * Handles the board's own buttons and the in-game menu's controls. option is the picker index,
 * the toggle state (0 or 1), or for the slider 0 while moving and 1 on release.
 */
public final class ButtonCallback implements ElementListener {
	public final BoardView board;
	public final int action;

	public ButtonCallback(BoardView board, int action) {
		this.board = board;
		this.action = action;
	}

	@Override
	public final void onElementAction(FocusElement element, int option) {
		final BoardView board = this.board;
		// One editor per call; each branch applies only its own key.
		final SharedPreferences.Editor editor = board.prefs.edit();

		switch (action) {
			case 0:
				// the info button opens the rules screen, or closes it when open
				if (board.state == 4)
					board.goBack();
				else
					board.showInfo();
				break;

			case 1:
				// the gear button opens the menu, or closes it when open
				if (board.state == 3) {
					board.cancelPending();
				} else {
					// The old state is saved before state becomes 3; the other order would save 3
					// itself.
					board.previousState = board.state;
					board.state = 3;
					// The board's children are emptied when the menu opens.
					board.children.clear();
				}
				break;

			case 2:
				board.appContext.activity.finish();
				break;

			// Each pair of cases here shares one handler.
			case 3:
			case 9:
				// with cards still held this marks the round abandoned and shows the result screen
				board.endRound();
				break;

			case 4:
				// option indexes cardBacks directly; an index out of range throws.
				board.cardBack = board.cardBacks[option];
				editor.putString("cardBack", board.cardBack.text).apply();
				break;

			case 5:
				board.cardSet = board.cardSets[option];
				editor.putString("cardSet", board.cardSet.getName()).apply();
				board.cardSet.applyTo(CardImageLoader.instance, null);
				// the card width follows the new set's aspect
				board.onResize();
				break;

			case 6:
			case 10:
				// The field and the stored preference are set from the same value in one step.
				editor.putBoolean("tooltips", board.enabled = option != 0).apply();
				break;

			case 7:
			case 11:
				// This is stored as an int, 1 or 0, not as a boolean.
				editor.putInt("sfx", (board.soundEnabled = option != 0) ? 1 : 0).apply();
				// loadSounds skips slots that are already filled, so switching sound on again
				// reloads nothing.
				if (board.soundEnabled)
					board.cardSounds.loadSounds(CardImageLoader.instance);
				break;

			// Slider progress 0 to 1 gives a speed of 0.4 to 2.4; for example, 0.3 gives 1.0.
			case 8:
			case 12:
				// the inverse of the menu's (animationSpeed - 0.4) * 0.5
				board.animationSpeed = 0.4f + 2 * ((SliderItem) element).progress;
				// Only the release (option 1) is saved; while the slider moves, the speed changes
				// with no write.
				if (option == 1)
					editor.putFloat("anispeed", board.animationSpeed).apply();
				break;
		}
	}
}
