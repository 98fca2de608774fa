/*
 * Wraps a GameObject, held in core, and gives scene code a chainable API over it: each setter
 * hands its arguments to core and returns this node, while most getters and factories return what
 * core returns or holds, and isPending reads the node's own flag. The two objects share state both
 * ways, since core.node points back here and the button, image and text lists live on core but are
 * created and edited through this class. A Node built with the no-arg constructor has no core
 * until a subclass sets it, as MainMenuScene does. Each unregister call needs the matching
 * register call first, and teardown through destroy() reaches core once.
 */
package app.scene;

import com.badlogic.gdx.files.FileHandle;
import app.animation.action.TimedAction;
import app.binding.ObjectBinding;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.FluentList;
import app.component.Component;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.countdown.SequenceCountdown;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.localization.LocalizedString;
import math.Vector2;
import app.motion.Button;
import app.motion.DecayingMover;
import loader.NativeLoader;
import app.scroll.BaseScreen;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import app.util.Locatable;

public class Node implements Locatable<Node>
{
    /**
     * Node and GameObject point at each other: core.node is this node and getValue() returns
     * core. The no-arg constructor leaves core null, so a subclass must assign it before calling
     * any other method.
     */
    public GameObject core;
    // Cleared once destroy() has run
    public boolean pending = true;

    /**
     * Runs NativeLoader.load() when the class is first initialized, so it has run before any Node
     * constructor executes, including those of subclasses such as MainMenuScene.
     */
    static
    {
        NativeLoader.load();
    }

    /**
     * Builds the core from name and parent, then sets the back link; parent goes to the GameObject
     * constructor as is, so how a null parent is handled is up to GameObject.
     */
    public Node(String name, Node parent)
    {
        core = new GameObject(name, parent);
        // Without this assignment core.node would not lead back to this wrapper, breaking the
        // two-way link between the objects.
        core.node = this;
    }

    /**
     * Runs the core's destroy at most once. pending is cleared first, so later calls do nothing,
     * and so does a re-entrant call made from inside it.
     */
    public void destroy()
    {
        if (pending)
        {
            pending = false;
            // pending is already false when this runs, so if core.destroy() throws, isPending()
            // still reports false and a later destroy() or dispose() will not retry it.
            core.destroy();
        }
    }

    /**
     * The lists are created on the first register. Until then core.buttons, core.images and
     * core.texts are null.
     */
    public void registerButton(Button button)
    {
        // Lazy creation means a node that never registers a button holds no list at all;
        // unregisterButton has no matching null check, hence its ordering rule.
        if (core.buttons == null)
            core.buttons = new FluentList<>();

        core.buttons.add(button);
    }

    public void registerImage(ImageNode image)
    {
        // Same lazy pattern as registerButton, applied to core.images.
        if (core.images == null)
            core.images = new FluentList<>();

        core.images.add(image);
    }

    public void registerText(TextNode text)
    {
        // Same lazy pattern again, applied to core.texts.
        if (core.texts == null)
            core.texts = new FluentList<>();

        core.texts.add(text);
    }

    /**
     * Leaves core null and pending true. MainMenuScene shows the expected use: it assigns a
     * RootScene to core and sets core.node to itself before calling anything else.
     */
    public Node()
    {
    }

    /**
     * Final, and every chaining setter returns through it, so a chain always yields this same
     * object; setOrigin, setSizeFrom, setSize and setSizeVector return this directly, which is the
     * same reference.
     */
    public final Node self()
    {
        return this;
    }

    public final Node setAdditiveBlend()
    {
        core.setAdditiveBlend();
        return self();
    }

    /**
     * These queries delegate to core methods, so a node whose core is a BaseRootScene, such as
     * MainMenuScene, always gets true from isActiveInHierarchy and isRenderable, because that
     * class overrides both to return true.
     */
    public final boolean isActiveInHierarchy()
    {
        return core.isActiveInHierarchy();
    }

    public final boolean isActive()
    {
        return core.isActive();
    }

    public final boolean isRenderable()
    {
        return core.isRenderable();
    }

