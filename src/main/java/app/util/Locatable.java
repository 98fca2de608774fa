package app.util;

import app.binding.ObjectBinding;
import app.callbacks.Action;
import app.callbacks.Task;
import app.countdown.Countdown;
import app.localization.LocalizedString;
import app.motion.Button;
import app.animation.action.TimedAction;
import app.scene.GameObject;
import app.scene.Node;
import app.scroll.BaseScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import math.Vector2;

/**
 * Something that stands for a place in the scene: a node, reached through getValue() (its scene
 * object) or asNode(). GameObject takes it wherever a target node is given (reparenting, sizing,
 * position conversion). Setters return T so calls can be chained.
 */
public interface Locatable<T> extends value.Lazy<GameObject> {

    GameObject getValue();

    Node asNode();

    /** True until the node has been disposed. */
    boolean isPending();

    void dispose();

    String getPath();

    Vector2 getSize();

    Vector2 getWorldScale();

    /** The scale the node is drawn at on the stage (1 where no scale was set on it or above it). */
    float getWorldScaleX();

    Vector2 getPositionIn(Locatable<?> target);

    Node createChild(String name);

    T setY(float value);

    T setPositionFromTop(float x, float y);

    T setActive(boolean active);

    T setVisible(boolean visible);

    T setScale(float scale);

    T setYFromTop(float value);

    T setLocation(Vector2 position);

    TimedAction addEffect(String name);

    Button addButton(String name, Task task, BaseScreen screen);

    ImageNode addImage(TextureRegion region);

    ImageNode addSprite(String name);

    ImageNode addImageNamed(String name);

    TextNode addStyledText(String text, BitmapFont font);

    TextNode addLocalizedTextWithStyle(LocalizedString text, ObjectBinding binding);

    TextNode addText(String text);

    TextNode addLabelText(String text, BitmapFont font);

    TextNode addValueText(Object value, ObjectBinding binding);

    TextNode addLocalizedText(LocalizedString text);

    Countdown animateFloat(Action<Float> action, float time);

    Countdown createScaleAction(float from, float to, float duration);
}
