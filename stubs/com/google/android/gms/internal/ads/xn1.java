// Stand-in for the Play Games leaderboard call objects (player's score, leaderboard screen): the leaderboard id.
package com.google.android.gms.internal.ads;

/**
 * The call a games client runs is picked by the method key; this only carries its leaderboard id.
 */
public class xn1 {
    public final int kind;
    public final String leaderboardId;

    public xn1(int kind, String leaderboardId) {
        this.kind = kind;
        this.leaderboardId = leaderboardId;
    }
}
