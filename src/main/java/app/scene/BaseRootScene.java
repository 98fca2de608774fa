package app.scene;

import timing.TimeScaling;
import math.Vector2;
import loader.NativeLoader;
import game.GameGlobals;
import game.TimeUtils;

public abstract class BaseRootScene extends GameObject
{
    static
    {
        NativeLoader.load();
    }

    /**
     * Static, so shared by every root scene. While it is false, each update call runs runPipeline
     * again.
     */
    public static boolean initialized = false;

    public BaseRootScene(String name)
    {
        super(name);
        GameGlobals.cameraSettings.register(this);
        layoutScene();
    }

    @Override
    public void update(float dt)
    {
        TimeScaling.apply(dt);
        if (!initialized)
            runPipeline();
    }

    public void layoutScene()
    {
        if (TimeUtils.isLandscape())
        {
            // On a landscape screen the axes are swapped: x takes half the design height and y half
            // the design width, and the scene is then rotated by -90 degrees. A 1280x720 design
            // gives (360, 640).
            setPosition(GameGlobals.designHeight / 2.0f, GameGlobals.designWidth / 2.0f);
            setRotation(-90.0f);
        }
        else
        {
            setPositionVector(GameGlobals.screenCenter);

            // On wide screens, clipping is limited to the design size.
            if (TimeUtils.isWide())
                setClipSize(GameGlobals.designWidth, GameGlobals.designHeight);
        }
    }

    public void runPipeline()
    {
        disposeTree();
        stepPhysicsTree();
        pauseChildren();
        startComponents();
        updateActions();
        updateComponents();
        release();

        // Runs only after every pass above has finished.
        onReady();
    }

    /**
     * The root is the end of the hierarchy: zero position, identity mappings, and always active
     * and renderable.
     */
    @Override
    public Vector2 getPosition() { return Vector2.ZERO; }

    @Override
    public Vector2 getWorldScale() { return new Vector2(1.0f, 1.0f); }

    @Override
    public Vector2 scaleToWorld(Vector2 point) { return point; }

    @Override
    public float getWorldScaleX() { return 1.0f; }

    @Override
    public float scaleToWorldX(float scale) { return scale; }

    @Override
    public boolean isActiveInHierarchy() { return true; }

    @Override
    public boolean isRenderable() { return true; }

    public abstract void onReady();
}
