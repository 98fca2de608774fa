package app.zalrirex;

import loader.NativeLoader;
import app.callbacks.Task;
import app.config.LoadingScreen;
import app.config.GameConfig;
import app.game.level.BoosterScreen;
import app.game.level.CoinShopScreen;
import app.game.level.ConfirmPresenter;
import app.game.level.LevelCompleteScreen;
import app.game.level.LevelResultScreen;
import app.game.level.LevelRewardScreen;
import app.game.level.LevelSelectScreen;
import app.game.level.LevelStartPresenter;
import app.game.level.MainMenuScreen;
import app.game.level.MapPresenter;
import app.game.level.ModeTogglePresenter;
import app.game.level.OptionsScreen;
import app.game.level.PauseScreen;
import app.game.level.PauseScreen2;
import app.game.level.SlotPresenter;
import app.game.level.StoreScreen;
import app.levelselect.ActionButtonPanel;
import app.levelselect.CatPopupLevel;
import app.levelselect.InfoScreen;
import app.levelselect.ItemPopup;
import app.levelselect.LeaderboardPopup;
import app.levelselect.LevelFinishScreen;
import app.levelselect.LevelScreen;
import app.levelselect.MenuScreen;
import app.levelselect.PriceOptionPanel;
import app.levelselect.RetryRewardPanel;
import app.levelselect.RewardScreen;
import app.levelselect.SettingsPopup;
import app.levelselect.SlidePanel;
import app.levelselect.SpinScreen;
import app.levelselect.StageSelectScreen;
import app.levelselect.StarRewardScreen;
import app.frame.FrameCounter;
import app.loading.SmoothLoader;
import com.badlogic.gdx.math.MathUtils;
import app.component.Component;
import app.scene.GameLayerSetup;
import app.scene.Node;
import app.scroll.BaseScreen;
import app.system.Systems;
import game.Clock;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import time.CalendarTime;

/**
 * Transition shown while the next screen loads. It reports smoothed
 * loading progress to subclasses, drives a {@link ZalriRexLoader} and,
 * once enough time has passed, finishes the transition and fades the
 * layer in before removing itself.
 */
public abstract class ScreenTransition extends Component<LoadingScreen>
{
    /**
     * Loading this class always runs NativeLoader.init() first. Every class in these files does
     * the same in its static block.
     */
    static
    {
        NativeLoader.init();
    }

    public boolean isRunning = false;
    public boolean zalriRexStarted = false;
    public boolean readyToTransition;
    /**
     * Time taken in {@link #initScene()}. The transition starts once
     * enough time has passed since then.
     */
    public CalendarTime readyTime;

    public ZalriRexLoader zalriRexLoader;
    public FrameCounter frameCounter;
    public float fadeDuration;

    public ScreenTransition()
    {
        frameCounter = new FrameCounter(10);
        fadeDuration = 0.3f;
    }

    @Override
    public final void onStart()
    {
        // Flag the loading screen, then build this scene.
        setActive(true);
        // The loading screen is flagged active before buildScene runs, so the subclass sees it as
        // active while building.
        buildScene();
    }

    @Override
    public void onUpdate()
    {
        // Count this frame.
        frameCounter.tick();

        // Smooth the visible progress toward the loader's progress,
        // or hold it at zero until the loader has been seeded.
        if (isRunning)
        {
            applyProgress(SmoothLoader.getProgress());
        }
        else
        {
            applyProgress(0f);
        }

        // Start ZalriRex loading once progress is running and the
        // smooth loader reports completion.
        if (isRunning && !zalriRexStarted && SmoothLoader.isComplete())
        {
            // Set before resume() so that the loader is handed onLoadComplete only once, even
            // though SmoothLoader may keep reporting completion.
            zalriRexStarted = true;
            SmoothLoader.stop();
            // This replaces onFrameLoaded. The loader clears its callback after firing, so a new
            // callback must be set here for the second run.
            zalriRexLoader
                    .setCallback(onLoadComplete)
                    .resume();
        }

        // Start the transition once initScene has run and either more
        // than a second has passed or the frame rate sits at about 60,
        // but never within the first 0.1 seconds.
        if (!transitionDone && readyToTransition)
        {
            // Seconds since initScene, which sets readyTime together with readyToTransition.
            float elapsed = Clock.now()
                    .durationSince(readyTime).getTotalSeconds();

            // The FPS window 59..61 is inclusive. For example, at 0.05 s nothing happens; at 0.2 s
            // with 60 fps the transition starts; after 1 s it starts at any frame rate.
            if (elapsed > 1f || (frameCounter.getFps() >= 59 && frameCounter.getFps() <= 61))
            {
                if (elapsed > 0.1f)
                {
                    // Set before startTransition so that a later frame cannot start it again.
                    transitionDone = true;
                    startTransition();
                }
            }
        }
    }

