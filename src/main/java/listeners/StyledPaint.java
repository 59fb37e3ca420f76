package listeners;

import android.app.Activity;

import com.zenvario.ristikontra.MainActivity;

import games.Player;
import tasks.SuccessListener;

/**
 * Receives the signed-in player and stores the player's name as the name of seat 0.
 */
public final class StyledPaint implements SuccessListener {
    public final Activity activity;

    public StyledPaint(Activity activity) {
        this.activity = activity;
    }

    /**
     * The casts throw if the activity is not a MainActivity or the result is not a Player.
     */
    @Override
    public final void onSuccess(Object player) {
        ((MainActivity) activity).game.saveUsername(((Player) player).getDisplayName());
    }
}
