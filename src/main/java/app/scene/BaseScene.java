/*
 * Scene base that, once its children are built, repeats a window-size check and starts an
 * interstitial countdown. The countdown's length is computed from Theme.interstitialSeconds
 * through GameRuntime lookups. Callers then poll the countdown with isInterstitialDue and restart
 * it with restartInterstitialTimer.
 */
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
    public Countdown interstitialTimer;

    @Override
    public final void buildChildren() {
        // windowCheck first fires after 5.0, then repeats, on the global time scale.
        schedule(windowCheck, 5.0f).useGlobalTimeScale().repeat().setTime(1.0f);
        FrameComponent lengthKey = Theme.interstitialSeconds;
        // The countdown is created by the owner and tied to the global time scale. Its reference
        // is stored so the two interstitial methods can act on the same instance.
        interstitialTimer = owner.createDelay(GameRuntime.getIntOrDefault(GameRuntime.readStringTable(lengthKey), GameRuntime.readIntStorage(lengthKey)))
                .useGlobalTimeScale().reset().resetAndStart();
    }

    public void endAndPauseSession() {
        // The session is ended first and then paused, in that order.
        GameRuntime.endSession();
        GameRuntime.pauseSession();
    }

    /**
     * interstitialTimer is only assigned in buildChildren; before that, this call throws.
     */
    public boolean isInterstitialDue() {
        return interstitialTimer.isFinished();
    }

    public void restartInterstitialTimer() {
        interstitialTimer.resetAndStart();
    }

    public void refreshStage() {
        GameGlobals.gameStage.refresh();
    }

    static {
        NativeLoader.load();
    }

    /**
     * As an instance field, windowCheck is set when the object is constructed. The schedule call
     * passes this same task to the scheduler.
     */
    public Task windowCheck = new Task() {
        @Override
        public void execute() {
            SceneEngine.instance.checkWindowSize();
        }
    };
}
