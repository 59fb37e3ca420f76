// Stand-in for the Google sign-in options: the scopes and flags a sign-in asks for, kept as given.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GoogleSignInOptions {
    /** u: asked for with an ID token; v: the games scope that w implies; w: the full games scope. */
    public static final Scope u = new Scope("openid");
    /**
     * Short names here; Google's games scope constants hold full scope URLs, so they never equal
     * these.
     */
    public static final Scope v = new Scope("games_lite");
    public static final Scope w = new Scope("games");
    /** The defaults of a games sign-in: scope v only, no account, no token, no extensions. */
    public static final GoogleSignInOptions t = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(v)), null,
            false, false, false, null, null, null, null);

    public final ArrayList<Scope> j;
    public final Account k;
    public final boolean l, m, n;
    public final String o, p;
    public final HashMap<Object, Object> q;
    public final String r;

    /**
     * The version is not kept. j: scopes, k: account, l: ID token requested, m: server auth code
     * requested, n: refresh token forced, o: server client id, p: hosted domain, q: extensions, r: log
     * session id.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, HashMap<?, ?> extensions, String logSessionId) {
        j = new ArrayList<>(scopes);
        k = account;
        l = idTokenRequested;
        m = serverAuthCodeRequested;
        n = forceCodeForRefreshToken;
        o = serverClientId;
        p = hostedDomain;
        q = L(extensions);
        r = logSessionId;
    }

    /** A copy of the extensions, keyed as given; null gives an empty map. */
    public static HashMap<Object, Object> L(HashMap<?, ?> extensions) {
        return extensions == null ? new HashMap<>() : new HashMap<>(extensions);
    }
}
