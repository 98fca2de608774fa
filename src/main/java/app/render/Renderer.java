package app.render;

import app.assets.ViewportSize;
import app.scene.BaseRootScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import game.GameGlobals;
import game.TimeUtils;

/**
 * Draws the root scenes each frame: begin() opens the batch, flush() draws every root registered
 * with the camera settings, end() closes the batch. The roots sit in one scene2d Stage, which
 * also receives the touches (buttons are actors in it) and gives clipping its scissor maths. The
 * batch and the stage are made on the first frame, once a GL context exists.
 */
public class Renderer {

    public Batch batch;
    public Stage stage;

    public Renderer() {
    }

    public Batch getBatch() {
        if (batch == null) batch = new SpriteBatch();
        return batch;
    }

    /**
     * The stage, made on first use on the camera settings' viewport. It takes the input.
     */
    public Stage getStage() {
        if (stage == null) {
            stage = new Stage(GameGlobals.cameraSettings.viewport, getBatch());
            attachInput();
        }
        return stage;
    }

    /**
     * The stage takes the input, the Back key included (the open screen handles it; the app is not
     * closed by it).
     */
    public void attachInput() {
        if (stage != null && Gdx.input != null) {
            Gdx.input.setInputProcessor(stage);
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
        }
    }

    /**
     * Roots registered since the last frame join the stage, in registration order.
     */
    public void addRoots(ViewportSize settings) {
        Stage s = getStage();
        for (BaseRootScene root : settings.roots)
            if (root.getStage() != s) s.addActor(root);
    }

    public void begin() {
        addRoots(GameGlobals.cameraSettings);
        getBatch().begin();
    }

    public void flush() {
        getStage().getRoot().draw(batch, 1.0f);
        // The actors set to debug (the overlay's hover inspector) are outlined, as Stage.draw does.
        if (TimeUtils.isOverlayEnabled()) {
            batch.end();
            TimeUtils.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            TimeUtils.shapeRenderer.begin(com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType.Line);
            getStage().getRoot().drawDebug(TimeUtils.shapeRenderer);
            TimeUtils.shapeRenderer.end();
            batch.begin();
        }
    }

    public void end() {
        batch.end();
    }
}