    /**
     * Reads the core's clipping field directly rather than through a core method, unlike the
     * neighbouring state queries.
     */
    public final boolean isClipping()
    {
        return core.clipping;
    }

    public final TimedAction addEffectChild(String name)
    {
        return core.addEffectChild(name);
    }

    /** The particle effect called name on a new child node: it plays for a second, then ends. */
    public final TimedAction addParticle(String name)
    {
        return addEffectChild(name).setDuration(1.0f);
    }

    public void addChild(Node child)
    {
        core.addChildNode(child);
    }

    public final Button getButton()
    {
        return core.getButton();
    }

    @Override
    public final TimedAction addEffect(String name)
    {
        return core.addEffect(name);
    }

    public final DecayingMover getRigidbody()
    {
        return core.getRigidbody();
    }

    public final TextNode getFirstText()
    {
        return core.getFirstText();
    }

    /**
     * pickTextStyle() is called afresh on every use, here and in the other text and text-button
     * factories that take no style, so each new label gets whatever style it returns at that
     * moment.
     */
    public final TextNode addTextWithValue(Object value)
    {
        return core.createTextLabelFromObject(value, GameConfig.pickTextStyle());
    }

    public final ImageNode getFirstImage()
    {
        return core.getFirstImage();
    }

    public final ImageNode addDefaultImage()
    {
        return core.createDefaultImage();
    }

    /**
     * Uses the fixed string "NewTextChild" for both the child's name and its text, so repeated
     * calls give children with identical names.
     */
    public final TextNode addPlaceholderText()
    {
        return core.createTextChild("NewTextChild", "NewTextChild", GameConfig.pickTextStyle());
    }

    /**
     * Scales the node's width only; 0 folds it away.
     */
    public final Node setScaleX(float scaleX)
    {
        core.setScaleXValue(scaleX);
        return self();
    }

    /**
     * Reads the core's parentLink field directly rather than going through an accessor.
     */
    public final Node getParentNode()
    {
        return core.parentLink;
    }

    public final ImageNode addImage(String name)
    {
        return core.createImage(name);
    }

    /**
     * Passes name for both the node's name and the image, with no task and no screen. The next two
     * methods fill those in through the same call.
     */
    public final Button addButton(String name)
    {
        return core.createButtonChild(name, name, null, null);
    }

    public final Button addButton(String name, Task task)
    {
        return core.createButtonChild(name, name, task, null);
    }

    @Override
    public final Button addButton(String name, Task task, BaseScreen screen)
    {
        return core.createButtonChild(name, name, task, screen);
    }

    /** Runs task after delay seconds, on this node's clock. */
    public final Countdown schedule(Task task, float delay)
    {
        return core.createDelayWith(task, delay);
    }

    @Override
    public final Node createChild(String name)
    {
        return core.createNamedChild(name);
    }

    public final Countdown createScaleAction(float to, float duration)
    {
        return core.createScaleAction(to, duration);
    }

    public final Node setX(float value)
    {
        core.setX(value);
        return self();
    }

    /**
     * Unlike getRigidbody, which goes through a core method, this returns core.rigidbody exactly
     * as stored, so it gives null whenever that field holds none.
     */
    public final DecayingMover getExistingRigidbody()
    {
        return core.rigidbody;
    }

    public final Node setAlpha(float alpha)
    {
        core.setAlpha(alpha);
        return self();
    }

    public final Node setPosition(float x, float y)
    {
        core.setPosition(x, y);
        return self();
    }

    public final Node setYFromBottom(float value)
    {
        core.setYFromBottom(value);
        return self();
    }

    public final Countdown createMoveByYAction(float dy, float duration)
    {
        return core.createMoveByYAction(dy, duration);
    }

    public final Node setXFromRight(float value)
    {
        core.setXFromRight(value);
        return self();
    }

    public final Node rotate(float degrees)
    {
        core.rotate(degrees);
        return self();
    }

    public final Node setOrigin(float x, float y)
    {
        core.setOrigin(x, y);
        return this;
    }

