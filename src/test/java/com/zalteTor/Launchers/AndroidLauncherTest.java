package com.zalteTor.Launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import app.platform.AndroidServices;
import app.platform.ServiceBridge;
import platform.PlatformHolder;

/**
 * The Android start under Robolectric: onCreate's wiring, the sign-in screen's result and the
 * notification's id. The GL thread never gets a surface here, so nothing is drawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /**
     * libGDX asks EGL for an OpenGL ES 2.0 config before it makes its view; EGL is native on a
     * device and missing on the JVM. Here the device has OpenGL ES 2.0, as the manifest requires.
     */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void start() {
        com.google.android.gms.auth.api.signin.a_2.signedIn = null;
        controller = Robolectric.buildActivity(AndroidLauncher.class, new Intent().putExtra("id", 5)).setup();
        launcher = controller.get();
    }

    @Test
    public void startInstallsTheBridgeAndItsServices() {
        assertSame(launcher, Gdx.app);
        assertTrue(Gdx.graphics instanceof AndroidGraphics);
        AndroidServices services = ((ServiceBridge) PlatformHolder.services).app;
        assertSame(launcher.services, services);
        assertSame(launcher, services.launcher);
        assertTrue(services.playGames != null && services.analytics != null && services.remoteConfig != null);
        assertTrue(services.banner != null && services.interstitial != null && services.rewarded != null);
        assertEquals(5, launcher.notificationId);
    }

    @Test
    public void signInScreenResultSignsInAndHandsTheTaskToTheGame() {
        PlatformHolder.services.whenSignedIn(() -> { });
        ShadowActivity activity = shadowOf(launcher);
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(9002, started.requestCode);

        // The leaderboard screen's result (9001) is not a sign-in.
        launcher.onActivityResult(9001, Activity.RESULT_OK, new Intent());
        assertFalse(PlatformHolder.services.isSignedIn());

        activity.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(PlatformHolder.services.isSignedIn());
        assertEquals(1, launcher.getRunnables().size);
    }

    @Test
    public void tappedNotificationGivesItsId() {
        controller.newIntent(new Intent().putExtra("id", 7));
        assertEquals(7, launcher.notificationId);
        assertEquals(7, launcher.getIntent().getIntExtra("id", 0));
    }
}
