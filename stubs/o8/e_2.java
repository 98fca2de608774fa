package o8;

/**
 * Stand-in for Play Games' LeaderboardScore (com.google.android.gms.games.leaderboard.
 * LeaderboardScore, ProGuard name o8.e_2): {@code W1()} getRank(), {@code S1()} getRawScore(),
 * {@code r1()} getScoreHolderDisplayName(), {@code B1()} getDisplayRank(), {@code e2()}
 * getDisplayScore().
 */
public class e_2 {

    private final long rank;
    private final long rawScore;
    private final String holderName;

    public e_2(long rank, long rawScore, String holderName) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.holderName = holderName;
    }

    public long W1() {
        return rank;
    }

    public long S1() {
        return rawScore;
    }

    public String r1() {
        return holderName;
    }

    public String B1() {
        return Long.toString(rank);
    }

    public String e2() {
        return Long.toString(rawScore);
    }
}
