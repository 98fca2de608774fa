/*
 * Wraps Google Play Games sign-in and leaderboards for the game. signIn stores a pending callback
 * and runs it after a silent sign-in succeeds, or when handleSignInResult receives the interactive
 * result. The leaderboard methods that sign in first pass a callback that calls them again.
 * fetchScoresAndTop submits a score, looks up the player's name, and loads the top list plus a
 * player-centered buffer kept in scores. changePage then pages through that buffer with
 * PageChangeTask, while windowStart records the rank of the first entry shown. Results go to the
 * game thread through Gdx.app.postRunnable.
 */
package app.platform;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.Gdx;

import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.Features;
import app.util.StackTraces;
import app.score.ScoreEntry;
import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class PlayGamesManager{

    public GoogleSignInClient signInClient;
    public AndroidLauncher launcher;
    /**
     * Only init sets this, when the feature flag is on. Most public methods return early while it
     * is false, and signInClient stays null in that case.
     */
    public boolean enabled = false;

    /**
     * Holds the player-centered buffer from the last fetchScoresAndTop or page change; changePage
     * does nothing while it is null.
     */
    public LeaderboardsClient.LeaderboardScores scores;
    /**
     * Only one callback waits at a time: a new signIn call replaces any callback still waiting.
     */
    public Runnable pendingAction;
    /**
     * When true, the callback is handed to Gdx.app.postRunnable instead of being run directly.
     */
    public boolean pendingOnGameThread;
    /**
     * Rank of the first entry on the shown page. fetchScoresAndTop sets it and PageChangeCallback
     * moves it.
     */
    public long windowStart;
    /**
     * This stays null until fetchScoresAndTop looks it up. While it is null, safeEquals marks only
     * entries whose holder name is also null.
     */
    public String playerId;

    public PlayGamesManager(AndroidLauncher launcher){
        this.launcher = launcher;
        init();
    }

    /**
     * Runs the task now if signed in, otherwise after an interactive sign-in.
     */
    public void whenSignedIn(Task task) {
        // When Play Games is disabled the task is dropped and never runs.
        if (enabled) {
            if (isSignedIn()) {
                task.execute();
            } else {
                // After the interactive sign-in, the task runs on the game thread because the last
                // argument is true.
                signIn(true, true, task.asRunnable(), true);
            }
        }
    }

    /**
     * Signs in, interactively or silently, and then runs the callback.
     */
    public void signIn(final boolean interactiveIntent, final boolean onFailureReLaunchGPG, final Runnable callback, boolean onGameThread) {
        // The callback is saved before either path starts, because the interactive path ends later
        // in handleSignInResult, which reads these two fields.
        pendingAction = callback;
        pendingOnGameThread = onGameThread;

        if (interactiveIntent) {
            launchSignInIntent();
            // When the intent ends, the signIn will be complete
        } else {
            signInClient.silentSignIn().addOnCompleteListener(launcher, new OnCompleteListener<GoogleSignInAccount>(){

                @Override
                public void onComplete(com.google.android.gms.tasks.Task<GoogleSignInAccount> result) {
                    if (result.isSuccessful()) {
                        if (pendingAction != null) {
                            if(pendingOnGameThread){
                                Gdx.app.postRunnable(pendingAction);
                            }
                            else{
                                pendingAction.run();
                            }
                        }
                        // Cleared after running, so a later sign-in result does not run the same
                        // callback again.
                        pendingAction = null;
                    } else if (onFailureReLaunchGPG) { // failure - attempt re-login
                        // Its outcome arrives through handleSignInResult.
                        launchSignInIntent();
                        // When the intent ends, the signIn will be complete
                    }
                }
            });
        }

    }

    /**
     * Signs out and runs the task whenever it's done.
     */
    public void signOut(Task task) {
        // Without a signed-in account the task runs at once and no sign-out request is made.
        if (!isSignedIn()) {
            task.execute();
            return;
        }
        signInClient.signOut().addOnCompleteListener(launcher, new OnCompleteListener<Void>() {

            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> result) {
                // result is not inspected, so the task runs however the sign-out ended.
                task.execute();
            }
        });
    }

    /**
     * Handles the result of the sign-in activity and runs the pending callback.
     */
    public void handleSignInResult(Intent data) {
        com.google.android.gms.tasks.Task<GoogleSignInAccount> result =
            GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws ApiException when sign-in failed, which skips the pending action
            // and shows the dialog instead.
            GoogleSignInAccount account = result.getResult(ApiException.class);
            if (pendingAction != null) {
                if(pendingOnGameThread){
                    Gdx.app.postRunnable(pendingAction);
                }
                else{
                    pendingAction.run();
                }
            }
            pendingAction = null;
        } catch (ApiException ex) {
            // The pending action stays set after a failure, so a later successful result still
            // runs it.
            new AlertDialog.Builder(launcher)
                .setMessage("Can't login.")
                .setNeutralButton(android.R.string.ok, null)
                .show();
            Log.d("PlayGames", "Error: " + ex.getMessage());
        }
    }

    /**
     * Passes direction 0, which PageChangeCallback treats as moving windowStart up by pageSize.
     */
    public void loadPreviousPage(final Action<FluentList<ScoreEntry>> onComplete, final int pageSize) {
        changePage(onComplete, pageSize, 0);
    }

    /**
     * Passes direction 1, which PageChangeCallback treats as moving windowStart down by pageSize.
     */
    public void loadNextPage(final Action<FluentList<ScoreEntry>> onComplete, final int pageSize) {
        changePage(onComplete, pageSize, 1);
    }

    /**
     * Returns without calling onComplete when Play Games is disabled, the player is signed out, or
     * fetchScoresAndTop has not yet filled scores.
     */
    public void changePage(final Action<FluentList<ScoreEntry>> onComplete, final int pageSize, final int direction) {
        try {
            if (!enabled) { return; }
            if (!isSignedIn()) { return; }
            if (scores == null) {
                // CALL GET SCORES FIRST
                return;
            }

            // run() executes PageChangeTask on the calling thread and starts no new thread; the
            // page itself arrives later through the task's success listener.
            new Thread(new PageChangeTask(this, pageSize, direction, onComplete)).run();
        } catch (Exception ex) {
            Log.d("PlayGames", "ChangePage failed1: " + StackTraces.format(ex));
        }

    }

    /**
     * Loads the player's score for this leaderboard/category.
     */
    public void fetchPlayerScore(final String leaderboardId, final Action<ScoreEntry> onCompleteLoad, final boolean onFailureReLaunchGPG){
        try {
            if(!enabled){ return; }
            if(!isSignedIn()){
                // Not signed in: this tries a silent sign-in and calls itself again on success.
                // onFailureReLaunchGPG decides whether a failure falls back to the intent.
                signIn(false, onFailureReLaunchGPG, new Runnable() {
                    @Override
                    public void run() {
                        fetchPlayerScore(leaderboardId, onCompleteLoad, onFailureReLaunchGPG);
                    }
                }, false);
                return;
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Requests the current player's own score with the same span and
                        // collection arguments that fetchScoresAndTop uses for its loads.
                        com.google.android.gms.tasks.Task<AnnotatedData<LeaderboardScore>> task = getGamesClient().loadCurrentPlayerLeaderboardScore(
                            leaderboardId,
                            2,
                            0);
                        task.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onSuccess(AnnotatedData<LeaderboardScore> annotatedData) {
                                try{
                                    LeaderboardScore entry = annotatedData.get();
                                    // The entry is always marked as the player's own, since this
                                    // request returns only that player's score.
                                    Gdx.app.postRunnable(onCompleteLoad.toRunnable(new ScoreEntry(entry.getRank(), entry.getRawScore(), entry.getScoreHolderDisplayName(), entry.getDisplayRank(), entry.getDisplayScore(), true)));
                                }catch(Exception ex){
                                    Log.d("PlayGames", "GetPlayerScore failed3: " + StackTraces.format(ex));
                                }
                            }
                        });
                    }catch(Exception ex){
                        Log.d("PlayGames", "GetPlayerScore failed2: " + StackTraces.format(ex));
                    }
                }
            });
            // As in changePage, run() keeps this work on the calling thread.
            thread.run();
        } catch (Exception ex){
            Log.d("PlayGames", "GetPlayerScore failed1: " + StackTraces.format(ex));
        }
    }

    /**
     * Submits the score, then loads the top entries and the entries around the player.
     */
    public void fetchScoresAndTop(final String leaderboardId, final Action<FluentList<ScoreEntry>> onCompleteTop, final int topSize, final Action<FluentList<ScoreEntry>> onCompleteShifted, final int pageSize, final long score){
        try {
            if(!enabled){ return; }
            if(!isSignedIn()){
                // Unlike fetchPlayerScore, this passes true for the relaunch flag, so a failed
                // silent sign-in falls back to the sign-in intent.
                signIn(false, true, new Runnable() {
                    @Override
                    public void run() {
                        fetchScoresAndTop(leaderboardId, onCompleteTop, topSize, onCompleteShifted, pageSize, score);
                    }
                }, false);
                return;
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try{

                        // Submit the new score
                        submitScore(leaderboardId, score);

                        // Get player ID (if required)
                        if(playerId == null){
                            com.google.android.gms.tasks.Task<AnnotatedData<LeaderboardScore>> playerTask = getGamesClient().loadCurrentPlayerLeaderboardScore(
                                leaderboardId,
                                2,
                                0);
                            playerTask.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                                @Override
                                public void onSuccess(AnnotatedData<LeaderboardScore> annotatedData) {
                                    try{
                                        LeaderboardScore entry = annotatedData.get();
                                        // playerId holds the holder's display name, which is the
                                        // value that the lists compare against.
                                        playerId = entry.getScoreHolderDisplayName();
                                    }catch(Exception ex){
                                        Log.d("PlayGames", "GetScoresAndTopScores failed31: " + StackTraces.format(ex));
                                    }
                                }
                            });
                        }

                        // Get top scores
                        com.google.android.gms.tasks.Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> topTask = getGamesClient().loadTopScores(
                            leaderboardId,
                            2,
                            0,
                            topSize,
                            true /*forceReload*/);
                        topTask.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                            @Override
                            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annotatedData) {
                                try{
                                    LeaderboardsClient.LeaderboardScores entries = annotatedData.get();

                                    FluentList<ScoreEntry> result = new FluentList<>();
                                    for (LeaderboardScore entry : entries.getScores()) {
                                        result.add(new ScoreEntry(entry.getRank(), entry.getRawScore(), entry.getScoreHolderDisplayName(), entry.getDisplayRank(), entry.getDisplayScore(), safeEquals(playerId, entry.getScoreHolderDisplayName())));
                                    }

                                    // The ScoreEntry copies are made before entries.release() runs,
                                    // so the list passed on does not depend on entries.
                                    Gdx.app.postRunnable(onCompleteTop.toRunnable(result));

                                    entries.release();
                                }catch(Exception ex){
                                    Log.d("PlayGames", "GetScoresAndTopScores failed32: " + StackTraces.format(ex));
                                }
                            }
                        });

                        // Get shifted scores
                        com.google.android.gms.tasks.Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> centeredTask = getGamesClient().loadPlayerCenteredScores(
                            leaderboardId,
                            2,
                            0,
                            pageSize,
                            true /*forceReload*/);
                        centeredTask.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                            @Override
                            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> annotatedData) {
                                try{
                                    // The field keeps this buffer so that changePage can page from
                                    // it.
                                    scores = annotatedData.get();

                                    // CREATE REGULAR LIST
                                    FluentList<ScoreEntry> fullTable = new FluentList<>();
                                    for (LeaderboardScore entry : scores.getScores()) {
                                        fullTable.add(new ScoreEntry(entry.getRank(), entry.getRawScore(), entry.getScoreHolderDisplayName(), entry.getDisplayRank(), entry.getDisplayScore(), safeEquals(playerId, entry.getScoreHolderDisplayName())));
                                    }

                                    // The window starts at the first loaded entry
                                    windowStart = fullTable.first().rank;
                                    // findIndex returns 0 here: indexOfRank returns the first
                                    // entry with that rank, and index 0 has it. The page is
                                    // therefore the first pageSize entries.
                                    int listStart = findIndex(fullTable, windowStart);

                                    // CREATE sub-set of data to show in (shifted) paged console
                                    FluentList<ScoreEntry> result = new FluentList<>();
                                    // Example: with 25 entries and pageSize 10, indices 0 to 9 are
                                    // copied; with 6 entries, only the indices that isValidIndex
                                    // accepts are copied.
                                    for (int i : FluentList.range(pageSize)) {
                                        int index = listStart + i;
                                        if (fullTable.isValidIndex(index)) {
                                            result.add(fullTable.get(index));
                                        }
                                    }

                                    // RESULT
                                    Gdx.app.postRunnable(onCompleteShifted.toRunnable(result));

                                    scores.release();
                                }catch(Exception ex){
                                    Log.d("PlayGames", "GetScoresAndTopScores failed33: " + StackTraces.format(ex));
                                }
                            }
                        });
                    }catch(Exception ex){
                        Log.d("PlayGames", "GetScoresAndTopScores failed2: " + StackTraces.format(ex));
                    }
                }
            });
            thread.run();
        } catch (Exception ex){
            Log.d("PlayGames", "GetScoresAndTopScores failed1: " + StackTraces.format(ex));
        }
    }

    /**
     * Moves the window start one page up or down and clamps it to the loaded ranks. Example with
     * ranks 11 to 30 and page 10: 11 going up gives 21, whose end 30 fits; 21 going up gives 31,
     * whose end 40 passes 30, so it becomes 30 - 10 + 1 = 21; 11 going down gives 1, which is
     * below 11, so it becomes 11. A list shorter than one page always gives its first rank.
     */
    public static long shiftWindow(FluentList<ScoreEntry> list, long start, boolean up, int page) {
        long result = (up ? start + page : start - page);
        if (list.size() < page){
            result = list.first().rank;
        }
        else{
            // ENSURE END OF TABLE IS HANDLED
            if (result < list.first().rank) {
                result = list.first().rank;
            }
            // This check runs after the start check, so when both bounds cannot hold, as with tied
            // ranks, the end bound decides the result.
            if (result + page - 1 > list.last().rank) {
                result = list.last().rank - page + 1;
            }
        }
        return result;

    }

    /**
     * Returns the index of the first entry of the rank, or -1 if there is none.
     */
    public static int indexOfRank(FluentList<ScoreEntry> list, long rank) {
        // Linear scan; with tied ranks, the index of the first tied entry is returned.
        for (int i : FluentList.range(list.size())) {
            if (list.get(i).rank == rank) {
                return i;
            }
        }
        return -1;
    }

    public void init() {
        // When the feature is off, enabled stays false and no sign-in client is built.
        if (Features.current.isPlayGamesEnabled()) {
            enabled = true;
            GoogleSignInOptions signInOption
                = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .build();
            // Create the sign-in client with these options.
            signInClient = GoogleSignIn.getClient(launcher, signInOption);
        }
    }

    public void silentSignIn() {
        if (!enabled) { return; }
        // A null callback and a false relaunch flag mean that a failed silent sign-in leads to
        // nothing further.
        signIn(false, false, null, false);
    }

    public void launchSignInIntent() {
        try {
            // Any exception from starting the activity, including a null client while disabled, is
            // swallowed.
            launcher.startActivityForResult(signInClient.getSignInIntent(), AndroidLauncher.RC_SIGN_IN);
        } catch (Exception ex) {
            // do nothing
        }
    }

    public boolean isSignedIn() {
        try {
            // Signed in means a cached account exists; any exception counts as signed out.
            return GoogleSignIn.getLastSignedInAccount(launcher) != null;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns the Google play games client.
     */
    public LeaderboardsClient getGamesClient() {
        // Callers check isSignedIn first, because the client is built from the last signed-in
        // account.
        return Games.getLeaderboardsClient(launcher, GoogleSignIn.getLastSignedInAccount(launcher));
    }

    public void releaseScores() {
        try{
            if(!enabled){  return;  }
            if(!isSignedIn()){  return;  }
            // Only the field is cleared and release is not called here; after this, changePage
            // returns early until the next fetchScoresAndTop.
            if(scores != null){ scores = null; }
        }catch(Exception ex){
            Log.d("PlayGames", "ReleaseScores failed: " + StackTraces.format(ex));
        }
    }

    public void submitScore(String leaderboardId, long score){
        try{
            if(!enabled){  return;  }
            if(!isSignedIn()){  return;  }
            // The submission is not awaited, and any exception is swallowed.
            getGamesClient().submitScore(leaderboardId, score);
        }catch(Exception ex){ }
    }

    public void showLeaderboard(final String leaderboardId, final long score){
        try{
            if(!enabled){  return;  }
            if(!isSignedIn()){

                // Signs in silently first, falling back to the intent on failure, and re-enters
                // with the same arguments once sign-in succeeds.
                signIn(false, true, new Runnable() {
                    @Override
                    public void run() {
                        showLeaderboard(leaderboardId, score);
                    }
                }, false);

                return;
            }
            // The score is submitted before the leaderboard screen is requested.
            getGamesClient().submitScore(leaderboardId, score);
            com.google.android.gms.tasks.Task<Intent> task = getGamesClient().getLeaderboardIntent(leaderboardId);
            task.addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    try{
                        launcher.startActivityForResult(intent, 9001);
                    }catch(Exception ex) { }
                }
            });

        }catch(Exception ex){ }
    }

    /**
     * Matches by rank, through indexOfRank.
     */
    public static int findIndex(FluentList<ScoreEntry> fullTable, long rank){
        return indexOfRank(fullTable, rank);
    }

    /**
     * Returns true when both are null or both are equal strings; for example, (null, "x") gives
     * false and ("x", "x") gives true.
     */
    public static final boolean safeEquals(String a, String b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null && b != null) {
            return false;
        }
        if (a != null && b == null) {
            return false;
        }
        if (a != null && b != null) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * These static accessors let PageChangeTask and PageChangeCallback read and change the
     * manager's fields.
     */
    public static long getWindowStart(PlayGamesManager manager) {
        return manager.windowStart;
    }

    public static LeaderboardsClient.LeaderboardScores getScores(PlayGamesManager manager) {
        return manager.scores;
    }

    public static String getPlayerId(PlayGamesManager manager) {
        return manager.playerId;
    }

    public static Runnable getPendingAction(PlayGamesManager manager) {
        return manager.pendingAction;
    }

    public static boolean isPendingOnGameThread(PlayGamesManager manager) {
        return manager.pendingOnGameThread;
    }

    public static void setWindowStart(PlayGamesManager manager, long value) {
        manager.windowStart = value;
    }

    public static void setScores(PlayGamesManager manager, LeaderboardsClient.LeaderboardScores value) {
        manager.scores = value;
    }

    public static void setPlayerId(PlayGamesManager manager, String value) {
        manager.playerId = value;
    }

    public static void setPendingAction(PlayGamesManager manager, Runnable value) {
        manager.pendingAction = value;
    }

    public static LeaderboardsClient getGamesClient(PlayGamesManager manager) {
        return manager.getGamesClient();
    }

    public static void startSignIn(PlayGamesManager manager) {
        manager.launchSignInIntent();
    }

    public static long shiftWindowFor(FluentList<ScoreEntry> list, long windowStart, boolean up, int page) {
        return shiftWindow(list, windowStart, up, page);
    }
}
