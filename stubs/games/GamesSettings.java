// Stand-in for the settings of a Play Games client: the signed-in account and the client flags.
package games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GamesSettings {
    public final GoogleSignInAccount account;
    public final int flags;

    public GamesSettings(GoogleSignInAccount account, int flags) {
        this.account = account;
        this.flags = flags;
    }
}
