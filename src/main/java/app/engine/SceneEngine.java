package app.engine;

import app.assets.ViewportSize;
import app.scene.BaseRootScene;
import app.scene.GameBootstrap;
import com.badlogic.gdx.Gdx;
import game.GameGlobals;

/**
 * Runs the scenes each frame. For every root registered with the camera settings, update(dt)
 * runs the engine's pipeline (BaseRootScene.runPipeline); then the stage's act(dt) advances the
 * scene2d actions of the roots and every actor under them.
 */
public class SceneEngine {

    public static final SceneEngine instance = new SceneEngine();

    public void update(float dt) {
        for (BaseRootScene root : GameGlobals.cameraSettings.roots) {
            root.update(dt);
        }
        // The roots all sit in the stage: its act advances them and, as the pointer moves, fires
        // enter and exit on the actors it moves onto and off (the overlay's hover inspector).
        GameBootstrap.renderer.getStage().act(dt);
    }

    /**
     * After the app comes back: the world is fitted to the current window again and the stage
     * takes the input again.
     */
    public void resumeScene() {
        GameGlobals.cameraSettings.setViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        GameBootstrap.renderer.attachInput();
    }

    /**
     * The game controller's check, every second once the game runs (BaseScene): when the window
     * size no longer matches the one the world was fitted to, the world is fitted again.
     */
    public void checkWindowSize() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        ViewportSize settings = GameGlobals.cameraSettings;
        if (settings.windowWidth != width || settings.windowHeight != height)
            settings.setViewport(width, height);
    }
}