    /**
     * Places the node x right of its parent's left edge and y above its bottom edge (a back button
     * in a corner).
     */
    public final Node setPositionFromLeftBottom(float x, float y)
    {
        core.setPositionFromLeftBottom(x, y);
        return self();
    }

    @Override
    public final Node setY(float value)
    {
        core.setYValue(value);
        return self();
    }

    @Override
    public final Node setPositionFromTop(float x, float y)
    {
        core.setPositionFromTop(x, y);
        return self();
    }

    public final Countdown createDelay(float duration)
    {
        return core.createDelay(duration);
    }

    /**
     * The name is passed twice, as the child's name and as its label text; this overload passes
     * screen through, while the next one passes null for it.
     */
    public final Button addTextButton(String name, Task task, BaseScreen screen)
    {
        return core.createTextButton(name, name, GameConfig.pickTextStyle(), task, screen);
    }

    public final Button addTextButton(String name, Task task)
    {
        return core.createTextButton(name, name, GameConfig.pickTextStyle(), task, null);
    }

    public final Node setSizeFrom(Locatable<?> target)
    {
        core.setSizeFromRef(target);
        return this;
    }

    public final Node createChildReplacing(Locatable<?> previous)
    {
        return core.createChildReplacing(previous);
    }

    @Override
    public final ImageNode addImage(TextureRegion region)
    {
        return core.createImageFromRegion(region);
    }

    @Override
    public final TextNode addStyledText(String text, BitmapFont font)
    {
        return core.createTextChild(text, text, font);
    }

    @Override
    public final void dispose()
    {
        // Only forwards to destroy(), so it has the same once-only rule: disposing after
        // destroy(), or twice, does nothing.
        destroy();
    }

    public final Countdown createAlphaAction(float from, float to, float duration)
    {
        return core.createAlphaAction(from, to, duration);
    }

    public final Node sendToFront()
    {
        core.sendToFront();
        return self();
    }

    public final float toRemainingWidthFraction(float value)
    {
        return core.toRemainingWidthFraction(value);
    }

    @Override
    public final TextNode addLocalizedTextWithStyle(LocalizedString text, ObjectBinding binding)
    {
        return core.createTextLabel(text, binding);
    }

    public final Countdown createMoveByAction(Vector2 offset, float duration)
    {
        return core.createMoveByAction(offset, duration);
    }

    public final Node getLastChild()
    {
        return core.getLastChild();
    }

    public final Node sendToBack()
    {
        core.sendToBack();
        return self();
    }

    public final Node getChild(int index)
    {
        return core.getChildNode(index);
    }

    @Override
    public final TextNode addText(String text)
    {
        return core.createTextChild(text, text, GameConfig.pickTextStyle());
    }

    public final TextNode addTextWithStyle(String text, ObjectBinding binding)
    {
        return core.createTextChild(text, text, binding);
    }

    @Override
    public final ImageNode addSprite(String name)
    {
        return core.createImageNamed(name, name);
    }

    @Override
    public final Countdown animateFloat(Action<Float> action, float time)
    {
        return core.createValueAction(action, time);
    }

    public final Node setTouchable(boolean touchable)
    {
        core.setRenderableFlag(touchable);
        return self();
    }

    @Override
    public final Node setActive(boolean active)
    {
        core.setActive(active);
        return self();
    }

    /**
     * Shows or hides the node; unlike setActive it keeps updating while hidden.
     */
    @Override
    public final Node setVisible(boolean visible)
    {
        core.setVisibleFlag(visible);
        return self();
    }

    @Override
    public final Node setScale(float scale)
    {
        core.setScaleUniform(scale);
        return self();
    }

    public final float localXFromFraction(float value)
    {
        return core.localXFromFraction(value);
    }

    public final float localYFromFraction(float value)
    {
        return core.localYFromFraction(value);
    }

    public final Node setPositionFromLeftTop(float x, float y)
    {
        core.setPositionFromLeftTop(x, y);
        return self();
    }

    /** Places the node x left of the right edge and y below the top edge of its parent. */
    public final Node setPositionFromRightTop(float x, float y)
    {
        core.setPositionFromRightTop(x, y);
        return self();
    }

