/*
 * Turns a page of leaderboard scores loaded by PageChangeTask into the entries shown on screen. It
 * stores the new buffer in the manager and copies each score into a ScoreEntry. It then moves the
 * manager's windowStart by one page with shiftWindow and posts at most pageSize entries, starting
 * at that rank, to the task's callback on the game thread.
 */
package app.platform;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import app.collect.FluentList;
import app.util.StackTraces;
import app.score.ScoreEntry;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class PageChangeCallback implements OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>> {

    public final PageChangeTask task;

    public PageChangeCallback(PageChangeTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annotatedData) {
        try {

            PlayGamesManager.setScores(task.owner, annotatedData.get());

            // CREATE REGULAR LIST
            FluentList<ScoreEntry> fullTable = new FluentList<>();
            for (LeaderboardScore entry : PlayGamesManager.getScores(task.owner).getScores()) {
                // The last argument marks an entry as the player's when its holder name equals the
                // stored playerId.
                fullTable.add(new ScoreEntry(entry.getRank(), entry.getRawScore(), entry.getScoreHolderDisplayName(), entry.getDisplayRank(), entry.getDisplayScore(), PlayGamesManager.safeEquals(PlayGamesManager.getPlayerId(task.owner), entry.getScoreHolderDisplayName())));
            }

            // Shift the window by one page, kept inside the loaded table
            PlayGamesManager.setWindowStart(
                task.owner,
                PlayGamesManager.shiftWindowFor(
                    fullTable,
                    PlayGamesManager.getWindowStart(task.owner),
                    task.direction == 0,
                    task.pageSize));
            // This is the index of the first entry whose rank equals the new window start, or -1
            // when no entry has it.
            int offset = PlayGamesManager.findIndex(fullTable, PlayGamesManager.getWindowStart(task.owner));

            // CREATE sub-set of data to show in shifted paged console
            FluentList<ScoreEntry> result = new FluentList<>();
            // Example: offset 5 and pageSize 10 give indices 5 to 14; only indices that
            // isValidIndex accepts are copied, so a page can hold fewer than pageSize entries.
            for (int i : FluentList.range(task.pageSize)) {
                int index = offset + i;
                if (fullTable.isValidIndex(index)) {
                    result.add(fullTable.get(index));
                }
            }

            // RESULT
            Gdx.app.postRunnable(task.callback.toRunnable(result));

            // The ScoreEntry copies are made before release runs, so the posted list does not rely
            // on the buffer.
            PlayGamesManager.getScores(task.owner).release();

        } catch (Exception ex) {
            Log.d("PlayGames", "ChangePage failed3: " + StackTraces.format(ex));
        }
    }

}
