// Stand-in for the result of a Google sign-in: the account, if any, and the status.
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class AccountSignInResult {
    public final GoogleSignInAccount account;
    public final Status status;

    public AccountSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }
}
