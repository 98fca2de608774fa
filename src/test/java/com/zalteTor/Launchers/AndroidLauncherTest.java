package com.zalteTor.Launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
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

import app.assets.ViewportSize;
import app.config.GameConfig;
import app.platform.InterstitialAdHolder;
import app.score.ScoreEntry;
import app.scene.StartBehindCheck;
import feedback.FeedbackManager;
import game.GameGlobals;
import game.GameRuntime;
import platform.PlatformHolder;
import services.ServiceConfig;

/**
 * The Android start under Robolectric: the real launcher, the game started behind the check on
 * it as far as no GL is needed, and the shared code's calls reaching the stand-ins through the
 * ServiceBridge the launcher installed. The GL thread never gets a surface here, so nothing is
 * drawn and what the game posts to its thread is run by the test.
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

    private File remote;
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void start() throws Exception {
        remote = File.createTempFile("remote_config", ".properties");
        Files.write(remote.toPath(), "lives=3\nlives_debug=9\nmusic=yes\nspeed=1.5\ninterstitial_seconds=0\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, remote.getPath());
        // A new process: signed out, and no ad unit ids until the game gives them.
        com.google.android.gms.auth.api.signin.GoogleSignIn.signedIn = null;
        ServiceConfig.instance.configured = false;
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        // GameApplication.create's steps that need no GL, then the start behind the check.
        GameRuntime.initScreenSize();
        GameRuntime.updateCameraSize();
        GameGlobals.cameraSettings = new ViewportSize();
        StartBehindCheck.initializeBeforeFonts();
        // The game controller as GameLayerSetup.createBackgroundLayers finds it, past the fonts it
        // loads first.
        GameGlobals.feedbackManager = GameGlobals.mainScene.createChild("GameController").addComponent(FeedbackManager.class);
    }

    @After
    public void stop() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        remote.delete();
    }

    /** Runs what was posted to the game's thread. */
    private void runPosted() {
        List<Runnable> posted = new ArrayList<>();
        for (Runnable r : launcher.getRunnables()) posted.add(r);
        launcher.getRunnables().clear();
        for (Runnable r : posted) r.run();
    }

    @Test
    public void resumedLauncherSignsInSilentlyAndLoadsTheAds() {
        // The first resume came before the game gave the ads their unit ids.
        assertFalse(GameRuntime.isReady());
        controller.pause();
        PlatformHolder.services.signOut(() -> { });
        assertFalse(PlatformHolder.services.isSignedIn());
        controller.resume();
        assertTrue(PlatformHolder.services.isSignedIn());
        assertTrue(GameRuntime.isReady());
    }

    @Test
    public void signInScreenResultSignsInAndHandsTheTaskToTheGame() {
        PlatformHolder.services.signOut(() -> { });
        List<String> done = new ArrayList<>();
        PlatformHolder.services.whenSignedIn(() -> done.add("task"));
        ShadowActivity activity = shadowOf(launcher);
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(AndroidLauncher.RC_SIGN_IN, started.requestCode);

        // The leaderboard screen's result (9001) is not a sign-in.
        launcher.onActivityResult(9001, Activity.RESULT_OK, new Intent());
        assertFalse(PlatformHolder.services.isSignedIn());

        activity.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(PlatformHolder.services.isSignedIn());
        runPosted();
        assertEquals(1, done.size());
    }

    @Test
    public void watchedVideoGrantsItsReward() {
        GameRuntime.loadAdSettings();
        List<Boolean> results = new ArrayList<>();
        GameRuntime.showRewardedVideo(results::add);
        runPosted();
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        // The next video is loaded at once.
        assertTrue(GameRuntime.isReady());
    }

    @Test
    public void pendingAdShowsOneInterstitial() {
        GameRuntime.loadAdSettings();
        assertNotNull(launcher.services.interstitial.ad);
        // The controller's first frame starts its countdown; interstitial_seconds is 0 here, so
        // one tick of it makes an ad due.
        GameGlobals.feedbackManager.runStart();
        GameGlobals.feedbackManager.interstitialTimer.update();
        GameRuntime.showPendingAd();
        // Shown (the stand-in closes it at once) and the due ad taken: a second call shows none.
        assertNull(launcher.services.interstitial.ad);
        assertFalse(GameGlobals.feedbackManager.isInterstitialDue());
        // Closed, so the next retry loads a new one.
        launcher.services.interstitial.retryLoad();
        assertNotNull(launcher.services.interstitial.ad);
    }

    @Test
    public void interstitialClosedBeforeItsSecondPostedShowShowsOnce() throws Exception {
        GameRuntime.loadAdSettings();
        InterstitialAdHolder interstitial = launcher.services.interstitial;
        // The game's thread asks twice before the UI thread runs; the first show closes the ad.
        Thread game = new Thread(() -> {
            interstitial.showAd();
            interstitial.showAd();
        });
        game.start();
        game.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(interstitial.ad);
    }

    @Test
    public void levelCountReachesTheLeaderboard() {
        GameRuntime.analyticsHelper.value.values.add(3);
        GameRuntime.analyticsHelper.value.values.add(2);
        GameRuntime.submitScores();
        List<ScoreEntry> read = new ArrayList<>();
        PlatformHolder.services.fetchPlayerScore(GameConfig.leaderboardId, read::add, false);
        runPosted();
        assertEquals(1, read.size());
        assertEquals(2, read.get(0).rawScore);
    }

    @Test
    public void remoteValueAndItsDebugOverride() {
        assertEquals(3, GameRuntime.getIntOrDefault("lives", 0));
        GameRuntime.gameState.value.debugEnabled = true;
        assertEquals(9, GameRuntime.getIntOrDefault("lives", 0));
    }

    @Test
    public void unreadableRemoteValuesGiveTheDefaults() {
        // Only true/false/1/0 are booleans; "1.5" is no int; a key the file lacks is none.
        assertFalse(GameRuntime.getBoolOrDefault("music", false));
        assertEquals(4, GameRuntime.getIntOrDefault("speed", 4));
        assertEquals("none", GameRuntime.getStringOrDefault("title", "none"));
    }

    @Test
    public void ratePromptOpensTheGamesStorePage() {
        GameRuntime.showRatePrompt();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=" + launcher.getPackageName(), opened.getDataString());
    }
}
