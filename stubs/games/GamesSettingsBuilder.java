// Stand-in for the builder of Play Games client settings.
package games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GamesSettingsBuilder {
    public GoogleSignInAccount account;
    public int flags;

    /** The argument is not kept. */
    public GamesSettingsBuilder(int unused) {
    }

    public GamesSettings build() {
        return new GamesSettings(account, flags);
    }
}
