/*
 * Manages sign-in to the games service and routes leaderboard traffic through the clients it
 * builds. A saved account triggers a silent sign-in on resume, while an interactive sign-in
 * returns through onActivityResult; a successful account goes to handleSignedInAccount, which
 * creates the clients, notifies the subclass and replays queued work. Score submission,
 * leaderboard display and pending score lookups all go through scoresClient and do nothing while
 * it is null. A failed sign-in resets both clients before notifying the subclass.
 */
package app.game.board;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.d41;
import com.google.android.gms.internal.ads.xn1;

import api.RemoteApi;
import api.RemoteApiException;
import apiclient.ConnectionClient;
import apiclient.OptionalResult;
import apiclient.ResultHolder;
import apiclient.TaskCallBuilder;
import bridge.ResultTaskBridge;
import convert.ResultConverter;
import games.GamesApis;
import games.GamesSettings;
import games.GamesSettingsBuilder;
import gamesclient.GamesApiClient;
import gamesclient.SubmitScoreCall;
import logging.DebugLogger;
import signin.AccountSignInResult;
import signin.SignInApiClient;
import signinstate.SignInLogging;
import signinstate.SignInStore;
import signinstate.SilentSignInCall;
import tasks.MainExecutors;
import tasks.MainThreadExecutor;
import tasks.ResultTask;
import tasks.SuccessListenerEntry;
import tasks.TaskSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Both games clients are null while signed out. Scores and a leaderboard requested before sign-in
 * are held and replayed once an account arrives.
 */
public abstract class SignInFragment extends FragmentActivity {
    public GamesApiClient scoresClient, playersClient;
    /**
     * Maps a lookup key to the menu item whose game receives the result; entries are read but not
     * removed when flushed.
     */
    public final HashMap<String, MenuItem> pendingScores = new HashMap<>();
    /**
     * showLeaderboard itself does not set this; it returns without storing the id when signed out.
     */
    public String pendingLeaderboardId;
    public SignInApiClient signInClient;

    public SignInFragment() {
        pendingLeaderboardId = null;
    }

    /**
     * Called both after the clients are created and after they are cleared, so implementations
     * must handle both clients being null.
     */
    public abstract void onSignInStateChanged();

    public final void submitPendingScores() {
        if (scoresClient == null)
            return;
        // Each entry issues its own request with its own ScoreSyncListener, and the entry is
        // queued before notifyListeners is called so the listener is present when delivery is
        // attempted on the main executor.
        for (Map.Entry<String, MenuItem> pscore : pendingScores.entrySet()) {
            final MenuItem scoreItem = pscore.getValue();
            // Null items are skipped without issuing a request.
            if (scoreItem == null)
                continue;
            RemoteApi client = scoresClient;
            TaskCallBuilder call = new TaskCallBuilder();
            call.call = new xn1(2, pscore.getKey());
            call.methodKey = 6633;
            ResultTask task = client.execute(0, call.build());
            ScoreSyncListener listener = new ScoreSyncListener(this, scoreItem);
            MainThreadExecutor executor = MainExecutors.MAIN;
            SuccessListenerEntry entry = new SuccessListenerEntry(executor, listener);
            task.listenerQueue.add(entry);
            task.notifyListeners();
        }
    }

