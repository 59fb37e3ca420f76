package app.game.board;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import j3.b_2;
import j3.d_2;
import j3.n_2;

/**
 * Callback for sign-in tasks; mode 0 handles the sign-in result, any other mode clears the
 * clients.
 */
public final class SignInListener implements b_2, d_2 {
	public final int mode;
	public final SignInFragment activity;

	@Override
	public final void g(n_2 task) {
		SignInFragment activity = this.activity;

		switch (mode) {
			case 0:
				// On a failed task both clients are cleared so the rest of the app sees a
				// signed-out state.
				if (task.f())
					activity.handleSignedInAccount((GoogleSignInAccount) task.c());
				else {
					activity.scoresClient = activity.achievementsClient = null;
					activity.onSignInStateChanged();
				}

				break;

			default:
				activity.scoresClient = activity.achievementsClient = null;
				activity.onSignInStateChanged();
				break;
		}
	}

	@Override
	public final void d(Object intent) {
		activity.startActivityForResult((Intent) intent, 1236);
	}

	public SignInListener(SignInFragment activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
}
