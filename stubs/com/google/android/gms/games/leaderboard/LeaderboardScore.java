package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for Play Games' LeaderboardScore (com.google.android.gms.games.leaderboard.
 * LeaderboardScore): one entry of a leaderboard.
 */
public class LeaderboardScore {

    private final long rank;
    private final long rawScore;
    private final String holderName;

    public LeaderboardScore(long rank, long rawScore, String holderName) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.holderName = holderName;
    }

    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getScoreHolderDisplayName() {
        return holderName;
    }

    public String getDisplayRank() {
        return Long.toString(rank);
    }

    /**
     * Plain digits here, unlike Play Games, which applies the leaderboard's score format.
     */
    public String getDisplayScore() {
        return Long.toString(rawScore);
    }
}