    public final float toHeightFraction(float value)
    {
        return core.toHeightFraction(value);
    }

    public final Node setSizeValues(float width, float height)
    {
        core.setSizeValues(width, height);
        return self();
    }

    public final Node setParent(Locatable<?> target)
    {
        core.setParentTo(target);
        return self();
    }

    public final Node disposeChildren()
    {
        core.disposeChildren();
        return self();
    }

    public final Node setRotation(float rotation)
    {
        core.setRotation(rotation);
        return self();
    }

    public final Countdown createMoveAction(Vector2 to, float duration)
    {
        return core.createMoveAction(to, duration);
    }

    public final Node setPositionFromRight(float x, float y)
    {
        core.setPositionFromRight(x, y);
        return self();
    }

    public final Node setSize(float width, float height)
    {
        core.setSize(width, height);
        return this;
    }

    /**
     * The button on this node itself (addButton puts it on a new child named after its sprite).
     */
    public final Button createButton(String name, Task task, BaseScreen screen)
    {
        return core.createButton(name, task, screen);
    }

    public final Vector2 getScaleXY()
    {
        return core.getScaleXY();
    }

    /**
     * Delegates to core.getPosition(), so for a node whose core is a BaseRootScene the answer is
     * Vector2.ZERO whatever position was set, because that override ignores the stored position.
     */
    public final Vector2 getPosition()
    {
        return core.getPosition();
    }

    /**
     * The self-bounded type parameter ties the result to the class passed in, so
     * getComponent(LoadingScreen.class) yields a LoadingScreen without a cast; addComponent and
     * both addChildWithComponent overloads use the same bound.
     */
    public final <TComponent extends Component<TComponent>> TComponent getComponent(Class<TComponent> type)
    {
        return core.getComponent(type);
    }

    public final boolean isVisible()
    {
        return core.isVisible();
    }

    public final TextNode addEmptyText()
    {
        return core.createTextLabelFromObject("", GameConfig.pickTextStyle());
    }

    public final Node setSizeVector(Vector2 size)
    {
        // Unpacks size into the same core.setSize call that setSize(width, height) makes; a null
        // size throws NullPointerException before core is reached.
        core.setSize(size.x, size.y);
        return this;
    }

    public final Node moveX(float dx)
    {
        core.moveX(dx);
        return self();
    }

    public final float toWidthFraction(float value)
    {
        return core.toWidthFraction(value);
    }

    /** A new empty group node under this one. */
    public final Node createChild()
    {
        return core.createChild();
    }

    public final Vector2 getScaleVector()
    {
        return core.getScaleVector();
    }

    public final float localYFromTop(float value)
    {
        return core.localYFromTop(value);
    }

    public final Vector2 convertPosition(Vector2 point, Locatable<?> target)
    {
        return core.convertPosition(point, target);
    }

    public final ImageNode addSprite(FileHandle file)
    {
        return core.createImageFromFile(file);
    }

    public final float yFromTop(float value)
    {
        return core.yFromTop(value);
    }

    public final void printTreePlain()
    {
        core.printTreePlain();
    }

    public final float toRemainingHeightFraction(float value)
    {
        return core.toRemainingHeightFraction(value);
    }

    /**
     * Not final, like destroy, addChild, detachChild, createButton(GraphicComponent, Task,
     * String), runAction, removeAction and the register and unregister methods, so a subclass may
     * override these; every setter that returns Node is final.
     */
    public boolean removeComponent(Component component)
    {
        return core.removeComponent(component);
    }

    /**
     * A localized text in the given style, on a new child node (disposeChildren() takes it away).
     */
    public final TextNode addLocalizedTextChild(LocalizedString text, ObjectBinding binding)
    {
        return core.createTextChild(text, binding);
    }

    public final TextNode addLocalizedTextChild(LocalizedString text)
    {
        return core.createTextChild(text, GameConfig.pickTextStyle());
    }

    @Override
    public final TextNode addLabelText(String text, BitmapFont font)
    {
        return core.createTextLabel(text, font);
    }

