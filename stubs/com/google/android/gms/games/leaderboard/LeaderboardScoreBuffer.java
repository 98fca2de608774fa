package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Play Games' LeaderboardScoreBuffer
 * (com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer): the entries of one loaded
 * page, which a page load continues from.
 */
public class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {

    public final String leaderboardId;
    private final List<LeaderboardScore> entries;

    public LeaderboardScoreBuffer(String leaderboardId, List<LeaderboardScore> entries) {
        this.leaderboardId = leaderboardId;
        this.entries = entries;
    }

    @Override
    public Iterator<LeaderboardScore> iterator() {
        return entries.iterator();
    }
}
