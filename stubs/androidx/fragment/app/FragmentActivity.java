// Stand-in for androidx's FragmentActivity: the real one can't be used here, and its callers need only Activity's API.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Has no fragment manager, unlike androidx's FragmentActivity, which extends ComponentActivity.
 */
public class FragmentActivity extends Activity {
}