    /**
     * True once startTransition has been called. Keeps it from
     * running twice.
     */
    public boolean transitionDone = false;

    /**
     * Shown loading progress. Smoothed each frame toward
     * {@link SmoothLoader#getProgress()} by applyProgress().
     */
    public float progress;

    /**
     * Moves the shown progress toward the real loading progress.
     * The step grows with the real progress.
     */
    public final void applyProgress(float real)
    {
        // The step is 10% of the real progress, so it is 0 when real is 0 and the shown value does
        // not move. Example: shown 0.2, real 0.5 gives rate 0.05 and a new value of 0.215.
        float rate = MathUtils.lerp(0f, 0.1f, real);
        progress = TimeUtils.round(MathUtils.lerp(progress, real, rate), 3);
        updateVisuals(progress, TimeUtils.toPercent(progress));
    }

    /**
     * Builds the scene content. Called from {@link #onStart()}.
     */
    public abstract void buildScene();

    /**
     * Per-frame hook invoked by applyProgress so concrete screens
     * can paint the loading UI.
     */
    public abstract void updateVisuals(float progress, int index);

    /**
     * Prepares the transition and records the time it became ready.
     */
    public void initScene()
    {
        if (TimeUtils.hasTestRoot())
        {
            GameGlobals.gameRootScreen.addTestMenu();
        }

        readyToTransition = true;

        GameConfig.loadLevels();

        GameLayerSetup.createHiddenLayer();

        createScreens();

        this.readyTime = Clock.now();

        // The layer starts fully transparent. startTransition fades it from 0 to 1.
        GameGlobals.mainScene.setAlpha(0f);
    }

    /**
     * Creates every screen of the game, each on its own node under the layer with its presenter
     * attached, and publishes them in GameConfig. Nodes made later draw on top, so the in-level
     * HUD and the full screens come first and the popups after them.
     */
    public final void createScreens()
    {
        Node layer = GameGlobals.mainScene;

        GameConfig.levelScreen = layer.addChildWithComponent("LevelScreen", LevelScreen.class);
        GameConfig.levelModule = GameConfig.levelScreen.attachModule(LevelSelectScreen.class);
        GameConfig.mainMenu = layer.addChildWithComponent("MenuScreen", MenuScreen.class);
        GameConfig.mainMenuModule = GameConfig.mainMenu.attachModule(MainMenuScreen.class);
        GameConfig.stageSelect = layer.addChildWithComponent("StageSelectScreen", StageSelectScreen.class);
        GameConfig.stageSelectModule = GameConfig.stageSelect.attachModule(LevelStartPresenter.class);
        GameConfig.levelList = layer.addChildWithComponent("StarRewardScreen", StarRewardScreen.class);
        GameConfig.levelListModule = GameConfig.levelList.attachModule(MapPresenter.class);

        GameConfig.levelComplete = layer.addChildWithComponent("LevelFinishScreen", LevelFinishScreen.class);
        GameConfig.levelCompleteModule = GameConfig.levelComplete.attachModule(LevelCompleteScreen.class);
        GameConfig.gameOver = layer.addChildWithComponent("RetryRewardPanel", RetryRewardPanel.class);
        GameConfig.gameOverModule = GameConfig.gameOver.attachModule(LevelResultScreen.class);
        GameConfig.boosterPopup = layer.addChildWithComponent("ItemPopup", ItemPopup.class);
        GameConfig.boosterModule = GameConfig.boosterPopup.attachModule(BoosterScreen.class);
        GameConfig.cellUnlock = layer.addChildWithComponent("PriceOptionPanel", PriceOptionPanel.class);
        GameConfig.cellUnlockModule = GameConfig.cellUnlock.attachModule(CoinShopScreen.class);
        GameConfig.dailyGift = layer.addChildWithComponent("RewardScreen", RewardScreen.class);
        GameConfig.dailyGiftModule = GameConfig.dailyGift.attachModule(LevelRewardScreen.class);
        GameConfig.spinWheel = layer.addChildWithComponent("SpinScreen", SpinScreen.class);
        GameConfig.spinWheelModule = GameConfig.spinWheel.attachModule(SlotPresenter.class);
        GameConfig.settingsMenu = layer.addChildWithComponent("CatPopupLevel", CatPopupLevel.class);
        GameConfig.settingsMenuModule = GameConfig.settingsMenu.attachModule(ModeTogglePresenter.class);
        GameConfig.languagePopup = layer.addChildWithComponent("SettingsPopup", SettingsPopup.class);
        GameConfig.languageModule = GameConfig.languagePopup.attachModule(OptionsScreen.class);
        GameConfig.leaderboardPopup = layer.addChildWithComponent("LeaderboardPopup", LeaderboardPopup.class);
        GameConfig.leaderboardModule = GameConfig.leaderboardPopup.attachModule(StoreScreen.class);
        GameConfig.exitDialog = layer.addChildWithComponent("ActionButtonPanel", ActionButtonPanel.class);
        GameConfig.exitDialogModule = GameConfig.exitDialog.attachModule(PauseScreen.class);
        GameConfig.rateDialog = layer.addChildWithComponent("SlidePanel", SlidePanel.class);
        GameConfig.rateDialogModule = GameConfig.rateDialog.attachModule(PauseScreen2.class);
        GameConfig.updatePrompt = layer.addChildWithComponent("InfoScreen", InfoScreen.class);
        GameConfig.updatePromptModule = GameConfig.updatePrompt.attachModule(ConfirmPresenter.class);

        // Every slot is set now, so each view can be built, and filled by its presenter before it
        // is first shown.
        BaseScreen<?>[] views = {
                GameConfig.levelScreen, GameConfig.mainMenu, GameConfig.stageSelect, GameConfig.levelList,
                GameConfig.levelComplete, GameConfig.gameOver, GameConfig.boosterPopup, GameConfig.cellUnlock,
                GameConfig.dailyGift, GameConfig.spinWheel, GameConfig.settingsMenu, GameConfig.languagePopup,
                GameConfig.leaderboardPopup, GameConfig.exitDialog, GameConfig.rateDialog, GameConfig.updatePrompt
        };
        for (BaseScreen<?> view : views)
        {
            view.prepare();
        }
    }

