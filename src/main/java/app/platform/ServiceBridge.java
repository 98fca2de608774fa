/*
 * Implements the shared PlatformBridge interface by passing each call to the matching part of
 * AndroidServices: Play Games, Remote Config, analytics, billing, the banner, interstitial and
 * rewarded ads, or the services object itself. It keeps no state beyond that reference and adds no
 * checks, so each method behaves exactly as its target does.
 */
package app.platform;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import adcallback.AdCallback;
import app.bridge.PlatformBridge;
import app.callbacks.Action;
import app.callbacks.Task;
import app.cell.Product;
import app.collect.FluentList;
import platform.PlatformHolder;
import option.Maybe;
import app.score.ScoreEntry;

public class ServiceBridge implements PlatformBridge {

    public AndroidServices services;

    public ServiceBridge(AndroidServices services){
        this.services = services;
    }

    /**
     * Shared code reaches the Android services through PlatformHolder.services only after this has run.
     */
    public static void install(AndroidServices services){
        // Each call replaces the previous bridge, so only the most recently installed services
        // object is reached.
        PlatformHolder.services = new ServiceBridge(services);
    }

    @Override
    public void loadNextPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize) {
        // PlayGamesManager passes direction 1 for this, which moves the window start down by
        // pageSize.
        services.playGames.loadNextPage(onComplete, pageSize);
    }

    @Override
    public void whenSignedIn(Task task) {
        services.playGames.whenSignedIn(task);
    }

    @Override
    public void fetchScoresAndTop(String leaderboardID, Action<FluentList<ScoreEntry>> onTopComplete, int topLimit, Action<FluentList<ScoreEntry>> onCompleteShifted, int pageSize, long score) {
        // Results arrive as two separate posts to the game thread: one for the top list and one
        // for the page around the player.
        services.playGames.fetchScoresAndTop(leaderboardID, onTopComplete, topLimit, onCompleteShifted, pageSize, score);
    }

    @Override
    public void submitScore(String leaderboardID, long score) {
        // Does nothing when Play Games is disabled or the player is signed out, and failures are
        // not reported.
        services.playGames.submitScore(leaderboardID, score);
    }

    @Override
    public void logError(Throwable t) {
        services.analytics.logError(t);
    }

    @Override
    public Maybe<Boolean> getBoolean(String key) {
        // Remote Config reads do not throw here; an empty or unparsable value comes back as none.
        return services.remoteConfig.getBoolean(key);
    }

    @Override
    public Maybe<String> getString(String key) {
        return services.remoteConfig.getString(key);
    }

    @Override
    public Maybe<Integer> getInt(String key) {
        return services.remoteConfig.getInt(key);
    }

    @Override
    public void logPurchase(String key, String productName, String price) {
        services.logPurchase(key, productName, price);
    }

    @Override
    public void releaseScores() {
        // Only drops the stored score buffer; page requests then do nothing until scores are
        // fetched again.
        services.playGames.releaseScores();
    }

    @Override
    public void loadPreviousPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize) {
        services.playGames.loadPreviousPage(onComplete,pageSize);
    }

    @Override
    public void fetchPlayerScore(String leaderboardID, Action<ScoreEntry> onComplete, boolean onFailureReLaunchGPG) {
        // When onFailureReLaunchGPG is true, a failed silent sign-in falls back to the interactive
        // intent.
        services.playGames.fetchPlayerScore(leaderboardID, onComplete, onFailureReLaunchGPG);
    }

    @Override
    public void silentSignIn() {
        services.playGames.silentSignIn();
    }

    @Override
    public void reloadAds() {
        services.reloadAds();
    }

    @Override
    public void purchase(Product product) {
        services.purchases.purchase(product);
    }

    @Override
    public boolean isBillingReady() {
        return services.purchases.isReady();
    }

    @Override
    public void signOut(Task task) {
        // The task runs whether the sign-out succeeds or fails.
        services.playGames.signOut(task);
    }

    @Override
    public void showLeaderboard(String leaderboardID, long score) {
        services.playGames.showLeaderboard(leaderboardID, score);
    }

    @Override
    public boolean isSignedIn() {
        // Any error during the check counts as signed out.
        return services.playGames.isSignedIn();
    }

    @Override
    public void refreshServices() {
        services.refreshServices();
    }

    @Override
    public void hideBanner() {
        // hideOnUiThread posts the hide to the UI thread, as show and alignTop do themselves, so
        // all three banner calls can come from any thread.
        services.banner.hideOnUiThread();
    }

    @Override
    public void alignBannerTop() {
        services.banner.alignTop();
    }

    @Override
    public void showBanner() {
        services.banner.show();
    }

    @Override
    public void showInterstitial() {
        // Does nothing when no interstitial is loaded, and does not start a load.
        services.interstitial.showAd();
    }

    @Override
    public void showRewardedVideo(AdCallback callback) {
        services.rewarded.showAd(callback);
    }

    @Override
    public boolean isRewardedVideoReady() {
        return services.rewarded.isLoaded();
    }

    @Override
    public void showRatePrompt() {
        services.showRatePrompt();
    }

    @Override
    public void submitScores() {
        services.submitScores();
    }

    @Override
    public void pauseSession() {
        services.pauseSession();
    }

    @Override
    public void endSession() {
        services.endSession();
    }

    @Override
    public void flushStorage() {
        services.flushStorage();
    }

    @Override
    public String getDataDir() {
        return services.getDataDir();
    }

    @Override
    public String getImageDir() {
        return services.getImageDir();
    }

    @Override
    public String getPixelSprite() {
        return services.getPixelSprite();
    }

    @Override
    public BitmapFont getPlainFont() {
        return services.getPlainFont();
    }


}
