/*
 * Runs the game screen: it creates a striped game view, builds a RistGame from the preferences,
 * the display size and the card art, and installs it as the view's renderer. It also prepares a
 * Google sign-in client from the default sign-in options. When the sign-in state changes and a
 * players client exists, it issues a client call whose success listener runs on the main thread.
 * Pausing stops the view's redraw thread, resuming resets its frame clock, and Back is passed to
 * the board.
 */
package com.zenvario.ristikontra;

import android.accounts.Account;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.d41;

import f3.e_2;

import app.game.board.AnimatedDrawable;
import app.game.board.AppContext;
import app.game.board.BoardView;
import app.game.board.RistGame;
import app.game.board.ScoreSyncListener;
import app.game.board.SignInFragment;
import app.game.board.StripedGameView;

import apiclient.TaskCallBuilder;

import tasks.MainExecutors;
import tasks.MainThreadExecutor;
import tasks.ResultTask;
import tasks.SuccessListenerEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import listeners.StyledPaint;

import app.bubble.IconTextDrawable;

import app.cards.CardIconRenderer;
import app.cards.NordCardFaces;
import app.cards.SlcoDeckStyle;
import app.cards.SpriteSource;

public class MainActivity extends SignInFragment {

    /**
     * This field is static, so it is shared by all instances and reassigned by each onCreate.
     */
    public static SharedPreferences prefs;
    public StripedGameView view;
    public RistGame game;

    @Override
    public final void onSignInStateChanged() {
        // Nothing happens until onCreate has set both the view and the game.
        if (view != null && game != null) {
            if (playersClient != null) {
                // issue the client call and attach a completion listener
                TaskCallBuilder call = new TaskCallBuilder();
                call.call = e_2.i;
                call.methodKey = 6641;
                ResultTask task = playersClient.execute(0, call.build());
                StyledPaint onComplete = new StyledPaint(this);
                MainThreadExecutor executor = MainExecutors.MAIN;
                SuccessListenerEntry listener = new SuccessListenerEntry(executor, onComplete);
                // The listener is queued first and notifyListeners is called after it, so the new
                // entry is already in the queue when listeners are run.
                task.listenerQueue.add(listener);
                task.notifyListeners();
            }
            view.invalidate();
            // In game state 3, the game's children are cleared after the redraw is requested.
            if (game.state == 3) {
                game.children.clear();
            }
        }
    }

    /**
     * super is never called, so Back runs the board's goBack instead of closing the activity. Any
     * failure is printed rather than thrown.
     */
    @Override
    public final void onBackPressed() {
        try {
            if(view != null) {
                AnimatedDrawable r = view.renderer;
                if(r != null) ((BoardView) r).goBack();
                view.invalidate();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        // prefs is set before the game is built, since the game is given this same object.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        view = new StripedGameView(this);
        setContentView(view);
        // The music stream makes the volume keys
        // control game audio.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Any failure while building the options is printed, this method leaves signInClient
        // unassigned, and startup continues.
        try {
            // copy of the default sign-in options, assembled the way their builder does it
            GoogleSignInOptions defaults = GoogleSignInOptions.t;
            d41.j(defaults);
            ArrayList defaultScopes = defaults.j;
            HashSet scopes = new HashSet<>(defaultScopes);
            boolean serverAuthCodeRequested = defaults.m;
            boolean forceCodeForRefreshToken = defaults.n;
            boolean idTokenRequested = defaults.l;
            String serverClientId = defaults.o;
            Account account = defaults.k;
            String hostedDomain = defaults.p;
            HashMap extensions = GoogleSignInOptions.L(defaults.q);
            String logSessionId = defaults.r;
            // When the w scope is present, the v scope is dropped from the set.
            if (scopes.contains(GoogleSignInOptions.w)) {
                Scope implied = GoogleSignInOptions.v;
                if (scopes.contains(implied)) {
                    scopes.remove(implied);
                }
            }
            // Scope u is added when an ID token is requested and there is either no account or at
            // least one scope.
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.u);
            }
            ArrayList scopeList = new ArrayList<>(scopes);
            GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, idTokenRequested,
                    serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions,
                    logSessionId);
            signInClient = new e2.a_2(this, gso);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        final AppContext app = new AppContext(this);
        {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float baseSize;
            // The base size is the smaller of 18% of the short side and 11.2% of the long side.
            // For a 1080 by 1920 pixel screen that is min(194.4, 215.04) = 194.4, and 194.4 × 0.95
            // gives about 184.7.
            if (metrics.widthPixels <= metrics.heightPixels) {
                baseSize = Math.min(metrics.widthPixels * 0.18f, metrics.heightPixels * 0.112f);
            } else {
                baseSize = Math.min(metrics.heightPixels * 0.18f, metrics.widthPixels * 0.112f);
            }
            final float size = baseSize * 0.95f;
            final Resources res = getResources();
            final SharedPreferences pref = prefs;
            final ScoreSyncListener sync = new ScoreSyncListener(this, getResources().getString(R.string.leaderboard));
            // Only NordCardFaces and CardIconRenderer are given the computed size.
            final SpriteSource cardSets[] = new SpriteSource[] {new NordCardFaces(size), new SlcoDeckStyle(), new CardIconRenderer(size)};
            final String defaultCardSet = getResources().getString(R.string.default_cardset);
            final IconTextDrawable cardBacks[] = new IconTextDrawable[] {
                new IconTextDrawable("lines", R.drawable.back_lines),
                new IconTextDrawable("moire", R.drawable.back_moire),
                new IconTextDrawable("hedge", R.drawable.back_hedge)};
            final int[] cardIds = new int[] {48, 31};
            // The game receives the preferences, a score sync listener built from the leaderboard
            // string, three card sets with the default set's name, three card backs and the two
            // ints.
            game = new RistGame(res, app, pref, sync, cardSets, defaultCardSet, cardBacks, cardIds);
        }

        // The swap is skipped when the game is already the view's renderer, so a repeat run does
        // not add it a second time to listeners or focusGroups.
        AnimatedDrawable r = view.renderer;
        // The old renderer is removed from both lists and its focus helper is cleared, so it stops
        // drawing and receiving events.
        if(game != r) {
            ArrayList listeners = view.listeners;
            ArrayList focusGroups = view.focusGroups;
            if(r != null) {
                listeners.remove(r);
                focusGroups.remove(r);
                ((BoardView)r).focusHelper = null;
            }
            view.renderer = game;
            listeners.add(game);
            focusGroups.add(game);
            game.focusHelper = view.helper;
        }

        int bk = 0xffe7a7d6, stripe = 0xff80abbd, aStripe = 0x30000000;
        // The view's colours are written only when one of them differs, and only then is
        // cachedWidth reset to 0.
        if(view.backgroundColor != bk || view.stripeColor != stripe || view.altStripeColor != aStripe) {
            view.backgroundColor = bk;
            view.stripeColor = stripe;
            view.altStripeColor = aStripe;
            view.cachedWidth = 0;
        }
        // The view's own background is set from backgroundColor in either case.
        view.setBackgroundColor(view.backgroundColor);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (view != null) {
            if (view.redrawThread != null) {
                try {
                    // A -1 wake time is queued before joining, and join blocks onPause until the
                    // thread ends. An interrupt is swallowed, and the reference is cleared either
                    // way.
                    view.redrawThread.wakeTimes.put(Long.valueOf(-1));
                    view.redrawThread.join();
                } catch (InterruptedException e) {}
                view.redrawThread = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (view != null) {
            // lastFrameTime restarts at the current uptime on each resume.
            view.lastFrameTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
