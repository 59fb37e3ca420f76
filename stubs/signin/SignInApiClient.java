// Stand-in for the Google sign-in client: the account is kept in SignInStore, in memory, no network.
package signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import apiclient.ConnectionClient;
import convert.ResultConverter;
import signinstate.SignInStore;
import tasks.ResultTask;

/**
 * The sign-in screen is played by whoever answers the Intent of e(): its result Intent holds the account
 * under "googleSignInAccount" (or a Status under "googleSignInStatus").
 */
public abstract class SignInApiClient {
    public static final ResultConverter RESULT_CONVERTER = result -> result.account;

    public final ConnectionClient apiClient = new ConnectionClient();
    public final Context context;
    public final GoogleSignInOptions options;

    protected SignInApiClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    /** 3 would fail every silent sign-in at once; here a silent sign-in can always be tried. */
    public int signInMode() {
        return 1;
    }

    /** The sign-in screen's Intent. The options are saved now, to go with the account it answers with. */
    public Intent e() {
        SignInStore.getInstance(context).saveOptions(options);
        return new Intent("signin.action.SIGN_IN");
    }

    /** Signs out: the store is cleared at once, and the returned task is already complete. */
    public ResultTask f() {
        SignInStore.getInstance(context).clear();
        ResultTask task = new ResultTask();
        task.setResult(null);
        return task;
    }
}