    /**
     * Finishes the transition, then fades the layer in and removes
     * this scene when the fade ends.
     */
    public void startTransition()
    {
        GameRuntime.resetZoomLevel();

        GameGlobals.feedbackManager.refreshStage();
        GameGlobals.feedbackManager.start();
        GameGlobals.feedbackManager.restartInterstitialTimer();

        // The next scene is activated before the fade starts, so it fades in together with the
        // layer.
        finishTransition();

        // The game opens on the main menu, which fades in with the layer.
        GameConfig.mainMenuModule.openMenuAction.execute();

        // This scene is removed only after the fade completes, which takes fadeDuration (0.3 s by
        // default).
        GameGlobals.mainScene.getValue().createAlphaAction(1f, fadeDuration)
                .setCompleteListener(new Task()
                {
                    @Override
                    public void execute()
                    {
                        owner.dispose();
                    }
                });
    }

    /**
     * Activates the next scene. Called from startTransition before
     * the fade starts.
     */
    public abstract void finishTransition();

    /**
     * Adds the keep-frame loader as a child and starts it.
     * {@link #onFrameLoaded} runs once its queue is done.
     *
     * @return the loader
     */
    public final ZalriRexLoader loadZalriRex()
    {
        // The first callback is onFrameLoaded. update() later swaps it for onLoadComplete.
        zalriRexLoader = addChild(
                "ZalriRexLoader",
                ZalriRexLoader.class
                ).setCallback(onFrameLoaded)
                .start();
        return zalriRexLoader;
    }

    /**
     * Invoked when the loader's first queue is done. Seeds the smooth
     * loader and starts reporting progress.
     */
    public Task onFrameLoaded = new Task()
    {
        @Override
        public void execute()
        {
            // The smooth loader is seeded before isRunning is set, so update() only reads progress
            // from a seeded loader.
            SmoothLoader.start();
            isRunning = true;
        }
    };

    /**
     * Invoked when the loader's queue is done after the smooth loader
     * completed.
     */
    public Task onLoadComplete = new Task()
    {
        @Override
        public void execute()
        {
            Systems.current.notifyLoaded();
            // The overlay is set up 0.05 s after the load is reported.
            ScreenTransition.this.schedule(new Task()
            {
                @Override
                public void execute()
                {
                    GameGlobals.loadingScreen.initScene();
                }
            }, 0.05f);
        }
    };

}
