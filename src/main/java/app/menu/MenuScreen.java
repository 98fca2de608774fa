/*
 * A screen with an empty layout whose frame callback runs the debug bindings, and which exposes
 * four Task fields that forward to GameRuntime ad and session calls.
 */
package app.menu;

import app.callbacks.Task;
import adcallback.AdCallback;
import app.screen.SelfTypedScreen;
import loader.NativeLoader;
import game.GameRuntime;
import game.TimeUtils;

public class MenuScreen extends SelfTypedScreen<MenuScreen> {

    public Task interstitialAction = new Task() {
        @Override
        public void execute() {
            GameRuntime.showPendingAd();
        }
    };

    public Task watchAction = new Task() {
        @Override
        public void execute() {
            // The watched flag reaches only the log here.
            GameRuntime.showRewardedVideo(new AdCallback() {
                @Override
                public void onResult(boolean watched) {
                    // Logs whether the video was watched to the end.
                    TimeUtils.log("watch " + watched);
                }
            });
        }
    };

    /**
     * Pausing ends the session; resuming flushes storage.
     */
    public Task pauseAction = new Task() {

        @Override
        public void execute() {
            GameRuntime.endSession();
        }
    };

    public Task resumeAction = new Task() {

        @Override
        public void execute() {
            GameRuntime.flushStorage();
        }
    };

    @Override
    public void buildLayout() {
    }

    @Override
    public void onFrame() {
        // Does nothing outside debug builds.
        DebugMenu.runActions();
    }

    static {
        NativeLoader.load();
    }
}
