/*
 * Asks the leaderboards client for one more page next to the score buffer the manager already
 * holds, and hands the answer to a PageChangeCallback. The task carries what that callback needs:
 * the manager, page size, direction and result action.
 */
package app.platform;

import android.util.Log;

import app.callbacks.Action;
import app.util.StackTraces;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.Task;

public class PageChangeTask implements Runnable {

    public final PlayGamesManager owner;
    public final int pageSize;
    // 0 moves the window forward, 1 moves it back
    public final int direction;
    public final Action callback;

    public PageChangeTask(PlayGamesManager owner, int pageSize, int direction, Action callback) {
        this.owner = owner;
        this.pageSize = pageSize;
        this.direction = direction;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // getScores is non-null here because changePage returns early while scores is null;
            // the direction value is passed to loadMoreScores unchanged.
            Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task =
                PlayGamesManager.getGamesClient(owner).loadMoreScores(PlayGamesManager.getScores(owner).getScores(), this.pageSize, this.direction);
            task.addOnSuccessListener(new PageChangeCallback(this));
        } catch (Exception ex) {
            Log.d("PlayGames", "ChangePage failed2: " + StackTraces.format(ex));
        }
    }

}
