/*
 * Keeps at most one loaded AdMob interstitial and reports its progress through
 * PlatformHolder.interstitialState. The state moves from failedToLoad to loading to loaded, and
 * returns to failedToLoad when a load fails or the shown ad is dismissed. A caller sets the unit
 * ID and then calls retryLoad, which starts a load only from failedToLoad; showAd then displays
 * the held ad on the UI thread. The constructor sets failedToLoad, so the first retryLoad after
 * setAdUnitId starts a load.
 */
package app.platform;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.cell.LoadState;
import platform.PlatformHolder;

public class InterstitialAdHolder {

    public AndroidLauncher launcher;
    public String adUnitId;
    public InterstitialAd ad;
    public boolean unitIdSet;

    public InterstitialAdHolder(AndroidLauncher launcher) {
        this.launcher = launcher;

        PlatformHolder.interstitialState = LoadState.failedToLoad;
    }

    /**
     * Sets the AdMob interstitial unit ID.
     */
    public void setAdUnitId(String id) {
        unitIdSet = true;
        adUnitId = id;
    }

    public void loadAd() {
        // Loading is set before the ID check, so a retryLoad arriving in the meantime sees loading
        // and does not start a second load; a null ID resets the state at once.
        PlatformHolder.interstitialState = LoadState.loading;
        if (adUnitId == null) {
            PlatformHolder.interstitialState = LoadState.failedToLoad;
            return;
        }
        // The callback is built here but attached only in onAdLoaded, so it watches the ad that
        // this load returns.
        final FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Drop the shown ad; the next retryLoad loads a new one.
                ad = null;
                PlatformHolder.interstitialState = LoadState.failedToLoad;
            }
        };
        // InterstitialAd.load is started on the UI thread, and the state stays loading until one
        // of its two callbacks runs.
        launcher.runOnUiThread(() -> loadInterstitial(callback));
    }

    public void retryLoad() {
        if (unitIdSet && PlatformHolder.interstitialState == LoadState.failedToLoad) {
            loadAd();
        }
    }

    public void showAd() {

        // The null check runs on the caller's thread, and show() checks again on the UI thread,
        // where a dismissal clears the ad.
        if (ad != null) {
            launcher.runOnUiThread(() -> show());
        }

    }

    private void loadInterstitial(FullScreenContentCallback callback) {
        InterstitialAd.load(launcher,
            adUnitId,
            new AdRequest.Builder().build(),
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    PlatformHolder.interstitialState = LoadState.loaded;
                    ad = interstitialAd;
                    // Called when fullscreen content is dismissed.
                    ad.setFullScreenContentCallback(callback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    PlatformHolder.interstitialState = LoadState.failedToLoad;
                }
            });
    }

    private void show() {
        if (ad != null) ad.show(launcher);
    }

}
