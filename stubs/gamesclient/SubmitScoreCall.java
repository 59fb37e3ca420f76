// Stand-in for the Play Games submit-score call: score, leaderboard id and score tag.
package gamesclient;

public class SubmitScoreCall {
    public final long score;
    public final String leaderboardId;
    public final String scoreTag;

    public SubmitScoreCall(long score, String leaderboardId, String scoreTag) {
        this.score = score;
        this.leaderboardId = leaderboardId;
        this.scoreTag = scoreTag;
    }
}
