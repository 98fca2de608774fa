package app.platform;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import app.config.GameConfig;
import billing.PlayBilling;
import com.google.android.gms.ads.AdRequest;
import com.zalteTor.Launchers.AndroidLauncher;
import desktop.DesktopServices;
import services.ServiceConfig;
import storage.Storage;

/**
 * The Android start's services, built by the launcher around the game view: sign-in and
 * leaderboards, analytics and crash reports, remote config, the three kinds of ads and the
 * store. ServiceBridge hands them to the shared code.
 */
public class AndroidServices {

    public AndroidLauncher launcher;
    public PlayGamesManager playGames;
    public Analytics analytics;
    public RemoteConfig remoteConfig;
    public BannerAd banner;
    public InterstitialAdHolder interstitial;
    public RewardedAdHolder rewarded;
    public PlayBilling purchases;
    /** The plain font, made on first use on the GL thread. */
    public BitmapFont font;

    /**
     * The banner takes over the launcher's content view, with the game view under it.
     */
    public AndroidServices(AndroidLauncher launcher, View gameView) {
        this.launcher = launcher;
        analytics = new Analytics(launcher);
        remoteConfig = new RemoteConfig(launcher);
        playGames = new PlayGamesManager(launcher);
        banner = new BannerAd(launcher, gameView);
        interstitial = new InterstitialAdHolder(launcher);
        rewarded = new RewardedAdHolder(launcher);
        purchases = new PlayBilling();
    }

    /**
     * The request every banner and video load starts from.
     */
    public static AdRequest.Builder adRequestBuilder() {
        return new AdRequest.Builder();
    }

    /**
     * Logs a bought product as the analytics "purchase" event.
     */
    public void logPurchase(String key, String productName, String price) {
        Bundle params = new Bundle();
        params.putString("item_id", key);
        params.putString("item_name", productName);
        params.putString("price", price);
        analytics.analytics.logEvent("purchase", params);
    }

    /**
     * Gives each ad its unit ID once ServiceConfig has them, then loads again each ad whose last
     * load failed.
     */
    public void reloadAds() {
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ServiceConfig ids = ServiceConfig.instance;
                if (ids.configured) {
                    if (!banner.unitIdSet) {
                        banner.setAdUnitId(ids.bannerId);
                    }
                    if (!interstitial.unitIdSet) {
                        interstitial.setAdUnitId(ids.interstitialId);
                    }
                    if (!rewarded.unitIdSet) {
                        rewarded.setAdUnitId(ids.rewardedId);
                    }
                }
                banner.retryLoad();
                interstitial.retryLoad();
                rewarded.retryLoad();
            }
        });
    }

    /**
     * Signs in again silently and reloads the ads that failed.
     */
    public void refreshServices() {
        playGames.silentSignIn();
        reloadAds();
    }

    /**
     * Opens the game's page in the store app, or in the browser where no store app is.
     */
    public void showRatePrompt() {
        String id = launcher.getPackageName();
        try {
            launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException ex) {
            launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    /**
     * Sends the player's level count to the game's leaderboard.
     */
    public void submitScores() {
        playGames.submitScore(GameConfig.leaderboardId, GameConfig.getLevelsCompleted());
    }

    public void flushStorage() {
        Storage.prefs().flush();
    }

    public void pauseSession() {
        flushStorage();
    }

    public void endSession() {
        flushStorage();
    }

    // Files, the plain sprite and the plain font are the same as on desktop.

    public String getDataDir() {
        return DesktopServices.DATA_DIR;
    }

    public String getImageDir() {
        return DesktopServices.IMAGE_DIR;
    }

    public String getPixelSprite() {
        return DesktopServices.PIXEL_SPRITE;
    }

    public BitmapFont getPlainFont() {
        if (font == null) {
            font = new BitmapFont();
        }
        return font;
    }
}
