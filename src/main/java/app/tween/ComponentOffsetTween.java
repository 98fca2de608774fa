package app.tween;

import app.scene.Node;
import app.ui.graphic.TextNode;
import com.badlogic.gdx.math.MathUtils;
import loader.NativeLoader;

public class ComponentOffsetTween extends ComponentAction<TextNode> {

    public float lastValue,distance;

    static {
        NativeLoader.load();
    }

    @Override
    public void applyProgress(float progress) {
        // moves only by the change since the previous step
        float value = MathUtils.lerp(0,distance,progress);
        component.translate(0,value - lastValue);
        // Only the change is applied, so other moves on the text node are kept; with distance 8,
        // reaching progress 1 adds 8 in total.
        lastValue = value;
    }

    public ComponentOffsetTween init(Node view, TextNode component, float distance) {
        this.view = view;
        this.component = component;
        this.distance = distance;
        onStop();
        return this;
    }

    @Override
    public void onStart() {
        // Without this reset, a replay's first step would subtract the previous run's final value.
        lastValue = 0;
    }

    @Override
    public void onStop(){
        lastValue = 0;
    }

}
