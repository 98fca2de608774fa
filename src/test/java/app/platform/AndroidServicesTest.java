package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.zalteTor.Launchers.AndroidLauncher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cell.LoadState;
import app.config.Features;
import platform.PlatformHolder;
import services.ServiceConfig;

/**
 * The ads get their unit IDs from ServiceConfig when reloadAds runs; a rewarded video reports to
 * the game whether it was watched.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidServicesTest {

    private AndroidServices services;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void start() {
        Features.current = new Features() {
            @Override
            public boolean isPlayGamesEnabled() {
                return true;
            }
        };
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
            (proxy, method, args) -> {
                if (method.getName().equals("postRunnable")) {
                    ((Runnable) args[0]).run();
                }
                return null;
            });
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        services = new AndroidServices(launcher, new View(launcher));
        ServiceBridge.install(services);
    }

    @Test
    public void adsLoadOnlyOnceServiceConfigHasTheirIds() {
        ServiceConfig.instance.configured = false;
        services.reloadAds();
        assertEquals(LoadState.failedToLoad, PlatformHolder.bannerState);
        assertFalse(PlatformHolder.services.isReady());

        ServiceConfig.instance.configure("banner-unit", "interstitial-unit", "rewarded-unit");
        services.reloadAds();
        assertEquals(LoadState.loaded, PlatformHolder.bannerState);
        assertEquals(LoadState.loaded, PlatformHolder.interstitialState);
        assertTrue(PlatformHolder.services.isReady());
    }

    @Test
    public void watchedVideoRewardsAndTheNextOneLoads() {
        ServiceConfig.instance.configure("banner-unit", "interstitial-unit", "rewarded-unit");
        services.reloadAds();

        PlatformHolder.services.showAdBanner(results::add);

        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertTrue(PlatformHolder.services.isReady());
    }

    @Test
    public void videoNotLoadedAnswersFalse() {
        ServiceConfig.instance.configured = false;
        PlatformHolder.services.showAdBanner(results::add);

        assertEquals(1, results.size());
        assertFalse(results.get(0));
    }
}
