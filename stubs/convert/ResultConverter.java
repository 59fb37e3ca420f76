// Stand-in for the converter from a sign-in result to the value its task completes with.
package convert;

import signin.AccountSignInResult;

public interface ResultConverter {
    Object convert(AccountSignInResult result);
}
