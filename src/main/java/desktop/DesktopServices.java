/*
 * Answers every PlatformBridge request locally on the desktop. The remote-config getters all pass
 * through config(), which builds the DebugConfigStore on first use, so the properties file is read
 * when a value is first asked for, not when this object is made. Storage is the one real side
 * effect: pausing or ending the session flushes the preferences to disk. Callbacks are handled
 * unevenly: a rewarded video and sign-out call back at once, while sign-in and score queries never
 * call back.
 */
package desktop;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import adcallback.AdCallback;
import app.bridge.PlatformBridge;
import app.callbacks.Action;
import app.callbacks.Task;
import app.cell.Product;
import app.collect.FluentList;
import app.score.ScoreEntry;
import devtools.DebugConfigStore;
import game.TimeUtils;
import option.Maybe;
import storage.Storage;

/**
 * The platform on desktop. There are no ads, store, sign-in or crash reports: each request is
 * logged. A rewarded video counts as watched, so reward paths can be tried; purchases stay unpaid
 * and the player is never signed in. Remote config comes from the assets' properties file.
 */
public class DesktopServices implements PlatformBridge {

    public static final String PIXEL_SPRITE = "pixel";
    public static final String DATA_DIR = "data";
    public static final String IMAGE_DIR = "images";

    /**
     * Both stay null until their getter first builds them, so read them through config() and
     * getPlainFont(), not directly.
     */
    public DebugConfigStore config;
    public BitmapFont font;

    public DebugConfigStore config() {
        if (config == null) {
            config = new DebugConfigStore();
        }
        return config;
    }

    @Override
    public Maybe<Boolean> getBoolean(String key) {
        return config().getBool(key);
    }

    @Override
    public Maybe<String> getString(String key) {
        return config().getString(key);
    }

    @Override
    public Maybe<Integer> getInt(String key) {
        return config().getInt(key);
    }

    @Override
    public void logError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void logPurchase(String key, String productName, String price) {
        TimeUtils.log("Purchase " + key + " " + productName + " " + price);
    }

    @Override
    public void showInterstitial() {
        TimeUtils.log("Interstitial");
    }

    @Override
    public void showRewardedVideo(AdCallback callback) {
        TimeUtils.log("Rewarded video");
        // The reward is granted synchronously, before showRewardedVideo returns, so callers see
        // the result inside the same call.
        callback.onResult(true);
    }

    @Override
    public void showBanner() {
        TimeUtils.log("Banner shown");
    }

    @Override
    public void hideBanner() {
        TimeUtils.log("Banner hidden");
    }

    @Override
    public void alignBannerTop() {
    }

    @Override
    public void reloadAds() {
    }

    @Override
    public boolean isRewardedVideoReady() {
        // Together with the instant success above, anything gated on this readiness is always
        // offered here.
        return true;
    }

    @Override
    public void purchase(Product product) {
        TimeUtils.log("Purchase unavailable on desktop");
    }

    @Override
    public boolean isBillingReady() {
        // With billing never ready and purchase only logging, no purchase completes on desktop.
        return false;
    }

    @Override
    public void showRatePrompt() {
        TimeUtils.log("Rate");
    }

    @Override
    public void silentSignIn() {
    }

    /**
     * The task is dropped, and since isSignedIn is always false, it would never be due anyway.
     */
    @Override
    public void whenSignedIn(Task task) {
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void signOut(Task task) {
        // Run at once so the caller's follow-up after sign-out still happens, even though there is
        // no session to end.
        task.execute();
    }

    @Override
    public void submitScore(String leaderboardID, long score) {
        TimeUtils.log("Score " + score + " to " + leaderboardID);
    }

    @Override
    public void submitScores() {
        TimeUtils.log("Submit scores");
    }

    @Override
    public void showLeaderboard(String leaderboardID, long score) {
        TimeUtils.log("Leaderboard " + leaderboardID);
    }

    /**
     * None of the score queries invoke their callbacks, so screens waiting on them get no entries.
     */
    @Override
    public void fetchPlayerScore(String leaderboardID, Action<ScoreEntry> onComplete, boolean onFailureReLaunchGPG) {
    }

    @Override
    public void fetchScoresAndTop(String leaderboardID, Action<FluentList<ScoreEntry>> onTopComplete, int topLimit, Action<FluentList<ScoreEntry>> onCompleteShifted, int pageSize, long score) {
    }

    @Override
    public void loadNextPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize) {
    }

    @Override
    public void loadPreviousPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize) {
    }

    @Override
    public void releaseScores() {
    }

    @Override
    public void refreshServices() {
    }

    @Override
    public void pauseSession() {
        // Pause and end flush the same preferences, so progress is on disk whichever of the two
        // happens first.
        flushStorage();
    }

    @Override
    public void endSession() {
        flushStorage();
    }

    @Override
    public void flushStorage() {
        Storage.prefs().flush();
    }

    @Override
    public String getDataDir() {
        return DATA_DIR;
    }

    @Override
    public String getImageDir() {
        return IMAGE_DIR;
    }

    /** The name of the plain white sprite that lines and blank buttons are drawn with. */
    @Override
    public String getPixelSprite() {
        return PIXEL_SPRITE;
    }

    @Override
    public BitmapFont getPlainFont() {
        // Built lazily as libGDX's default BitmapFont and reused for every later call.
        if (font == null) {
            font = new BitmapFont();
        }
        return font;
    }
}
