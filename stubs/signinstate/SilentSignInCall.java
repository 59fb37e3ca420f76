// Stand-in for the silent Google sign-in call: answers with the saved account, no network.
package signinstate;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import apiclient.ConnectionClient;
import signin.AccountSignInResult;

public class SilentSignInCall extends BasePendingResult {
    private final Context context;

    /**
     * Client and options are ignored, unlike the real silent sign-in call.
     */
    public SilentSignInCall(ConnectionClient client, Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    /** Without a saved account the answer is status 4, sign-in required. */
    public void run() {
        GoogleSignInAccount account = SignInStore.getInstance(context).getSavedAccount();
        if (account != null)
            setResult(new AccountSignInResult(account, Status.n));
        else
            setResult(new AccountSignInResult(null, new Status("sign-in required", 4)));
    }
}
