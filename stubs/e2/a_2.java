// Stand-in for the Google sign-in client of an activity.
package e2;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import signin.SignInApiClient;

public class a_2 extends SignInApiClient {
    public a_2(Activity activity, GoogleSignInOptions options) {
        super(activity, options);
    }
}
