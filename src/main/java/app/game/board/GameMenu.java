/*
 * Lays out the in-game menu as elements in fractional screen coordinates. Layout mode 1 stacks
 * everything in one column, and any other mode splits it into two columns. Each element gets a
 * ButtonCallback with its own id, so mode 1 and the other modes use different ids for the same
 * controls. The layout always ends with a leaderboard row, which leaves room for a second square
 * button when signed in.
 */
package app.game.board;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.RectF;

import app.bubble.CheckToggle;
import app.bubble.IconTextDrawable;
import app.bubble.RoundRectElement;
import app.bubble.SliderItem;
import app.bubble.TextDrawable;

import com.zenvario.ristikontra.R;

import java.util.ArrayList;

public abstract class GameMenu extends BoardView {
	public final ScoreSyncListener session;
	public final boolean tooltipsEnabled;

	@Override
	public final void layoutMenu(ArrayList elements) {
		// In mode 1 with tileAspect below 1.7, the icon size scales with the aspect. For example,
		// 0.85 gives iconSize 0.06, margin 0.015 and y1 0.04.
		final float iconSize = layoutMode == 1? (tileAspect < 1.7f? tileAspect * 0.12f / 1.7f : 0.11f) : tileAspect * 0.12f,
				margin = 0.25f * iconSize, y1 = 0.6667f * iconSize;
		final float left = layoutMode == 1? 0.15f : 0.1f, right = layoutMode == 1? 0.75f : 0.425f;
		final Resources res = resources;
		final boolean tips = tooltipsEnabled;
		float maxY, y;

		if (layoutMode == 1) {
			y = y1 + margin * 2;

			// RectF arguments evaluate left to right, so top reads the old y and "y += iconSize"
			// makes the bottom. This leaves y at the element's lower edge for the next one.
			elements.add(new RoundRectElement(new ButtonCallback(this, 3),
					new RectF(left, y, right, y += iconSize), new IconTextDrawable(res.getString(
					R.string.game_forfeit), 0)));

			if (tips)
				elements.add(new CheckToggle(new ButtonCallback(this, 6),
						new RectF(left, y += margin * 2, right, y += iconSize),
						new TextDrawable(res.getString(R.string.game_tooltips)), enabled));

			elements.add(new CheckToggle(new ButtonCallback(this, 7),
					new RectF(left, y += margin * 2, right, y += iconSize),
					new TextDrawable(res.getString(R.string.game_soundfx)), soundEnabled));

			// The slider value maps animationSpeed linearly, so animationSpeed 0.4 shows as 0 and 2.4 as
			// 1.
			elements.add(new SliderItem(new ButtonCallback(this, 8),
					new RectF(left, y += margin, right, y += iconSize),
					res.getString(R.string.game_anispeed), (animationSpeed - 0.4f) * 0.5f));

			// The card and option panels share one row, split between 0.43 and 0.47, and maxY
			// records that row's bottom.
			addCardPanel(new RectF(left, y += margin * 2, 0.43f, maxY = y + iconSize * 2));
			addOptionPanel(new RectF(0.47f, y, right, maxY));
		} else {
			final float top = y1 + margin * 2;

			y = top;

			elements.add(new RoundRectElement(new ButtonCallback(this, 9),
					new RectF(left, y, right, y += iconSize), new IconTextDrawable(res.getString(
					R.string.game_forfeit), 0)));

			// the left column ends below the tooltips toggle, or below the forfeit button without it
			maxY = y;

			if (tips)
				elements.add(new CheckToggle(new ButtonCallback(this, 10),
						new RectF(left, y + margin * 2, right, maxY = y + margin * 2 + iconSize),
						new TextDrawable(res.getString(R.string.game_tooltips)), enabled));

			// The sound toggle spans top to y, exactly the forfeit button's row, in the right
			// column.
			elements.add(new CheckToggle(new ButtonCallback(this, 11),
					new RectF(0.475f, top,
							0.8f, y), new TextDrawable(res.getString(R.string.game_soundfx)), soundEnabled));

			elements.add(new SliderItem(new ButtonCallback(this, 12),
					new RectF(0.475f, y += margin, 0.8f, y += iconSize),
					res.getString(R.string.game_anispeed), (animationSpeed - 0.4f) * 0.5f));

			// These panels only move y. The leaderboard row below follows maxY, which is the end
			// of the left column.
			addCardPanel(new RectF(0.475f, y += margin * 2, 0.625f, y + iconSize * 2));
			addOptionPanel(new RectF(0.65f, y, 0.8f, y + iconSize * 2));
		}

		// session.board has to be a SignInFragment; otherwise this cast throws.
		boolean isSignedIn = ((SignInFragment) session.board).isSignedIn();

		// When signed in, the leaderboard button stops margin + iconSize short of right. That
		// leaves a gap and a square slot for the button below.
		elements.add(new RoundRectElement(new MenuActionListener(this, 0), new RectF(
				left, y = maxY + margin * 2, isSignedIn? right - (margin + iconSize) : right,
				maxY = y + iconSize), new CrossIconProvider(res.getString(R.string.game_leaderboard), 0)));

		if (isSignedIn)
			elements.add(new RoundRectElement(new MenuActionListener(this, 1), new RectF(
					right - iconSize, y, right, maxY), new CrossIconProvider()));
	}

	/**
	 * This constructor always sets tooltipsEnabled to true, so layoutMenu always adds the tooltip
	 * toggle.
	 */
	public GameMenu(Resources resources, AppContext appContext, SharedPreferences prefs, ScoreSyncListener session) {
		super(resources, appContext, prefs);
		this.session = session;
		tooltipsEnabled = true;
	}
}