    public final Countdown createMoveAction(Vector2 from, Vector2 to, float duration)
    {
        return core.createMoveAction(from, to, duration);
    }

    @Override
    public final TextNode addValueText(Object value, ObjectBinding binding)
    {
        return core.createTextLabelFromObject(value, binding);
    }

    public final Countdown createRotateAction(float from, float to, float duration)
    {
        return core.createRotateAction(from, to, duration);
    }

    public final Countdown createScaleAction(float to)
    {
        return core.createScaleAction(to);
    }

    public final Countdown createAlphaAction(float to, float duration)
    {
        return core.createAlphaAction(to, duration);
    }

    public Node detachChild(Node child)
    {
        return core.detachChild(child);
    }

    @Override
    public final float getWorldScaleX()
    {
        // For a BaseRootScene core this is always 1.0, matching the (1, 1) that getWorldScale
        // returns there.
        return core.getWorldScaleX();
    }

    public final float getX()
    {
        return core.getX();
    }

    public final float getWidth()
    {
        return core.getWidth();
    }

    public final SequenceCountdown createScaleSequence(float... scales)
    {
        // The downcast throws ClassCastException if core.buildScaleSequence returns a Countdown
        // that is not a SequenceCountdown; calling with no arguments passes an empty array
        // straight through.
        return (SequenceCountdown) core.buildScaleSequence(scales);
    }

    public final float getY()
    {
        return core.getY();
    }

    public final float xFromLeft(float value)
    {
        return core.xFromLeft(value);
    }

    public final float getRotation()
    {
        return core.getRotation();
    }

    public final SequenceCountdown createMoveBySequence(Vector2... offsets)
    {
        // Same downcast and empty-array behaviour as createScaleSequence, with
        // core.buildMoveBySequence building from the offsets.
        return (SequenceCountdown) core.buildMoveBySequence(offsets);
    }

    public final float getScaleX()
    {
        return core.getScaleX();
    }

    public final SequenceCountdown createAlphaSequence(float... alphas)
    {
        // Same downcast and empty-array behaviour as createScaleSequence, with
        // core.buildAlphaSequence building from the alphas.
        return (SequenceCountdown) core.buildAlphaSequence(alphas);
    }

    public final float getScaleY()
    {
        return core.getScaleY();
    }

    public final float getHeight()
    {
        return core.getHeight();
    }

    public final int getChildCount()
    {
        return core.getChildCount();
    }

    public final float localYFromBottom(float value)
    {
        return core.localYFromBottom(value);
    }

    public final int getSiblingIndex()
    {
        return core.getSiblingIndex();
    }

    public final float yFromFraction(float value)
    {
        return core.yFromFraction(value);
    }

    /**
     * Reads the core's name field directly rather than through a core method.
     */
    public final String getName()
    {
        return core.name;
    }

    @Override
    public final Countdown createScaleAction(float from, float to, float duration)
    {
        return core.createScaleAction(from, to, duration);
    }

    public Button createButton(GraphicComponent graphic, Task task, String name)
    {
        return core.createButton(graphic, task, name);
    }

    public final Node setXFromLeft(float value)
    {
        core.setXFromLeft(value);
        return self();
    }

    public final Button addTextButton(LocalizedString text, Task task)
    {
        return core.createTextButton(text, text, GameConfig.pickTextStyle(), task, null);
    }

    public final Button addTextButton(LocalizedString text, Task task, BaseScreen screen)
    {
        return core.createTextButton(text, text, GameConfig.pickTextStyle(), task, screen);
    }

    public final Button createDefaultButton(Task task)
    {
        return core.createDefaultButton(task);
    }

    public final Button addDefaultButton(Task task)
    {
        return core.createDefaultButtonChild(task);
    }

    public final Button addImageButton(ImageNode image, Task task, BaseScreen screen)
    {
        return core.createImageButton(image, task, screen);
    }

    @Override
    public final Vector2 getPositionIn(Locatable<?> target)
    {
        return core.getPositionInTarget(target);
    }

