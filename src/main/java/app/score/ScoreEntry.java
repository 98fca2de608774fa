package app.score;

/**
 * One leaderboard row as the platform delivers it: the rank and raw score as numbers (paging
 * works on ranks), the holder's name, rank and score as the leaderboard displays them, and
 * whether the row is the player's own.
 */
public class ScoreEntry {

    public long rank;
    public long rawScore;
    public String name;
    public String displayRank;
    public String displayScore;
    public boolean highlighted;

    public ScoreEntry(long rank, long rawScore, String name, String displayRank, String displayScore, boolean highlighted) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.name = name;
        this.displayRank = displayRank;
        this.displayScore = displayScore;
        this.highlighted = highlighted;
    }
}
