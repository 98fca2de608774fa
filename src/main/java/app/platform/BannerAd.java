package app.platform;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.cell.LoadState;
import platform.PlatformHolder;
import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Owns one banner AdView inside a vertical container that sits over the game view. Load progress
 * is kept in PlatformHolder.bannerState, not in this object.
 */
public class BannerAd{

    public LinearLayout container;
    public AdView adView;
    public boolean unitIdSet;
    public AndroidLauncher launcher;

    /**
     * The constructor builds the layout right away, so the launcher's content view is replaced as
     * soon as this is constructed.
     */
    public BannerAd(AndroidLauncher launcher, View view){
        this.launcher = launcher;
        init(view);
    }

    /**
     * Hides the banner and marks it as failed, so that the next retry loads it.
     */
    public void onLoadFailed() {
        // Hide the banner
        this.hide();
        // The banner starts in failedToLoad, so the first retryLoad after a unit ID is set starts
        // the first load.
        PlatformHolder.bannerState = LoadState.failedToLoad;
    }

    /**
     * Sets the AdMob banner unit ID.
     */
    public void setAdUnitId(String id) {
        // retryLoad does nothing until this flag is set.
        unitIdSet = true;
        adView.setAdUnitId(id);
    }

    public void buildLayout(View game){
        // Create an AdView to display your AdMob banner
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adView = new AdView(launcher);
        adView.setLayoutParams(adParams);
        // FULL_WIDTH spans the screen width, and the height is 55 dp (see createAdSize).
        adView.setAdSize(createAdSize());

        // Add the AdView to our LinearLayout container
        container = new LinearLayout(launcher);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.TOP);
        container.addView(adView);

        // Create a FrameLayout that will contain our game and ad banner
        FrameLayout frameLayout = new FrameLayout(launcher);
        // The game is added before the container so the banner is drawn on top of it. FrameLayout
        // draws later children above earlier ones.
        frameLayout.addView(game);
        frameLayout.addView(container);
        launcher.setContentView(frameLayout);

        // The listener is the only place that moves bannerState to loaded or back to failedToLoad
        // after a load starts.
        attachListener();
    }

    public void init(View game){
        buildLayout(game);
        // The banner starts hidden and marked failed. Loading it does not make it visible; show()
        // must be called.
        onLoadFailed();
    }

    /**
     * Loads an AdMob ad.
     */
    public void loadBanner() {
        // This is set before the load is posted, so a retryLoad in between sees loading and does
        // not start a second request.
        PlatformHolder.bannerState = LoadState.loading;
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(AndroidServices.adRequestBuilder().build());
            }
        });
    }

    public void retryLoad() {
        // A banner that is loading or loaded is left alone.
        if (unitIdSet && PlatformHolder.bannerState == LoadState.failedToLoad) {
            loadBanner();
        }
    }

    /**
     * Hides the banner ad on the UI thread.
     */
    public void hideOnUiThread() {
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
    }

    /**
     * Hides the banner ad.
     */
    public void hide() {
        // This is not posted to the UI thread, so callers on other threads use hideOnUiThread. It
        // leaves bannerState unchanged.
        adView.setVisibility(View.GONE);
    }

    /**
     * Sets up ad listeners.
     */
    public void attachListener() {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                PlatformHolder.bannerState = LoadState.failedToLoad;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                PlatformHolder.bannerState = LoadState.loaded;
            }
        });
    }

    public void alignTop() {
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                container.setGravity(Gravity.TOP);
            }
        });
    }

    public void show() {
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns an AdSize object.
     */
    public AdSize createAdSize() {
        return new AdSize(AdSize.FULL_WIDTH, 55);
    }

}
