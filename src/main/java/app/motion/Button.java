package app.motion;

import app.binding.ObjectBinding;
import app.callbacks.Task;
import app.component.Component;
import app.countdown.Countdown;
import app.localization.LocalizedString;
import app.scene.Node;
import app.scroll.BaseScreen;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A clickable graphic on a node. The graphic (an image, or a text for text buttons) receives the
 * touches; a click runs task through BaseScreen.runClick with the screen the button was created
 * for, so a closed or animating screen ignores it. owner is the button's node: position, scale
 * and visibility are set there.
 */
public class Button extends Component<Button> {

    public String name;
    public GraphicComponent graphic;
    /** The graphic when it is an image, else null. */
    public ImageNode image;
    public Task task;
    /** Run when a touch goes down on the graphic / comes up again; null runs nothing. */
    public Task onPress, onRelease;
    /** The screen the button belongs to; null runs the task as it is. */
    public BaseScreen screen;
    public boolean enabled = true;
    /** Set by withClickEffect: the button's node shrinks while a touch holds it down. */
    public boolean clickEffect;
    /** How far a pressed button shrinks (withClickEffect). */
    public static final float PRESS_SCALE = 0.9f;

    /**
     * The node lists the button (GameObject.buttons) and the graphic starts taking touches.
     */
    public Button(Node node, GraphicComponent graphic, Task task, String name) {
        super(node);
        this.name = name;
        this.graphic = graphic;
        this.task = task;
        if (graphic instanceof ImageNode) image = (ImageNode) graphic;
        node.registerButton(this);
        graphic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                boolean handled = super.touchDown(event, x, y, pointer, button);
                if (handled && enabled && clickEffect) owner.core.setScale(owner.core.getScaleX() * PRESS_SCALE, owner.core.getScaleY() * PRESS_SCALE);
                if (handled && enabled && onPress != null) onPress.execute();
                return handled;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                boolean wasPressed = pointer == getPressedPointer();
                super.touchUp(event, x, y, pointer, button);
                if (wasPressed && enabled && clickEffect) owner.core.setScale(owner.core.getScaleX() / PRESS_SCALE, owner.core.getScaleY() / PRESS_SCALE);
                if (wasPressed && enabled && onRelease != null) onRelease.execute();
            }
        });
        graphic.setTouchEnabled(true);
    }

    /** An image button showing the sprite called name, on node. */
    public static Button createButton(Node node, String name, Task task, BaseScreen screen) {
        return new Button(node, new ImageNode(node, name), task, name).setScreen(screen);
    }

    /** A text button showing text in the given font, on node. */
    public static Button createTextButton(Node node, String text, ObjectBinding binding, Task task, BaseScreen screen) {
        return new Button(node, new TextNode(node, text, binding), task, text).setScreen(screen);
    }

    /** A text button showing a localized text in the given font, on node. */
    public static Button createLocalizedTextButton(Node node, LocalizedString text, ObjectBinding binding, Task task, BaseScreen screen) {
        return new Button(node, new TextNode(node, text, binding), task, text.getCurrent()).setScreen(screen);
    }

    /** Makes an existing image clickable, on the image's node. */
    public static Button createImageButton(ImageNode image, Task task, BaseScreen screen) {
        return new Button(image.owner, image, task, image.getImageName()).setScreen(screen);
    }

    /**
     * Runs the task unless the button is disabled.
     */
    public void click() {
        if (enabled) BaseScreen.runClick(screen, task);
    }

    public Button setScreen(BaseScreen screen) {
        this.screen = screen;
        return this;
    }

    public Button setTask(Task task) {
        this.task = task;
        return this;
    }

    /**
     * A disabled button keeps its look but takes no touches, so a click does nothing.
     */
    public Button setEnabled(boolean enabled) {
        this.enabled = enabled;
        graphic.setTouchEnabled(enabled);
        return this;
    }

    public Button enable() {
        return setEnabled(true);
    }

    /**
     * Turns the button into a plain graphic: its node no longer lists it and it takes no touches.
     */
    public Button makePlainGraphic() {
        owner.unregisterButton(this);
        return setEnabled(false);
    }

    public ImageNode asImageNode() {
        return image;
    }

    /** Places the button's node x from the left and y below the top edge of its parent. */
    public Button setPosition(float x, float y) {
        owner.setPositionFromLeftTop(x, y);
        return this;
    }

    /** Scales the button's node, its graphic and labels with it. */
    public Button setScale(float scale) {
        owner.setScale(scale);
        return this;
    }

    /** Shows the button's graphic. */
    public Button showGraphic() {
        graphic.setVisibility(true);
        return this;
    }

    /** A text in the default font on the button's node. */
    public TextNode addText(String text) {
        return owner.addText(text);
    }

    /** Moves the button's node's pivot to x, y. */
    public Button placeAt(float x, float y) {
        owner.setPosition(x, y);
        return this;
    }

    /** The button shows its press: its node shrinks while a touch holds it down. */
    public Button withClickEffect() {
        clickEffect = true;
        return this;
    }

    /** Places the button's node at the centre, distance above the bottom edge of its parent. */
    public Button fromBottom(float distance) {
        return placeFromBottom(0f, distance);
    }

    /** Places the button's node x from the centre and y above the bottom edge of its parent. */
    public Button placeFromBottom(float x, float y) {
        owner.setPositionFromBottom(x, y);
        return this;
    }

    /** Widens the button's image by a fifth. */
    public Button widen() {
        image.pop(1.2f);
        return this;
    }

    public Button disable() {
        return setEnabled(false);
    }

    /** A text showing value on the button's node. */
    public TextNode addText(Object value) {
        return owner.addTextWithValue(value);
    }

    /** The button's own image when it shows name, else another image (on a child node named after it). */
    public ImageNode imageNamed(String name) {
        if (image != null && name.equals(image.getImageName())) return image;
        return owner.addSprite(name);
    }

    /** Sets the alpha of the button's node. */
    public Button setAlpha(float alpha) {
        owner.setAlpha(alpha);
        return this;
    }

    /** Fades the button's node to alpha over duration. */
    public Countdown fadeTo(float alpha, float duration) {
        return owner.getValue().createAlphaAction(alpha, duration);
    }

    /** Places the button's node x from the centre and y below the top edge of its parent. */
    public Button placeFromTop(float x, float y) {
        owner.setPositionFromTop(x, y);
        return this;
    }

    /** Moves the button's node's pivot to x 0, y (placeAt). */
    public Button placeAtY(float y) {
        return placeAt(0f, y);
    }

    /** A localized text in the given style on the button's node. */
    public TextNode addLocalizedText(LocalizedString text, ObjectBinding style) {
        return owner.addLocalizedTextWithStyle(text, style);
    }

    /** Places the button's node at the given point. */
    public Button moveTo(Vector2 position) {
        owner.setLocation(position);
        return this;
    }

    /** Makes the button's node width wide (its frame for what is placed on it); the picture keeps its size. */
    public Button setWidth(float width) {
        owner.setSizeValues(width, owner.getSize().y);
        return this;
    }
}
