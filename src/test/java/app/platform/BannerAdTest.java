package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.zalteTor.Launchers.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cell.LoadState;
import platform.PlatformHolder;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private View game;
    private BannerAd banner;

    @Before
    public void build() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        game = new View(launcher);
        banner = new BannerAd(launcher, game);
    }

    @Test
    public void bannerSitsOverTheGameAndStartsHidden() {
        ViewGroup frame = (ViewGroup) game.getParent();
        assertSame(game, frame.getChildAt(0));
        assertSame(banner.container, frame.getChildAt(1));
        assertEquals(View.GONE, banner.adView.getVisibility());
        assertEquals(LoadState.failedToLoad, PlatformHolder.bannerState);
    }

    @Test
    public void bannerShowsAndHides() {
        banner.show();
        assertEquals(View.VISIBLE, banner.adView.getVisibility());
        banner.hideOnUiThread();
        assertEquals(View.GONE, banner.adView.getVisibility());
    }

    @Test
    public void bannerLoadsOnlyOnceItsUnitIdIsSet() {
        banner.retryLoad();
        assertEquals(LoadState.failedToLoad, PlatformHolder.bannerState);
        banner.setAdUnitId("banner-unit");
        banner.retryLoad();
        assertEquals(LoadState.loaded, PlatformHolder.bannerState);
        // Loading does not show it.
        assertEquals(View.GONE, banner.adView.getVisibility());
    }
}