    /**
     * The clients are built before onSignInStateChanged so the callback can see them. Pending work
     * is flushed afterwards, and the pending leaderboard is cleared only after its request is
     * issued.
     */
    public final void handleSignedInAccount(GoogleSignInAccount account) {
        androidx.activity.result.e_2 api = GamesApis.API;
        // Checked before any client is built, so a null account leaves the existing clients
        // unchanged.
        if (account == null)
            throw new NullPointerException("GoogleSignInAccount must not be null");
        // The two clients are built from separate but identical settings, each carrying the same
        // account and the same flag value.
        GamesSettingsBuilder scoresSettings = new GamesSettingsBuilder(0);
        scoresSettings.account = account;
        scoresSettings.flags = 1052947;
        GamesSettings settings = scoresSettings.build();
        scoresClient = new GamesApiClient(this, settings);
        GamesSettingsBuilder playersSettings = new GamesSettingsBuilder(0);
        playersSettings.account = account;
        playersSettings.flags = 1052947;
        GamesSettings settings1 = playersSettings.build();
        playersClient = new GamesApiClient(this, settings1);
        onSignInStateChanged();
        submitPendingScores();
        if (pendingLeaderboardId != null) {
            showLeaderboard(pendingLeaderboardId);
            pendingLeaderboardId = null;
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Only a saved account with no players client yet triggers a silent attempt; any
            // failure in resume or in the attempt is printed, not rethrown, so the activity keeps
            // running.
            if (isSignedIn() && playersClient == null)
                trySilentSignIn();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void trySilentSignIn() {
        final SignInApiClient config = signInClient;
        final ConnectionClient apiClient = config.apiClient;
        final Context context = config.context;
        final GoogleSignInOptions optionsApi = (GoogleSignInOptions) config.options;
        // When this mode is set and nothing saved is eligible, no silent call is made and a failed
        // result is produced directly.
        final boolean requestProfile = config.signInMode() == 3;
        final DebugLogger log = SignInLogging.LOGGER;
        OptionalResult optRes;
        log.debug("silentSignIn()");
        log.debug("getEligibleSavedSignInResult()");
        d41.j(optionsApi);
        final SignInStore store = SignInStore.getInstance(context);
        final GoogleSignInOptions lastUsed;
        // The saved options are read under the store's lock; the saved account is fetched later in
        // a separate call.
        synchronized (store) {
            lastUsed = store.savedOptions;
        }
        AccountSignInResult eligibleResult = null;
        if (lastUsed != null) {
            Account a1 = lastUsed.k;
            Account a2 = optionsApi.k;
            // A saved sign-in is reused only if both options name the same default account (or
            // both name none), the requested options pass the m and l checks, and the saved j
            // collection contains every requested element; copying into sets ignores order and
            // duplicates.
            boolean sameDefAccount = (a1 == null ? a2 == null :
                    a1.equals(a2));
            boolean grantedForceRefreshToken = !optionsApi.m;
            boolean backwardsCompatible = (!optionsApi.l)
                    || (lastUsed.l
                    && d41.K(optionsApi.o, lastUsed.o));
            if (sameDefAccount && grantedForceRefreshToken && backwardsCompatible
                    && new HashSet<>(new ArrayList<>(lastUsed.j)).containsAll(
                            new HashSet<>(new ArrayList<>(optionsApi.j)))) {
                GoogleSignInAccount saved = SignInStore.getInstance(context).getSavedAccount();
                // a saved account is only reused until 5 minutes before it expires
                if (saved != null && !(System.currentTimeMillis() / 1000L
                        >= saved.p + -300L))
                    eligibleResult = new AccountSignInResult(saved, Status.n);
            }
        }
        if (eligibleResult != null) {
            log.debug("Eligible saved sign in result found");
            // Each of the three branches ends with an OptionalResult, so the bridge below treats
            // an instant saved result, a direct failure and a queued silent call in the same way.
            BasePendingResult pending = new ResultHolder(apiClient, 1);
            pending.setResult(eligibleResult);
            optRes = new OptionalResult(pending);
        } else if (requestProfile) {
            eligibleResult = new AccountSignInResult(null, new Status(null, 4));
            BasePendingResult pending = new ResultHolder(apiClient, 1);
            pending.setResult(eligibleResult);
            optRes = new OptionalResult(pending);
        } else {
            log.debug("trySilentSignIn()");
            SilentSignInCall op = new SilentSignInCall(apiClient, context, optionsApi);
            apiClient.dispatcher.enqueue(0, op);
            optRes = new OptionalResult(op);
        }
        ResultConverter cb = SignInApiClient.RESULT_CONVERTER;
        TaskSource maybeSignedIn = new TaskSource();
        // The bridge passes the outcome through RESULT_CONVERTER into maybeSignedIn's task, where
        // SignInListener with code 0, registered against this activity, handles it.
        ResultTaskBridge shim = new ResultTaskBridge(optRes, maybeSignedIn, cb);
        optRes.addStatusListener(shim);
        ResultTask task = maybeSignedIn.task;
        task.addListener(this, new SignInListener(this, 0));
    }

    @Override
    public final void onActivityResult(final int request, final int result, final Intent data) {
        // result of the sign-in intent
        if (request == 9001) {
            DebugLogger log = SignInLogging.LOGGER;
            Status status = Status.p;
            AccountSignInResult result0;
            // A missing intent becomes a failure with the default status, and an intent without an
            // account keeps its own status when it has one.
            if (data == null)
                result0 = new AccountSignInResult(null, status);
            else {
                Status extraStatus = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account != null)
                    result0 = new AccountSignInResult(account, Status.n);
                else
                    result0 = new AccountSignInResult(null,
                            extraStatus != null ? extraStatus : status);
            }
            status = result0.status;
            GoogleSignInAccount account;
            ResultTask task;
            // Success needs both a non-positive status code and an account; otherwise the task is
            // built from the status instead.
            if (status.j <= 0 && (account = result0.account) != null) {
                task = new ResultTask();
                task.setResult(account);
            } else
                task = d41.L(d41.M(status));
            try {
                // lets the checked exception below be caught
                if (false)
                    throw (RemoteApiException) null;
                final GoogleSignInAccount account0 = (GoogleSignInAccount) task.getResult();
                if (account0 != null)
                    handleSignedInAccount(account0);
                else {
                    scoresClient = null;
                    playersClient = null;
                    onSignInStateChanged();
                }
            } catch (RemoteApiException apiException) {
                scoresClient = null;
                playersClient = null;
                onSignInStateChanged();
            }
        } else
            super.onActivityResult(request, result, data);
    }

    public final boolean isSignedIn() {
        // Only the stored account counts, so this can be true while both clients are still null.
        return SignInStore.getInstance(this).getSavedAccount() != null;
    }

    /**
     * Needs scoresClient and returns without storing the id when it is missing; the result goes to
     * SignInListener with code 2 on the main executor.
     */
    public final void showLeaderboard(final String leaderboardId) {
        try {
            RemoteApi client = scoresClient;
            if (client == null)
                return;
            TaskCallBuilder call = new TaskCallBuilder();
            call.call = new xn1(1, leaderboardId);
            call.methodKey = 6631;
            ResultTask task = client.execute(0, call.build());
            SignInListener listener = new SignInListener(this, 2);
            MainThreadExecutor executor = MainExecutors.MAIN;
            SuccessListenerEntry entry = new SuccessListenerEntry(executor, listener);
            task.listenerQueue.add(entry);
            task.notifyListeners();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The call is executed with no listener attached, so a failed submission is not reported, and
     * nothing is queued when signed out.
     */
    public final void submitScore(final long score, final String leaderboardId,
                           final String scoreTag) {
        try {
            RemoteApi client = scoresClient;
            if (client == null)
                return;
            TaskCallBuilder call = TaskCallBuilder.create();
            call.call = new SubmitScoreCall(score, leaderboardId, scoreTag);
            call.methodKey = 6637;
            client.execute(1, call.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
