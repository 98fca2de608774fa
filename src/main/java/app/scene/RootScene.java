package app.scene;

import loader.NativeLoader;

public class RootScene extends BaseRootScene
{
    static
    {
        NativeLoader.load();
    }

    public RootScene()
    {
        super("MainRoot");
    }

    /**
     * Invoked last by runPipeline. onStart is final and empty.
     */
    @Override
    public void onReady()
    {
        onStart();
    }

    public final void onStart()
    {

    }
}
