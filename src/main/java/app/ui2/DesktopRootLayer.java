/*
 * Desktop UI root scene named "DesktopUIRoot". It runs its pipeline on each update until
 * BaseRootScene.initialized is set. It positions itself at the screen centre offset by the right
 * and top bounds.
 */
package app.ui2;

import loader.NativeLoader;
import app.scene.BaseRootScene;
import game.GameGlobals;
import math.Vector2;

public class DesktopRootLayer extends BaseRootScene {
    public DesktopRootLayer() {
        super("DesktopUIRoot");
    }

    @Override
    public void onReady() {
    }

    @Override
    public void update(float delta) {
        // runPipeline runs on every update until BaseRootScene.initialized becomes true.
        if (!BaseRootScene.initialized) {
            runPipeline();
        }
    }

    @Override
    public void layoutScene() {
        setPositionVector(GameGlobals.screenCenter.add(new Vector2(GameGlobals.rightBound, GameGlobals.topBound)));
    }

    static {
        NativeLoader.load();
    }
}
