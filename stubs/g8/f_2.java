package g8;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import o8.LeaderboardScoreBuffer;
import o8.e_2;

/**
 * Stand-in for Play Games' LeaderboardsClient (com.google.android.gms.games.LeaderboardsClient,
 * ProGuard name g8.f_2), which no registry serves. There is no server: each leaderboard keeps, in
 * memory for the life of the process, the best score the local player submitted (a higher score
 * is better), and every load answers with that one entry at rank 1 (none before a submission).
 * Time span and collection are ignored; a page load answers the same single page.
 */
public class f_2 {

    /** The local player's name on every entry. */
    public static final String PLAYER_NAME = "Player";

    private static final Map<String, Long> BEST = new HashMap<>();

    private final Activity activity;

    public f_2(Activity activity) {
        this.activity = activity;
    }

    /** submitScore(String leaderboardId, long score). */
    public void y(String leaderboardId, long score) {
        synchronized (BEST) {
            Long best = BEST.get(leaderboardId);
            if (best == null || score > best) {
                BEST.put(leaderboardId, score);
            }
        }
    }

    /** getLeaderboardIntent(String): the leaderboard screen, which nothing on the device answers. */
    public Task<Intent> t(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
            .setPackage(activity.getPackageName())
            .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
    }

    /** loadCurrentPlayerLeaderboardScore(String, int timeSpan, int collection): null data before a submission. */
    public Task<g8.a_2<e_2>> u(String leaderboardId, int timeSpan, int collection) {
        List<e_2> entries = entries(leaderboardId, 1);
        return Tasks.forResult(new g8.a_2<>(entries.isEmpty() ? null : entries.get(0)));
    }

    /** loadTopScores(String, int timeSpan, int collection, int maxResults, boolean forceReload). */
    public Task<g8.a_2<a_2>> x(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return Tasks.forResult(new g8.a_2<>(new a_2(leaderboardId, entries(leaderboardId, maxResults))));
    }

    /** loadPlayerCenteredScores(String, int timeSpan, int collection, int maxResults, boolean forceReload). */
    public Task<g8.a_2<a_2>> w(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return Tasks.forResult(new g8.a_2<>(new a_2(leaderboardId, entries(leaderboardId, maxResults))));
    }

    /** loadMoreScores(LeaderboardScoreBuffer, int maxResults, int pageDirection). */
    public Task<g8.a_2<a_2>> v(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        return Tasks.forResult(new g8.a_2<>(new a_2(buffer.leaderboardId, entries(buffer.leaderboardId, maxResults))));
    }

    private static List<e_2> entries(String leaderboardId, int maxResults) {
        List<e_2> entries = new ArrayList<>();
        Long best;
        synchronized (BEST) {
            best = BEST.get(leaderboardId);
        }
        if (best != null && maxResults > 0) {
            entries.add(new e_2(1, best, PLAYER_NAME));
        }
        return entries;
    }

    /**
     * Stand-in for LeaderboardsClient.LeaderboardScores: {@code m2()} is getScores(), {@code c()}
     * release().
     */
    public static class a_2 {

        private final LeaderboardScoreBuffer scores;

        public a_2(String leaderboardId, List<e_2> entries) {
            scores = new LeaderboardScoreBuffer(leaderboardId, entries);
        }

        public LeaderboardScoreBuffer m2() {
            return scores;
        }

        public void c() {
        }
    }
}
