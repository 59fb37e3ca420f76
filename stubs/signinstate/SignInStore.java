// Stand-in for the Google sign-in storage: the saved account and options, in memory for the running application.
package signinstate;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * One store per application; a new application starts signed out. savedOptions is read under the
 * store's lock.
 */
public class SignInStore {
    private static SignInStore instance;

    private final Context context;
    private GoogleSignInAccount savedAccount;
    public GoogleSignInOptions savedOptions;

    private SignInStore(Context context) {
        this.context = context;
    }

    public static synchronized SignInStore getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application)
            instance = new SignInStore(application);
        return instance;
    }

    public synchronized GoogleSignInAccount getSavedAccount() {
        return savedAccount;
    }

    public synchronized void saveAccount(GoogleSignInAccount account) {
        savedAccount = account;
    }

    public synchronized void saveOptions(GoogleSignInOptions options) {
        savedOptions = options;
    }

    public synchronized void clear() {
        savedAccount = null;
        savedOptions = null;
    }
}
