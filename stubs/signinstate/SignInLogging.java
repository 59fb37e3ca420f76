// Stand-in for the logger holder of the Google sign-in client.
package signinstate;

import logging.DebugLogger;

public class SignInLogging {
    public static final DebugLogger LOGGER = new DebugLogger("SignIn");
}
