/*
 * Receives the outcomes of sign-in tasks for SignInFragment. The mode picks whether a result is
 * handled or the clients are simply cleared, and onSuccess launches the returned Intent.
 */
package app.game.board;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import j3.b_2;
import tasks.ResultTask;
import tasks.SuccessListener;

public final class SignInListener implements b_2, SuccessListener {
	public final int mode;
	public final SignInFragment activity;

	/**
	 * In mode 0, a task whose f() is true hands its result over as an account. Otherwise, and in
	 * every other mode, both clients are cleared.
	 */
	@Override
	public final void g(ResultTask task) {
		SignInFragment activity = this.activity;

		switch (mode) {
			case 0:
				if (task.f())
					activity.handleSignedInAccount((GoogleSignInAccount) task.getResult());
				else {
					// Both clients are nulled before the notification, so onSignInStateChanged
					// sees a signed-out state.
					activity.scoresClient = activity.playersClient = null;
					activity.onSignInStateChanged();
				}

				break;

			default:
				activity.scoresClient = activity.playersClient = null;
				activity.onSignInStateChanged();
				break;
		}
	}

	/**
	 * Request code 1236 keeps this result apart from the 9001 used to start sign-in in MenuAction.
	 */
	@Override
	public final void onSuccess(Object intent) {
		activity.startActivityForResult((Intent) intent, 1236);
	}

	public SignInListener(SignInFragment activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
}
