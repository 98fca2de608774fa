package o8;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Play Games' LeaderboardScoreBuffer (com.google.android.gms.games.leaderboard; the
 * code never names it, so it keeps its real name): the entries of one loaded page, which a page
 * load continues from.
 */
public class LeaderboardScoreBuffer implements Iterable<e_2> {

    public final String leaderboardId;
    private final List<e_2> entries;

    public LeaderboardScoreBuffer(String leaderboardId, List<e_2> entries) {
        this.leaderboardId = leaderboardId;
        this.entries = entries;
    }

    @Override
    public Iterator<e_2> iterator() {
        return entries.iterator();
    }
}
