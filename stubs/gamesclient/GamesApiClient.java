// Stand-in for the Play Games leaderboards and players clients: scores kept in memory, no network.
package gamesclient;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.ads.xn1;

import api.RemoteApi;
import apiclient.TaskCall;
import games.AnnotatedResult;
import games.GamesSettings;
import games.Player;
import leaderboard.LeaderboardEntry;
import signinstate.SignInStore;
import tasks.ResultTask;

import java.util.HashMap;

/**
 * The service keeps, per leaderboard id, each player's best score with its tag, for as long as the
 * application runs. Calls run at once, one after the other, and their tasks are complete on return.
 */
public class GamesApiClient implements RemoteApi {
    private static Context serviceContext;
    private static HashMap<String, HashMap<String, SubmitScoreCall>> leaderboards;

    private final Context context;
    private final GoogleSignInAccount account;

    /**
     * A client built for an account makes it the saved one: this is how the account that the sign-in
     * screen answers with reaches SignInStore.
     */
    public GamesApiClient(Context context, GamesSettings settings) {
        this.context = context.getApplicationContext();
        this.account = settings.account;
        SignInStore.getInstance(context).saveAccount(account);
    }

    /**
     * 6637 keeps a score if it beats the player's best; 6633 answers with the player's entry, or no
     * value without a score; 6631 answers with the leaderboard screen's Intent; 6641 with the player.
     */
    @Override
    public ResultTask execute(int kind, TaskCall call) {
        ResultTask task = new ResultTask();
        synchronized (GamesApiClient.class) {
            HashMap<String, HashMap<String, SubmitScoreCall>> service = leaderboards(context);
            switch (call.methodKey) {
                case 6631: {
                    Intent intent = new Intent("games.action.SHOW_LEADERBOARD");
                    intent.putExtra("leaderboardId", ((xn1) call.call).leaderboardId);
                    task.setResult(intent);
                    break;
                }
                case 6633: {
                    HashMap<String, SubmitScoreCall> scores = service.get(((xn1) call.call).leaderboardId);
                    SubmitScoreCall best = scores == null ? null : scores.get(account.id);
                    LeaderboardEntry entry = null;
                    if (best != null) {
                        // Players with the same score share a rank.
                        long rank = 1;
                        for (SubmitScoreCall other : scores.values())
                            if (other.score > best.score)
                                rank++;
                        entry = new LeaderboardEntry(rank, best.score, best.scoreTag);
                    }
                    task.setResult(new AnnotatedResult(entry));
                    break;
                }
                case 6637: {
                    SubmitScoreCall submitted = (SubmitScoreCall) call.call;
                    HashMap<String, SubmitScoreCall> scores = service.get(submitted.leaderboardId);
                    if (scores == null) {
                        scores = new HashMap<>();
                        service.put(submitted.leaderboardId, scores);
                    }
                    SubmitScoreCall best = scores.get(account.id);
                    // A higher score always counts as better here and replaces the best. A Play
                    // Games leaderboard set to rank smaller scores first would keep the lower
                    // score instead.
                    if (best == null || submitted.score > best.score)
                        scores.put(account.id, submitted);
                    task.setResult(null);
                    break;
                }
                case 6641:
                    task.setResult(new Player(account.displayName));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown method key " + call.methodKey);
            }
        }
        return task;
    }

    /** The leaderboards of the running application; a new application starts with none. */
    private static HashMap<String, HashMap<String, SubmitScoreCall>> leaderboards(Context context) {
        if (leaderboards == null || serviceContext != context) {
            serviceContext = context;
            leaderboards = new HashMap<>();
        }
        return leaderboards;
    }
}
