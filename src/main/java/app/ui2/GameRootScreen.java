package app.ui2;

import loader.NativeLoader;
import app.scene.Node;
import game.GameGlobals;

public class GameRootScreen extends Node {
    static {
        NativeLoader.load();
    }

    /**
     * Registers itself as gameRootScreen and loads the saved mode that MainMenuScreen.buildChildren
     * reads.
     */
    public GameRootScreen() {
        (this.core = new DesktopRootLayer()).node = this;
        GameGlobals.gameRootScreen = this;

        MainMenuScreen.reloadModeSetting();
    }

    public void addTestMenu() {
        GameGlobals.testMenu = addComponent(MainMenuScreen.class);
    }
}
