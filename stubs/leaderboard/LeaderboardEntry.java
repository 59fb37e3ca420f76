// Stand-in for a Play Games leaderboard score: rank, raw score and score tag.
package leaderboard;

public class LeaderboardEntry {
    private final long rank;
    private final long rawScore;
    private final String scoreTag;

    public LeaderboardEntry(long rank, long rawScore, String scoreTag) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.scoreTag = scoreTag;
    }

    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    /** May be null. */
    public String getScoreTag() {
        return scoreTag;
    }
}