    /**
     * The only button factory here whose node name and image can differ.
     */
    public final Button addButton(String name, String image, Task task, BaseScreen screen)
    {
        return core.createButtonChild(name, image, task, screen);
    }

    public final Node moveY(float dy)
    {
        core.moveY(dy);
        return self();
    }

    /**
     * Requires an earlier registerButton: core.buttons is created only there, so calling this
     * first throws NullPointerException.
     */
    public void unregisterButton(Button button)
    {
        core.buttons.removeValue(button);
    }

    /**
     * Requires an earlier registerImage, which is the only place core.images is created.
     */
    public void unregisterImage(ImageNode image)
    {
        core.images.removeValue(image);
    }

    /**
     * Requires an earlier registerText, which is the only place core.texts is created.
     */
    public void unregisterText(TextNode text)
    {
        core.texts.removeValue(text);
    }

    public boolean removeAction(Countdown action)
    {
        // Returns core's boolean result unchanged, so the caller learns what core.removeAction
        // reports for this Countdown; runAction is the matching way to hand a Countdown to core.
        return core.removeAction(action);
    }

    public final Node setPositionFromLeft(float x, float y)
    {
        core.setPositionFromLeft(x, y);
        return self();
    }

    public void runAction(Countdown action)
    {
        core.addAction(action);
    }

    /**
     * getValue leads from this node to its GameObject and asNode stays on the node, while
     * core.node leads back the other way; code holding only a Locatable can reach either side.
     */
    @Override
    public final GameObject getValue()
    {
        return core;
    }

    @Override
    public final Vector2 getSize()
    {
        return core.getSize();
    }

    @Override
    public final Vector2 getWorldScale()
    {
        return core.getWorldScale();
    }

    @Override
    public final Node asNode()
    {
        return self();
    }

    public final Node setPositionFromBottom(float x, float y)
    {
        core.setPositionFromBottom(x, y);
        return self();
    }

    @Override
    public final Node setYFromTop(float value)
    {
        core.setYFromTop(value);
        return self();
    }

    public final <TComponent extends Component<TComponent>> TComponent addChildWithComponent(Class<TComponent> type)
    {
        // The unnamed overload leaves naming the new child to core; MainMenuScene uses the named
        // overload to create its "Loading" child holding a LoadingScreen.
        return core.addChildWithComponent(type);
    }

    public final <TComponent extends Component<TComponent>> TComponent addComponent(Class<TComponent> type)
    {
        return core.addComponent(type);
    }

    public final <TComponent extends Component<TComponent>> TComponent addChildWithComponent(String name, Class<TComponent> type)
    {
        return core.addChildWithComponent(name, type);
    }

    @Override
    public final Node setLocation(Vector2 position)
    {
        // Forwards to core.setPositionVector, the same call BaseRootScene makes with
        // GameGlobals.screenCenter when laying out a screen that is not landscape.
        core.setPositionVector(position);
        return self();
    }

    public final Node translate(Vector2 offset)
    {
        core.translate(offset);
        return self();
    }

    public final GraphicComponent getGraphic()
    {
        return core.getFirstGraphic();
    }

    @Override
    public final ImageNode addImageNamed(String name)
    {
        // Goes to core.createButtonImage, not to createImageNamed as addSprite(String) does, so
        // the two produce their images through different core routes.
        return core.createButtonImage(name);
    }

    @Override
    public final TextNode addLocalizedText(LocalizedString text)
    {
        return core.createTextLabel(text, GameConfig.pickTextStyle());
    }

    /**
     * True from construction until the first destroy() or dispose() call, and false from then on.
     */
    @Override
    public final boolean isPending()
    {
        return pending;
    }

    @Override
    public final String getPath()
    {
        return core.getPath();
    }

    // Builder shorthands the screens chain (app/levelselect).

    /** Places the node at x 0, y in its parent. */
    public final Node centerAtY(float y)
    {
        // Goes through setPosition rather than straight to core, so centerAtY(120) sets x to 0 and
        // y to 120 and returns this node, letting a chain continue after it.
        return setPosition(0f, y);
    }
}
