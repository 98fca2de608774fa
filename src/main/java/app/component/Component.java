package app.component;

import app.callbacks.Task;
import app.countdown.Countdown;
import app.scene.Node;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Base of everything attached to a scene Node: panels, boards, graphics, movers and actions.
 * GameObject.addComponent lists the component, sets owner and then calls onAttach(). Each frame
 * the root's pipeline calls onStart(), onUpdate() and onDispose() on the components of active
 * objects, and drawComponent twice around the node's children. onFinish() runs when the owner is
 * destroyed.
 *
 * The helpers below forward to owner, so a component reads like the node it sits on.
 */
public class Component<T extends Component<T>> {

    /**
     * The node this component is attached to. Null until GameObject.addComponent (or
     * Countdown.start for actions) sets it.
     */
    public Node owner;

    public Component() {
    }

    public Component(Node owner) {
        this.owner = owner;
    }

    /**
     * Runs once, right after GameObject.addComponent has listed the component and set owner. By
     * default it runs onCreate(), the set-up step most components override.
     */
    public void onAttach() {
        onCreate();
    }

    public void onCreate() {
    }

    /** Set once onStart() has run. */
    public boolean started;

    /**
     * What the root's pipeline calls each frame: onStart() runs the first time only, before the
     * component's first update.
     */
    public final void runStart() {
        if (!started) {
            started = true;
            onStart();
        }
    }

    public void onStart() {
    }

    /**
     * The per-frame step the root's pipeline calls. By default it runs update(), the name most
     * behaviours override.
     */
    public void onUpdate() {
        update();
    }

    public void update() {
    }

    public void onDispose() {
    }

    public void onFinish() {
    }

    /**
     * Called with after false before the node's children draw, and with after true once they have.
     */
    public void drawComponent(Batch batch, float delta, boolean after) {
        if (after) {
            drawAfterChildren(batch, delta);
        }
    }

    /**
     * The draw step of a component that draws itself (TimedAction's particles): once a frame,
     * after the node's children. Nothing by default.
     */
    public void drawAfterChildren(Batch batch, float delta) {
    }

    @SuppressWarnings("unchecked")
    public final T self() {
        return (T) this;
    }

    /**
     * True while the component has an owner that has not been disposed.
     */
    public boolean isAttached() {
        return owner != null && owner.isPending();
    }

    /**
     * The graphic the owner uses for its size and scaling (its first image, else its first text).
     */
    public GraphicComponent getGraphic() {
        return owner.getGraphic();
    }

    /**
     * Takes this component off its owner's list. Returns whether it was listed.
     */
    public boolean remove() {
        return owner.removeComponent(this);
    }

    /**
     * Takes this component off its owner: the owner no longer lists it and it has no owner, so it
     * is no longer attached.
     */
    public void detach() {
        if (owner != null) remove();
        owner = null;
    }

    public T setActive(boolean active) {
        owner.setActive(active);
        return self();
    }

    public boolean isActive() {
        return owner.isVisible();
    }

    /**
     * Detaches the component from its owner; subclasses that registered elsewhere undo that too.
     */
    public void destroy() {
        remove();
    }

    /**
     * Scene2d animations (spin, pulse) on the owner's object.
     */
    public app.ui.actor.ActorActions actions() {
        return new app.ui.actor.ActorActions(owner.getValue());
    }

    /**
     * The component's own intro animation; nothing by default.
     */
    public void playIntro() {
    }

    /**
     * Runs task once after delay seconds of the owner's scaled time.
     */
    public Countdown schedule(Task task, float delay) {
        return owner.schedule(task, delay);
    }

    /**
     * The button on the owner node; throws when it has more than one.
     */
    public app.motion.Button getButton() {
        return owner.getButton();
    }

    /**
     * The component of the given type on the owner node, added there when it has none yet.
     */
    public <TComponent extends Component<TComponent>> TComponent getOrAddComponent(Class<TComponent> type) {
        TComponent component = owner.getComponent(type);
        return component != null ? component : owner.addComponent(type);
    }

    /**
     * Adds a new component of the given type to the owner and returns it.
     */
    public <TComponent extends Component<TComponent>> TComponent addComponent(Class<TComponent> type) {
        return owner.addComponent(type);
    }

    /**
     * Creates a child node called name that carries a new component of the given type.
     */
    public <TComponent extends Component<TComponent>> TComponent addChild(String name, Class<TComponent> type) {
        return owner.addChildWithComponent(name, type);
    }

    /**
     * Another image (on a child node named after it) on the owner node.
     */
    public ImageNode addImage(String name) {
        return owner.addSprite(name);
    }

    public Node getChild(int index) {
        return owner.getChild(index);
    }

    /**
     * The owner's child nodes, the ones getChild(index) reaches (graphics are not counted).
     */
    public int getChildCount() {
        return owner.core.getChildCount();
    }

    // Position and scale are read and written on the owner's actor. A scroll panel measures its
    // offsets in the content's own units, through the scale.
    public float getX() {
        return owner.core.getX();
    }

    public float getY() {
        return owner.core.getY();
    }

    public float getScaleX() {
        return owner.core.getScaleX();
    }

    public float getScaleY() {
        return owner.core.getScaleY();
    }

    public T setX(float x) {
        owner.core.setX(x);
        return self();
    }

    public T setY(float y) {
        owner.core.setY(y);
        return self();
    }

    public T moveX(float dx) {
        owner.core.moveX(dx);
        return self();
    }

    public T moveY(float dy) {
        owner.core.moveY(dy);
        return self();
    }

    /**
     * While false, nothing under the owner takes touches (a scroll drag in progress).
     */
    public T setChildrenTouchable(boolean touchable) {
        owner.core.setTouchable(touchable ? Touchable.childrenOnly : Touchable.disabled);
        return self();
    }
}
