package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play Games' LeaderboardsClient (com.google.android.gms.games.LeaderboardsClient),
 * which no registry serves. There is no server: each leaderboard keeps, in memory for the life of
 * the process, the best score the local player submitted (a higher score is better), and every
 * load answers with that one entry at rank 1 (none before a submission). Time span and collection
 * are ignored; a page load answers the same single page.
 */
public class LeaderboardsClient {

    /** The local player's name on every entry. */
    public static final String PLAYER_NAME = "Player";

    private static final Map<String, Long> BEST = new HashMap<>();

    private final Activity activity;

    public LeaderboardsClient(Activity activity) {
        this.activity = activity;
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (BEST) {
            Long best = BEST.get(leaderboardId);
            if (best == null || score > best) {
                BEST.put(leaderboardId, score);
            }
        }
    }

    /** The leaderboard screen, which nothing on the device answers. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
            .setPackage(activity.getPackageName())
            .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
    }

    /** Null data before a submission. */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        List<LeaderboardScore> entries = entries(leaderboardId, 1);
        return Tasks.forResult(new AnnotatedData<>(entries.isEmpty() ? null : entries.get(0)));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(leaderboardId, entries(leaderboardId, maxResults))));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(leaderboardId, entries(leaderboardId, maxResults))));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(buffer.leaderboardId, entries(buffer.leaderboardId, maxResults))));
    }

    private static List<LeaderboardScore> entries(String leaderboardId, int maxResults) {
        List<LeaderboardScore> entries = new ArrayList<>();
        Long best;
        synchronized (BEST) {
            best = BEST.get(leaderboardId);
        }
        if (best != null && maxResults > 0) {
            entries.add(new LeaderboardScore(1, best, PLAYER_NAME));
        }
        return entries;
    }

    /**
     * Stand-in for LeaderboardsClient.LeaderboardScores: one loaded page of scores.
     */
    public static class LeaderboardScores {

        private final LeaderboardScoreBuffer scores;

        public LeaderboardScores(String leaderboardId, List<LeaderboardScore> entries) {
            scores = new LeaderboardScoreBuffer(leaderboardId, entries);
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        public void release() {
        }
    }
}
