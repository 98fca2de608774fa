/*
 * Keeps at most one rewarded video and its load state for the Android start. loadAd asks the ad
 * library on the UI thread, and its callback stores the video and marks it loaded, or marks the
 * load failed. retryLoad loads again only once a unit ID is set and the last load failed. showAd
 * takes the video out and marks the state failed before showing it, so a second call before the
 * next load reports false. When the video is closed, the earned flag goes to the game thread and a
 * new load starts.
 */
package app.platform;

import com.badlogic.gdx.Gdx;
import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adcallback.AdCallback;
import app.cell.LoadState;

/**
 * Holds at most one loaded rewarded video. Showing it reports to the callback, on the game's
 * thread, whether the reward was earned, and loads the next one.
 */
public class RewardedAdHolder {

    public AndroidLauncher launcher;
    public String adUnitId;
    public RewardedAd ad;
    public boolean unitIdSet;
    /**
     * Starts as failed so that the first retryLoad after setAdUnitId starts a load.
     */
    public LoadState state = LoadState.failedToLoad;

    public RewardedAdHolder(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Sets the AdMob rewarded unit ID.
     */
    public void setAdUnitId(String id) {
        // The flag is set even for a null id; loadAd then marks the load failed at once without
        // asking the library.
        unitIdSet = true;
        adUnitId = id;
    }

    public void loadAd() {
        state = LoadState.loading;
        if (adUnitId == null) {
            state = LoadState.failedToLoad;
            return;
        }
        launcher.runOnUiThread(() -> RewardedAd.load(launcher,
            adUnitId,
            AndroidServices.adRequestBuilder().build(),
            new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    ad = rewardedAd;
                    state = LoadState.loaded;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    state = LoadState.failedToLoad;
                }
            }));
    }

    public void retryLoad() {
        if (unitIdSet && state == LoadState.failedToLoad) {
            loadAd();
        }
    }

    public boolean isLoaded() {
        return state == LoadState.loaded && ad != null;
    }

    /**
     * Shows the video; without a loaded one the callback gets false at once.
     */
    public void showAd(final AdCallback callback) {
        final RewardedAd shown = ad;
        if (shown == null) {
            callback.onResult(false);
            return;
        }
        ad = null;
        state = LoadState.failedToLoad;
        launcher.runOnUiThread(() -> {
            // An array so the reward lambda can set a flag that the dismiss callback reads later;
            // it stays false if the video is closed before the reward.
            final boolean[] earned = {false};
            shown.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The callback runs on the game thread; retryLoad runs here on the UI thread
                    // and, because showAd already set the state to failed, loads the next video.
                    Gdx.app.postRunnable(() -> callback.onResult(earned[0]));
                    retryLoad();
                }
            });
            shown.show(launcher, reward -> earned[0] = true);
        });
    }
}
