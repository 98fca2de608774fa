package app.tween;

import app.scene.Node;
import app.ui.graphic.ImageNode;
import com.badlogic.gdx.math.MathUtils;
import loader.NativeLoader;

public class ComponentDeltaTween extends ComponentAction<ImageNode> {

    public float lastValue,distance;

    static {
        NativeLoader.load();
    }

    @Override
    public void applyProgress(float progress) {
        // moves only by the change since the previous step
        float value = MathUtils.lerp(0,distance,progress);
        component.translate(0,value - lastValue);
        // The deltas add up to lerp(0, distance, progress): with distance 10, steps at 0.3 then 0.5
        // translate 3, then 2.
        lastValue = value;
    }

    public ComponentDeltaTween init(Node view, ImageNode component, float distance) {
        this.view = view;
        this.component = component;
        this.distance = distance;
        // Zeroes lastValue so the first step is measured from 0.
        onStop();
        return this;
    }

    @Override
    public void onStart() {
        lastValue = 0;
    }

    @Override
    public void onStop(){
        lastValue = 0;
    }

}
