package app.scene;

import app.callbacks.Task;
import app.config.Theme;
import app.countdown.Countdown;
import app.engine.SceneEngine;
import app.factory.FrameComponent;
import app.base.SelfTypedBase;
import feedback.FeedbackManager;
import loader.NativeLoader;
import game.GameGlobals;
import game.GameRuntime;

public abstract class BaseScene extends SelfTypedBase<FeedbackManager> {
    public Countdown sceneLayer;

    @Override
    public final void buildChildren() {
        // startHandler first fires after 5.0, then repeats, on the global time scale.
        schedule(startHandler, 5.0f).useGlobalTimeScale().repeat().setTime(1.0f);
        FrameComponent frameComponent = Theme.interstitialSeconds;
        // The length is read from the string table, with the stored int as the default.
        sceneLayer = owner.createDelay(GameRuntime.getIntOrDefault(GameRuntime.readStringTable(frameComponent), GameRuntime.readIntStorage(frameComponent)))
                .useGlobalTimeScale().reset().resetAndStart();
    }

    public void resetView() {
        GameRuntime.endSession();
        GameRuntime.pauseSession();
    }

    /**
     * sceneLayer is only assigned in buildScene; before that, this call throws.
     */
    public boolean isSceneReady() {
        return sceneLayer.isFinished();
    }

    public void finishScene() {
        sceneLayer.resetAndStart();
    }

    public void refreshScene() {
        GameGlobals.gameStage.refresh();
    }

    static {
        NativeLoader.load();
    }

    public Task startHandler = new Task() {
        @Override
        public void execute() {
            SceneEngine.instance.startScene();
        }
    };
}
