package app.bridge;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import adcallback.AdCallback;
import app.callbacks.Action;
import app.callbacks.Task;
import app.cell.Product;
import app.collect.FluentList;
import app.score.ScoreEntry;
import option.Maybe;

/**
 * What the shared game code asks of the platform it runs on (Android services, or the desktop
 * stand-in). It is reached through PlatformHolder.services.
 */
public interface PlatformBridge {

    // Remote config: none() when the key is not set.

    Maybe<Boolean> getBoolean(String key);

    Maybe<String> getString(String key);

    Maybe<Integer> getInt(String key);

    // Analytics and crash reports

    void logError(Throwable t);

    void logPurchase(String key, String productName, String price);

    // Ads

    void showInterstitial();

    /** Shows a rewarded video; the callback gets true when it was watched to the end. */
    void showRewardedVideo(AdCallback callback);

    void showBanner();

    void hideBanner();

    void alignBannerTop();

    void reloadAds();

    /** A rewarded video is loaded and can be shown now. */
    boolean isRewardedVideoReady();

    // Store

    void purchase(Product product);

    boolean isBillingReady();

    void showRatePrompt();

    // Leaderboards and sign-in

    void silentSignIn();

    void whenSignedIn(Task task);

    boolean isSignedIn();

    void signOut(Task task);

    void submitScore(String leaderboardID, long score);

    /** Sends the player's score (levels completed) to the leaderboard, after a level ends. */
    void submitScores();

    void showLeaderboard(String leaderboardID, long score);

    void fetchPlayerScore(String leaderboardID, Action<ScoreEntry> onComplete, boolean onFailureReLaunchGPG);

    void fetchScoresAndTop(String leaderboardID, Action<FluentList<ScoreEntry>> onTopComplete, int topLimit, Action<FluentList<ScoreEntry>> onCompleteShifted, int pageSize, long score);

    void loadNextPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize);

    void loadPreviousPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize);

    void releaseScores();

    void refreshServices();

    // Session, storage and files

    /** The game pauses (a view resets); flushStorage is its resume counterpart. */
    void pauseSession();

    /**
     * The play session ends for now (a tile enters the tray, a view resets, the debug menu's pause
     * action): pending saved data is written out.
     */
    void endSession();

    /** Writes pending saved data to the device's storage; called when the game resumes. */
    void flushStorage();

    /** The folder of the game's writable data files. */
    String getDataDir();

    /** The folder of the game's images. */
    String getImageDir();

    /** The name of the plain white sprite that lines and blank buttons are drawn with. */
    String getPixelSprite();

    /** The font the platform provides for plain debug and system texts. */
    BitmapFont getPlainFont();
}
