package app.motion;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import app.scene.GameObject;
import app.scene.Node;
import app.ui.graphic.GraphicComponent;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import desktop.DesktopServices;
import platform.PlatformHolder;

/**
 * A button built withClickEffect shows its press: its node shrinks while the touch is down.
 */
public class ButtonMembersTest {

    /** A plain widget as the button's graphic (an image would need a texture). */
    public static class Plain extends GraphicComponent<Widget, Plain> {
        public Plain(Node node) {
            super(node);
            graphic = new Widget();
        }

        @Override
        public void setContent(String text) {
        }

        @Override
        public boolean isTouchable() {
            return true;
        }
    }

    @BeforeClass
    public static void platform() {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
    }

    private static Node node(String name) {
        Node root = new Node();
        root.core = new GameObject("root");
        root.core.node = root;
        return root.createChild(name);
    }

    @Test
    public void aButtonWithClickEffectShrinksWhilePressed() {
        Node node = node("button");
        Button button = new Button(node, new Plain(node), null, "button").setScale(0.8f).withClickEffect();
        ClickListener listener = (ClickListener) button.graphic.graphic.getListeners().peek();
        InputEvent event = new InputEvent();
        event.setListenerActor(button.graphic.graphic);
        listener.touchDown(event, 0, 0, 0, 0);
        assertEquals(0.8f * Button.PRESS_SCALE, node.core.getScaleX(), 1e-6f);
        listener.touchUp(event, 0, 0, 0, 0);
        assertEquals(0.8f, node.core.getScaleX(), 1e-6f);
    }
}
