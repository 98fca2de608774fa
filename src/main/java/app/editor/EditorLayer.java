package app.editor;

import app.callbacks.Task;
import app.component.Component;
import app.ui.graphic.ImageNode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import game.GameGlobals;

/**
 * One layer of the level editor's screen, on a node of its own: the grid panel and its parts
 * (GameWorld.panel, gridLayer, trayPanel) and the button layers (uiLayer, buttonLayer). A group
 * made by addGroup() has a plain backing rectangle, which setColor, setAlpha and setTouchable
 * act on; a layer made by addLayer() has none. Buttons are made through ButtonBuilder.
 */
public class EditorLayer extends Component<EditorLayer> {

    /** The backing rectangle of a group (the plain white sprite), null for a plain layer. */
    public ImageNode background;
    public final Rectangle bounds = new Rectangle();

    /** A child group, with a backing rectangle. */
    public EditorLayer addGroup() {
        EditorLayer group = owner.addChildWithComponent("group", EditorLayer.class);
        group.background = group.owner.addImage(GameGlobals.pixelSprite);
        return group;
    }

    /** A child layer, without a backing rectangle. */
    public EditorLayer addLayer() {
        return owner.addChildWithComponent("layer", EditorLayer.class);
    }

    /** Puts the layer at (x, y) in its parent and gives it (and its backing) the size. */
    public EditorLayer setBounds(float x, float y, float width, float height) {
        bounds.set(x, y, width, height);
        owner.setPosition(x, y).setSizeValues(width, height);
        if (background != null) background.setSize(width, height);
        return this;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /** The colour of the backing rectangle. */
    public EditorLayer setColor(Color color) {
        if (background != null) background.setColor(color);
        return this;
    }

    /** The alpha of the backing rectangle; what the layer holds keeps its own. */
    public EditorLayer setAlpha(float alpha) {
        if (background != null) background.setAlpha(alpha);
        return this;
    }

    /** Whether the backing rectangle takes touches; what the layer holds still does. */
    public EditorLayer setTouchable(boolean touchable) {
        if (background != null) background.graphic.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
        return this;
    }

    /** Adds a component of the given type to this layer's node. */
    public <C extends Component<C>> C attach(Class<C> type) {
        return owner.addComponent(type);
    }

    /** A new child node of this layer, carrying a new component of the given type. */
    public <C extends Component<C>> C spawn(Class<C> type) {
        return owner.addChildWithComponent(type);
    }

    /** Disposes every child node of the layer (the backing rectangle stays). */
    public EditorLayer clearChildren() {
        owner.disposeChildren();
        return this;
    }

    /** A button on this layer whose label runs task when clicked. */
    public ButtonBuilder addButton(Task task) {
        return new ButtonBuilder(this, task);
    }

    /** A button on this layer with a frame of the given sprite, which runs task when clicked. */
    public ButtonBuilder addTextureButton(String frameName, Task task) {
        return new ButtonBuilder(this, task).withFrame(frameName);
    }

    /**
     * A framed button like addTextureButton that also runs onPress as soon as a touch goes down
     * on it.
     */
    public ButtonBuilder addCustomButton(String frameName, Task task, Task onPress) {
        ButtonBuilder builder = addTextureButton(frameName, task);
        builder.button.onPress = onPress;
        return builder;
    }

    /** A text on this layer (getNode() gives it), which takes no clicks. */
    public ButtonBuilder addLabel(String text) {
        ButtonBuilder builder = new ButtonBuilder(this, null);
        builder.button.setEnabled(false);
        builder.label.setText(text);
        return builder;
    }

    /**
     * Makes one button on a child node of the layer, a call at a time: the label exists from the
     * start and takes clicks; withFrame() adds a frame behind it that takes them as well.
     */
    public static class ButtonBuilder {
        public final Task task;
        public final EditorLabel label;
        public ImageNode frame;
        public EditorButton button;

        public ButtonBuilder(EditorLayer layer, Task task) {
            this.task = task;
            label = new EditorLabel(layer.owner.createChild("button"), "");
            button = new EditorButton(label.owner, label, task, label);
        }

        public EditorButton build() {
            return button;
        }

        public EditorLabel getNode() {
            return label;
        }

        /** A plain rectangle behind the label, which takes clicks too. */
        public ButtonBuilder withFrame() {
            return withFrame(GameGlobals.pixelSprite);
        }

        /** A frame of the given sprite behind the label, which takes clicks too. */
        public ButtonBuilder withFrame(String frameName) {
            frame = label.owner.addImage(frameName);
            frame.graphic.toBack();
            button = new EditorButton(label.owner, frame, task, label);
            return this;
        }

        /** The label centred on the button. */
        public ButtonBuilder centered() {
            label.setAlignment(Align.center);
            return this;
        }

        /** The label's least width at its text's scale, as EditorLabel.setMinWidth; the frame takes the label's size. */
        public ButtonBuilder width(float width) {
            label.setMinWidth(width);
            return this;
        }

        /** The button's scale, over text at the editor buttons' 0.3 (as MapScreen's setScale(1.5f) ... setTextScale(0.3f)). */
        public ButtonBuilder textScale(float scale) {
            label.setScale(scale).setTextScale(0.3f);
            return this;
        }

        /** The button's centre, from the screen's bottom-left corner. */
        public ButtonBuilder position(float x, float y) {
            label.owner.setPosition(GameGlobals.leftBound + x, GameGlobals.bottomBound + y);
            return this;
        }

        /** The frame's alpha; the label keeps its own. */
        public ButtonBuilder opacity(float alpha) {
            if (frame != null) frame.setAlpha(alpha);
            return this;
        }

        public ButtonBuilder text(String text) {
            label.setText(text);
            if (frame != null) frame.setSize(label.graphic.getWidth(), label.graphic.getHeight());
            return this;
        }

        /** The label's colour. */
        public ButtonBuilder setColor(Color color) {
            label.setColor(color);
            return this;
        }
    }
}
