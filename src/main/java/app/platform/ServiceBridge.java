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

/**
 * Implements PlatformBridge by forwarding every call to a service held by AndroidServices. It has
 * no state or logic of its own.
 */
public class ServiceBridge implements PlatformBridge {

    public AndroidServices app;

    public ServiceBridge(AndroidServices app){
        this.app = app;
    }

    /**
     * Shared code reaches the Android services through PlatformHolder.services only after this has run.
     */
    public static void install(AndroidServices app){
        PlatformHolder.services = new ServiceBridge(app);
    }

    @Override
    public void loadNextPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize) {
        // This pages from scores loaded by fetchScoresAndTop. Without that call first, nothing
        // happens and onComplete is never called.
        app.playGames.loadNextPage(onComplete, pageSize);
    }

    @Override
    public void whenSignedIn(Task task) {
        app.playGames.whenSignedIn(task);
    }

    @Override
    public void fetchScoresAndTop(String leaderboardID, Action<FluentList<ScoreEntry>> onTopComplete, int topLimit, Action<FluentList<ScoreEntry>> onCompleteShifted, int pageSize, long score) {
        app.playGames.fetchScoresAndTop(leaderboardID, onTopComplete, topLimit, onCompleteShifted, pageSize, score);
    }

    @Override
    public void submitScore(String leaderboardID, long score) {
        app.playGames.submitScore(leaderboardID, score);
    }

    @Override
    public void logError(Throwable t) {
        app.analytics.logError(t);
    }

    @Override
    public Maybe<Boolean> getBoolean(String key) {
        return app.remoteConfig.getBoolean(key);
    }

    @Override
    public Maybe<String> getString(String key) {
        return app.remoteConfig.getString(key);
    }

    @Override
    public Maybe<Integer> getInt(String key) {
        return app.remoteConfig.getInt(key);
    }

    @Override
    public void logPurchase(String key, String productName, String price) {
        app.logPurchase(key, productName, price);
    }

    @Override
    public void releaseScores() {
        app.playGames.releaseScores();
    }

    @Override
    public void loadPreviousPage(Action<FluentList<ScoreEntry>> onComplete, int pageSize) {
        app.playGames.loadPreviousPage(onComplete,pageSize);
    }

    @Override
    public void fetchPlayerScore(String leaderboardID, Action<ScoreEntry> onComplete, boolean onFailureReLaunchGPG) {
        // onFailureReLaunchGPG becomes signIn's infiniteLoop. When true, a failed silent sign-in
        // falls back to the interactive intent.
        app.playGames.fetchPlayerScore(leaderboardID, onComplete, onFailureReLaunchGPG);
    }

    @Override
    public void silentSignIn() {
        app.playGames.silentSignIn();
    }

    @Override
    public void reloadAds() {
        app.reloadAds();
    }

    @Override
    public void purchase(Product clazz) {
        app.purchases.purchase(clazz);
    }

    @Override
    public boolean isBillingReady() {
        return app.purchases.isReady();
    }

    @Override
    public void signOut(Task task) {
        app.playGames.signOut(task);
    }

    @Override
    public void showLeaderboard(String leaderboardID, long score) {
        app.playGames.showLeaderboard(leaderboardID, score);
    }

    @Override
    public boolean isSignedIn() {
        return app.playGames.isSignedIn();
    }

    @Override
    public void refreshServices() {
        app.refreshServices();
    }

    @Override
    public void hideBanner() {
        // hide() itself is not posted to the UI thread, so this uses the posting variant. show()
        // and alignTop() post on their own.
        app.banner.hideOnUiThread();
    }

    @Override
    public void alignBannerTop() {
        app.banner.alignTop();
    }

    @Override
    public void showBanner() {
        app.banner.show();
    }

    @Override
    public void showInterstitial() {
        app.interstitial.showAd();
    }

    @Override
    public void showRewardedVideo(AdCallback callback) {
        app.rewarded.showAd(callback);
    }

    @Override
    public boolean isRewardedVideoReady() {
        return app.rewarded.isLoaded();
    }

    @Override
    public void showRatePrompt() {
        app.showRatePrompt();
    }

    @Override
    public void submitScores() {
        app.submitScores();
    }

    @Override
    public void pauseSession() {
        app.pauseSession();
    }

    @Override
    public void endSession() {
        app.endSession();
    }

    @Override
    public void flushStorage() {
        app.flushStorage();
    }

    @Override
    public String getDataDir() {
        return app.getDataDir();
    }

    @Override
    public String getImageDir() {
        return app.getImageDir();
    }

    @Override
    public String getPixelSprite() {
        return app.getPixelSprite();
    }

    @Override
    public BitmapFont getPlainFont() {
        return app.getPlainFont();
    }


}
