/*
 * Menu with a BasicUI panel and a CustomUI panel. Only the panel matching the saved mode (0 basic,
 * 1 custom) starts active. Two buttons each write their mode, save it and swap which panel is
 * active. The panels are published on GameGlobals because the handlers reach them there.
 */
package app.ui2;

import app.base.SelfTypedBase;
import app.callbacks.Task;
import app.debugdata.DebugTable;
import loader.NativeLoader;
import app.modes.ModeSetting;
import com.badlogic.gdx.graphics.Color;
import debug.StateDumper;
import game.GameGlobals;
import game.GameRuntime;

public class MainMenuScreen extends SelfTypedBase<MainMenuScreen> {

    @Override
    public void buildChildren() {
        BasicUiPanel basicUi = addChild("BasicUI", BasicUiPanel.class);
        // The mode is read from the leaderboard state, which GameRootScreen loads via
        // reloadModeSetting. A mode other than 0 or 1 leaves both panels inactive.
        GameGlobals.basicPanel = basicUi
                .setActive(GameRuntime.leaderboard.value.mode == 0);

        DebugTable customUi = addChild("CustomUI", DebugTable.class);
        GameGlobals.customPanel = customUi
                .setActive(GameRuntime.leaderboard.value.mode == 1);

        String pixelSprite = GameGlobals.pixelSprite;

        // Both buttons share size and style. Basic sits at x = 80 and Custom 200 units
        // right, at 280.
        addButton(pixelSprite, basicModeHandler)
                .enable()
                .asImageNode().setSize(200.0f, 60.0f).setColor(Color.DARK_GRAY)
                .owner.setPosition(80.0f, -40.0f)
                .getValue().createTextChild("Basic", "Basic", GameRuntime.plainFont)
                .setAlpha(0.7f);

        addButton(pixelSprite, customModeHandler)
                .enable()
                .asImageNode().setSize(200.0f, 60.0f).setColor(Color.DARK_GRAY)
                .owner.setPosition(280.0f, -40.0f)
                .getValue().createTextChild("Custom", "Custom", GameRuntime.plainFont)
                .setAlpha(0.7f);
    }

    public static final void reloadModeSetting() {
        // This re-parses the stored state, replacing the in-memory mode with the saved one.
        GameRuntime.leaderboard.parseDump();
    }

    static {
        NativeLoader.load();
    }

    public Task basicModeHandler = new Task() {
        @Override
        public void execute() {
            StateDumper<ModeSetting> modeSetting = GameRuntime.leaderboard;
            modeSetting.value.mode = 0;
            // The mode is saved before the panels swap, so the choice is kept for the next
            // buildChildren.
            modeSetting.saveDump();
            GameGlobals.basicPanel.setActive(true);
            GameGlobals.customPanel.setActive(false);
        }
    };

    public Task customModeHandler = new Task() {
        @Override
        public void execute() {
            // This handler mirrors basicModeHandler with mode 1. Both handlers need
            // GameGlobals.basicPanel and customPanel to have been set by buildChildren.
            StateDumper<ModeSetting> modeSetting = GameRuntime.leaderboard;
            modeSetting.value.mode = 1;
            modeSetting.saveDump();
            GameGlobals.customPanel.setActive(true);
            GameGlobals.basicPanel.setActive(false);
        }
    };
}
