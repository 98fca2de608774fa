package app.assets;

import app.scene.BaseRootScene;
import app.scene.GameBootstrap;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.viewport.FitViewport;
import game.GameGlobals;
import game.TimeUtils;

import java.util.ArrayList;

/**
 * The camera settings: a camera that shows width x height world units (set by
 * GameRuntime.updateCameraSize from the design size) fitted into the window, and the root scenes
 * drawn through it.
 */
public class ViewportSize {

    public static float width;
    public static float height;

    public final OrthographicCamera camera = new OrthographicCamera();
    public final FitViewport viewport = new FitViewport(width, height, camera);
    public final ArrayList<BaseRootScene> roots = new ArrayList<>();
    public final Matrix4 savedProjection = new Matrix4();
    /** The window size the world was last fitted to. */
    public int windowWidth, windowHeight;

    public ViewportSize() {
    }

    public void register(BaseRootScene root) {
        roots.add(root);
    }

    /**
     * Points GL and the batch at the camera; the batch's previous projection is kept for restore().
     */
    public void apply() {
        viewport.apply();
        Batch batch = GameBootstrap.renderer.getBatch();
        savedProjection.set(batch.getProjectionMatrix());
        batch.setProjectionMatrix(camera.combined);
    }

    public void restore() {
        GameBootstrap.renderer.getBatch().setProjectionMatrix(savedProjection);
    }

    /**
     * A new window size: the world (width x height, read again in case it changed) is fitted into
     * it and the camera is centred on the world, or on the design when the world was resized
     * around it.
     */
    public void setViewport(int screenWidth, int screenHeight) {
        windowWidth = screenWidth;
        windowHeight = screenHeight;
        viewport.setWorldSize(width, height);
        viewport.update(screenWidth, screenHeight, true);
        if (TimeUtils.isStretched()) {
            // A world widened or narrowed for a resized desktop window keeps the design in its middle.
            camera.position.x = GameGlobals.screenCenter.x;
            camera.update();
        }
    }
}
