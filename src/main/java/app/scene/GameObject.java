/*
 * Provides a scene2d Group that serves as the engine object behind a Node, which reaches it
 * through core. It keeps its own lists of child Nodes, Countdown actions and Components alongside
 * the Group's actor children. It walks those lists recursively for physics steps, action ticks,
 * component start, update and dispose, and tree printing. Drawing runs from draw through an
 * optional scissor clip, then an optional blend override, then the alpha choice, and finally
 * components before and after the scene2d children. Each walk uses the CursorList's own cursor
 * (reset, hasCurrent, current, advance), and the update, start and dispose walks skip any inactive
 * subtree. Factory helpers create child Nodes, texts, images, buttons and tween Countdowns bound
 * to node, and positioning helpers turn pixel distances from the parent's edges into coordinates
 * around the parent's centre.
 */
package app.scene;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import actions2.AlphaAction;
import actions2.MoveAction;
import actions2.PathAction;
import actions2.ScaleAction;
import actions2.SizeAction;
import actions2.ValueAction;
import app.binding.ObjectBinding;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.IndexedPair;
import app.collect.CursorList;
import app.collect.FluentList;
import app.component.Component;
import app.countdown.Countdown;
import app.countdown.SequenceCountdown;
import app.animation.action.TimedAction;
import app.localization.LocalizedString;
import com.badlogic.gdx.math.MathUtils;
import math.Vector2;
import app.motion.Button;
import app.motion.DecayingMover;
import loader.NativeLoader;
import app.util.Locatable;
import app.scroll.BaseScreen;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import easing.Easing;
import game.Ansi;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import scene.AnimatedView;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

public class GameObject extends Group {


    static {
        // Runs once, when the class is first initialised, before any constructor body.
        NativeLoader.load();
    }

    public GameObject(String name) {
        init(name);
    }

    /**
     * Links upward in both ways this class uses: parentLink for the upward walks, and the parent's
     * Group for drawing. This constructor does not put the object in the parent's children list;
     * addChildNode does that, and the recursive walks only reach children found there.
     */
    public GameObject(String name, Node parent) {
        init(name);
        this.parentLink = parent;
        parent.core.addActor(this);
    }

    

    /**
     * Builds a new vector on each call, so changing the result does not move the object.
     */
    public Vector2 getPosition() {
        return new Vector2(getX(), getY());
    }

    public Vector2 getScaleXY() {
        return new Vector2(getScaleX(), getScaleY());
    }




    /**
     * Created lazily by printTreeNode as a UTF-8 auto-flushing stream over System.out, so the
     * box-drawing connectors print intact.
     */
    public static PrintStream consoleOut;


    /**
     * Read by getScaleVector and getParentScale whenever no scale vector has been set.
     */
    public final static Vector2 unitScale = Vector2.ZERO;

    /**
     * Fallback for getSize and getParentSize while an object has no size of its own.
     */
    public static final Vector2 defaultSize = new Vector2(GameGlobals.designWidth, GameGlobals.designHeight);

    /**
     * The Node this object works for; children, texts, images, buttons and tweens created here are
     * bound to it. release clears it when disposable is set.
     */
    public Node node;

    public String name;

    /**
     * Checked up the parent chain by isRenderable and set through setRenderableFlag.
     */
    public boolean renderable = true;

    /**
     * Set by destroy as its last flag change; release clears node only when this is true.
     */
    public boolean disposable;

    /**
     * Parent Node used by the upward walks (activity, renderability, path, parent size and scale).
     * It is null for an object created without a parent and after detachChild.
     */
    public Node parentLink;

    /**
     * Child Nodes visited by the recursive walks. This list is separate from the scene2d actor
     * children that drawChildren draws.
     */
    public CursorList<Node> children;

    /**
     * Countdowns ticked by updateActions and ended by finishActions.
     */
    public CursorList<Countdown> actions;

    /**
     * Components in attach order. They are drawn, started, updated, finished and disposed in that
     * order.
     */
    public CursorList<Component> components;

    /**
     * Gates the recursive walks. When false, this object and its whole subtree are skipped by the
     * physics, action, component-update, start and dispose walks.
     */
    public boolean active;

    /**
     * Pair of GL blend factors that drawWithTransform applies to the batch around this object's
     * drawing.
     */
    public static class BlendFunc {
        public int srcFactor, dstFactor;

        static {
            NativeLoader.load();
        }

        public BlendFunc(int srcFactor, int dstFactor) {
            this.srcFactor = srcFactor;
            this.dstFactor = dstFactor;
        }
    }

    /**
     * When null, the batch's current blend function is used unchanged.
     */
    public BlendFunc blend = null;

    /**
     * Stays null until setSize, setSizeValues or setSizeFromRef runs; until then getSize falls
     * back to defaultSize.
     */
    public Vector2 size;

    /**
     * Created by setScaleValues only from non-zero values. getScaleVector combines it, and
     * children read it through getParentScale.
     */
    public Vector2 scale;
    public FluentList<Button> buttons;
    public FluentList<TextNode> texts;
    public FluentList<ImageNode> images;
    /**
     * Created on demand by getRigidbody and updated by stepPhysicsTree before the children step.
     */
    public DecayingMover rigidbody;
    /**
     * When true, drawContent passes 1 as the parent alpha, so fading ancestors does not reach this
     * object; its own alpha still applies.
     */
    public boolean fixedAlpha;
    /**
     * Turned on by setClipSize. draw then takes the scissor path, with a clipWidth by clipHeight
     * box centred on the position.
     */
    public boolean clipping;
    public float clipWidth;
    public float clipHeight;


    /**
     * Components draw twice: once with false before the actors and children, and once with true
     * after them. The argument passed is getAlpha() scaled by parentAlpha.
     */
    public final void drawComponents(Batch batch, float parentAlpha) {
        int i;
        // Both passes get the object's own alpha times parentAlpha: alpha 0.5 under a parent at
        // 0.8 gives components 0.4.
        for (i = 0; i < components.items.size(); i++)
            components.items.get(i).drawComponent(batch, getAlpha() * parentAlpha, false);
        // Draws the scene2d children, with the Group's transform, between the two component
        // passes, so the second pass lands on top of the children.
        super.draw(batch, parentAlpha);
        for (i = 0; i < components.items.size(); i++)
            components.items.get(i).drawComponent(batch, getAlpha() * parentAlpha, true);
    }

    // Draws the visible children, skipping those outside the culling area when one is set.
    @Override
    public void drawChildren(Batch batch, float parentAlpha) {
        float alpha = getColor().a * parentAlpha;
        SnapshotArray<Actor> actorArray = getChildren();
        // begin() hands out a snapshot, so children added or removed while drawing do not disturb
        // these loops. The end() call at the bottom must pair with it on every branch.
        Actor[] actors = actorArray.begin();
        Rectangle cullingArea = getCullingArea();
        if (cullingArea != null) {
            // The cull rectangle is in this group's local coordinates, spanning x to x+width and y
            // to y+height.
            float cullLeft = cullingArea.x;
            float cullRight = cullingArea.width + cullLeft;
            float cullBottom = cullingArea.y;
            float cullTop = cullingArea.height + cullBottom;
            if (isTransform()) {
                for (int i = 0, n = actorArray.size; i < n; i++) {
                    Actor child = actors[i];
                    if (child.isVisible()) {
                        float childX = child.getX();
                        float childY = child.getY();
                        // A child is drawn when its box overlaps the cull rectangle, edges
                        // included. With a cull area from 0 to 100 wide, a child at x=-30 with
                        // width 40 reaches 10 and is drawn; at x=-50 it reaches -10 and is
                        // skipped.
                        if (childX <= cullRight && childY <= cullTop && childX + child.getWidth() >= cullLeft && childY + child.getHeight() >= cullBottom)
                            child.draw(batch, alpha);
                    }
                }
            } else {
                // Without a transform, children are drawn in the parent's coordinates. The group's
                // position is zeroed and each child is shifted by it while drawing, then both are
                // put back. The cull test above uses the child's unshifted position.
                float offsetX = getX();
                float offsetY = getY();
                setX(0);
                setY(0);
                for (int i = 0, n = actorArray.size; i < n; i++) {
                    Actor child = actors[i];
                    if (child.isVisible()) {
                        float childX = child.getX();
                        float childY = child.getY();
                        if (childX <= cullRight && childY <= cullTop && childX + child.getWidth() >= cullLeft && childY + child.getHeight() >= cullBottom) {
                            child.setX(childX + offsetX);
                            child.setY(childY + offsetY);
                            child.draw(batch, alpha);
                            child.setX(childX);
                            child.setY(childY);
                        }
                    }
                }
                // Restores the group's own position; leaving it at zero would move the object on
                // the next frame.
                setX(offsetX);
                setY(offsetY);
            }
        } else if (isTransform()) {
            for (int i = 0, n = actorArray.size; i < n; i++) {
                Actor child = actors[i];
                if (child.isVisible()) child.draw(batch, alpha);
            }
        } else {
            // Same shift-and-restore as the culled branch, applied to every visible child.
            float offsetX = getX();
            float offsetY = getY();
            setX(0);
            setY(0);
            for (int i = 0, n = actorArray.size; i < n; i++) {
                Actor child = actors[i];
                if (child.isVisible()) {
                    float childX = child.getX();
                    float childY = child.getY();
                    child.setX(childX + offsetX);
                    child.setY(childY + offsetY);
                    child.draw(batch, alpha);
                    child.setX(childX);
                    child.setY(childY);
                }
            }
            setX(offsetX);
            setY(offsetY);
        }
        actorArray.end();
    }



    /**
     * Produces one " [name]" tag per distinct component class by simple name, counting repeats:
     * components A, A, B give " [2 A] [B]".
     */
    public final String describeComponents() {
        FluentList<String> parts = new FluentList<String>();
        for (Component currentComponent : components.items) parts.add(currentComponent.getClass().getSimpleName());
        StringBuilder tags = new StringBuilder();
        FluentList<String> formatted = countDuplicates(parts);
        for (String entry : formatted) tags.append(" [" + entry + "]");
        return tags.toString();
    }

    public final String emptyTag(){ return "";}

    /**
     * color is inserted as a colour code. A text that is visible while this object is active in the
     * hierarchy is shown with the ENABLED code instead.
     */
    public final String describeTexts(String color){
        String labels = "";
        if (texts != null) {
            // Tags are indexed, e.g. " [Text 0: Score]". The index and text take the enabled code
            // or color, and color is restored before the bracket closes.
            for (int i = 0; i < texts.size(); i++)
                labels += " [Text " + (texts.get(i).isVisible() && isActiveInHierarchy() ? Ansi.ENABLED.toString() : color) + i + ": " + texts.get(i).getText() + color + "]";
        }
        return labels;
    }

    public final String describeRigidbody(){
        String tag="";
        if (rigidbody != null) tag += " " + Ansi.TAG_STYLE.wrap("[Rigidbody]");
        return tag;
    }

    public final String describeActions(String color){
        // Labels each Countdown "C", prefixed by "!" when useAnimator is set, and followed by ": "
        // and the animator's class name when it has one. Running actions of an object active in
        // the hierarchy are grouped after the ENABLED code and the rest after color. Each group is
        // collapsed by countDuplicates.
        FluentList<String> actionsEnabled = new FluentList<>();
        FluentList<String> actionsDisabled = new FluentList<>();
        for (int i = 0; i < actions.items.size(); i++) {
            if (actions.items.get(i).animator != null) {
                if(actions.items.get(i).isRunning()&&isActiveInHierarchy()) actionsEnabled.add((actions.items.get(i).useAnimator ? "!" : "") + "C" + ": " + actions.items.get(i).animator.getClass().getSimpleName());
                else actionsDisabled.add((actions.items.get(i).useAnimator ? "!" : "") + "C" + ": " + actions.items.get(i).animator.getClass().getSimpleName());
            } else {
                if(actions.items.get(i).isRunning()&&isActiveInHierarchy()) actionsEnabled.add((actions.items.get(i).useAnimator ? "!" : "") + "C");
                else actionsDisabled.add((actions.items.get(i).useAnimator ? "!" : "") + "C");
            }
        }
        StringBuilder tags = new StringBuilder();
        tags.append(Ansi.ENABLED);
        for (String entry : countDuplicates(actionsEnabled)) tags.append(" [" + entry + "]");
        tags.append(color);
        for (String entry : countDuplicates(actionsDisabled)) tags.append(" [" + entry + "]");
        return tags.toString();
    }

    public final String describeButtons(){
        String tag="";
        // One button gives " [Button]", three give " [3 Button]", and an empty non-null list gives
        // " [0 Button]"; a null list gives no tag.
        if (buttons!= null) tag += " ["+ (buttons.size() == 1 ? "" : buttons.size() + " ") + "Button" + "]";
        return tag;
    }

    public final String describeImages(String color){
        String tags =  "";
        if (images != null) {
            for (int i = 0; i < images.size(); i++)
                tags += " [Image " + (images.get(i).isVisible() && isActiveInHierarchy() ? Ansi.ENABLED.toString() : color) + i + ": " + images.get(i).getImageName() + color+ "]";
        }
        return tags;
    }

    // Collapses repeated entries into "count name" labels, keeping first-seen order.
    public final FluentList<String> countDuplicates(FluentList<String> values) {
        FluentList<String> names = new FluentList<>();
        FluentList<Integer> counts = new FluentList<>();
        for (String value : values) {
            if (names.contains(value)) {
                int index = names.indexOf(value);
                counts.set(index, counts.get(index) + 1);
                continue;
            }
            names.add(value);
            counts.add(1);
        }
        FluentList<String> result = new FluentList<>();
        // zipWith pairs names and counts by index: input X, Y, X gives names [X, Y] and counts [2,
        // 1], which become "2 X" and "Y".
        for (Iterator iterator = names.zipWith(counts).iterator(); iterator.hasNext();) {
            IndexedPair entry = (IndexedPair) iterator.next();
            result.add((((Integer) entry.second).intValue() == 1 ? "" : entry.second + " ") + (String) entry.first);
        }
        return result;
    }

    public final void drawWithTransform(Batch batch, float parentAlpha) {
        if(blend!=null){
            // The batch's previous factors are saved and restored after drawing, so siblings drawn
            // later keep the batch's blend.
            int origsrc=batch.getBlendSrcFunc(), origdst=batch.getBlendDstFunc();
            batch.setBlendFunction(blend.srcFactor,blend.dstFactor);
            drawContent(batch, parentAlpha);
            batch.setBlendFunction(origsrc,origdst);
        }else drawContent(batch, parentAlpha);
    }

    public final void drawContent(Batch batch, float parentAlpha){
        // A fixed-alpha object ignores the alpha passed down from its ancestors.
        if(fixedAlpha) drawComponents(batch,1);
        else drawComponents(batch,parentAlpha);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Clipping takes priority; drawClipped itself calls drawWithTransform inside the scissor.
        if (clipping) drawClipped(batch, parentAlpha);
        else drawWithTransform(batch, parentAlpha);
    }


    public final void drawClipped(Batch batch, float parentAlpha) {
        // If either clip dimension is below 1, nothing is drawn on this path.
        if(clipWidth>=1&&clipHeight>=1){
            // Flushes sprites already batched, so the scissor set next affects only this object's
            // draws.
            batch.end();
            batch.begin();
            // The clip box is centred on the position: clipWidth 100 at x 50 spans 0 to 100.
            boolean clipped = this.clipBegin(-clipWidth / 2 + getX(), -clipHeight / 2 + getY(), clipWidth, clipHeight);
            drawWithTransform(batch, parentAlpha);
            // clipBegin returns false, and pushes no scissor, for an empty area, so clipEnd is
            // only called when one was pushed. The batch is flushed first so the clipped sprites
            // are drawn before the scissor is removed.
            if (clipped) {
                batch.end();
                this.clipEnd();
                batch.begin();
            }
        }
    }


    /**
     * The new node is put in this object's children list and then reparented under node.
     */
    public Node createChild() {
        Node result = new Node("gameObject", node);
        addChildNode(result);
        result.setParent(node);
        return result;
    }

    public void addChildNode(Node child) {
        children.add(child);
    }

    public void stepPhysicsTree(){
        // The rigidbody moves before the children step, and an inactive object stops the walk for
        // its whole subtree.
        if(active) {
            if(rigidbody!=null) rigidbody.update();
            // reset() rewinds this list's own cursor. Each child walks its own list, so the
            // recursion does not disturb this loop's position.
            children.reset();
            while(children.hasCurrent()){ children.current().core.stepPhysicsTree();children.advance();}
        }
    }

    public Node createChildReplacing(Locatable<?> previous) {
        // previous is disposed only when it reports pending; otherwise it is left alone, and a new
        // child is created either way.
        if (previous != null) {
            if (previous.isPending()) previous.dispose();
        }
        return createChild();
    }

    public <TComponent extends Component> TComponent addChildWithComponent(Class<TComponent> componentType) {
        // The child is named after the component class's fully qualified name. The component is
        // returned, not the child Node.
        return createNamedChild(componentType.getName()).core.addComponent(componentType);
    }

    public Node createNamedChild(String name) {
        // Unlike createChild, the new Node is only put in children and is not passed to setParent.
        Node result = new Node(name, node);
        addChildNode(result);
        return result;
    }

    public <TComponent extends Component> TComponent addChildWithComponent(String name, Class<TComponent> componentType) {
        return createNamedChild(name).core.addComponent(componentType);
    }

    public int countActiveNodes() {
        // Counts this object, even if inactive, plus recursively every child active in the
        // hierarchy; an inactive child's subtree adds nothing. A root with two active leaves and
        // one inactive leaf gives 3.
        int count = 1;
        for (int i = 0; i < children.items.size(); i++)
            if (children.items.get(i).core.isActiveInHierarchy())
                count += children.items.get(i).getValue().countActiveNodes();
        return count;
    }

    public final int countAllNodes() {
        // Counts this object and all descendants regardless of activity.
        int count = 1;
        for (int i = 0; i < children.items.size(); i++)
            count += children.items.get(i).getValue().countAllNodes();
        return count;
    }

    public final String buildTreeString(int count){
        // Joins the label and tags in a fixed order: components, buttons, texts, images,
        // rigidbody, an empty extra tag, then actions. metaColor colours the component tags, and
        // the text colour starts again before the button tag.
        String textColor = "" + Ansi.TEXT;
        String label = labelWithCount(count);
        String metaColor = "" + Ansi.META;
        String componentTags = describeComponents();
        String buttonColor = "" + Ansi.TEXT;
        String buttonTag = describeButtons();
        String textTags = describeTexts(textColor);
        String imageTags = describeImages(textColor);
        String rigidbodyTag = describeRigidbody();
        String extraTag= emptyTag();
        String actionTags = describeActions(textColor);
        return label+metaColor+componentTags+buttonColor+buttonTag+textTags+imageTags+rigidbodyTag+extraTag+actionTags;
    }

    public final String labelWithCount(int count){
        // Only a subtree with more than one node gets a count prefix, padded by TimeUtils.padInt
        // to width 3; a single node prints just its name.
        if (count > 1) return "[" + TimeUtils.padInt(count, 3) + "] " + name;
        return name;
    }

    public final void printTreeNode(String prefix, boolean last) {
        try {
            // The stream is created once, on first use.
            if (consoleOut == null) consoleOut = new PrintStream(System.out, true, "UTF-8");
        } catch (Exception e) {
        }
        // A last child gets the corner connector and its descendants indent with spaces. Other
        // children get a tee and their descendants continue the bar: prefix "" with last false
        // yields "  ├──" and a child prefix of "  |  ".
        consoleOut.print(Ansi.RESET + prefix+ (last ? "  └──" : "  ├──"));
        printTree(prefix + (last ? "     " : "  |  "));
    }



    public void printTree() {
        printTree("");
    }

    public final void printTree(String prefix) {
        int count = countActiveNodes();
        System.out.println((isActiveInHierarchy() ? Ansi.ENABLED : Ansi.DISABLED)+buildTreeString(count)+Ansi.RESET);
        int length = children.items.size();
        // Only children whose actor is visible are listed. "last" is judged within this filtered
        // list, so the final visible child gets the corner connector.
        FluentList<Node> activeChildren = new FluentList<Node>();
        for (int i = 0; i < length; i++)
            if (children.items.get(i).core.isVisible())
                activeChildren.add(children.items.get(i));
        for (int i = 0; i < activeChildren.size(); i++)
            activeChildren.get(i).core.printTreeNode(prefix, i == activeChildren.size() - 1);
    }

    public void printTreePlain() {
        printPlainTree("");
    }

    public final void printPlainTree(String prefix) {
        // Every child is listed and counts come from countAllNodes, so hidden and inactive parts
        // also appear.
        int count = countAllNodes();
        System.out.println((isActiveInHierarchy() ? Ansi.ENABLED : Ansi.DISABLED)+buildTreeString(count)+Ansi.RESET);
        int length = children.items.size();
        for (int i = 0; i < length; i++)
            children.items.get(i).core.printPlainNode(prefix, i == length - 1);
    }

    public final void printPlainNode(String prefix, boolean last) {
        System.out.print(Ansi.RESET + prefix + (last ? "  └──" : "  ├──"));
        printPlainTree(prefix + (last ? "     " : "  |  "));
    }


    public void pauseChildren() {
        if (active) {
            children.reset();
            while(children.hasCurrent()){ children.current().core.pauseChildren();children.advance();}
        }
    }


    public void updateActions() {
        // Each action's tickTask runs before the children are visited. An inactive object freezes
        // its own actions and those of its whole subtree.
        if(active){
            actions.reset();
            while(actions.hasCurrent()){ actions.current().tickTask.execute() ;actions.advance();}
            children.reset();
            while(children.hasCurrent()){ children.current().core.updateActions() ;children.advance();}
        }
    }


    public void updateComponents() {
        // Components update in list order, parent before children.
        if (active) {
            components.reset();
            while (components.hasCurrent()) {
                components.current().onUpdate();
                components.advance();
            }
            children.reset();
            while (children.hasCurrent()) {
                children.current().core.updateComponents();
                children.advance();
            }
        }
    }

    public void startComponents() {
        // runStart reaches only components of objects active at this moment; an inactive subtree
        // does not get it from this walk.
        if (active) {
            components.reset();
            while (components.hasCurrent()) {
                components.current().runStart();
                components.advance();
            }
            children.reset();
            while(children.hasCurrent()) {
                children.current().core.startComponents();
                children.advance();
            }
        }
    }

    public void disposeTree() {
        // onDispose reaches only components of objects active at the time; inactive subtrees are
        // skipped.
        if (active) {
            components.reset();
            while (components.hasCurrent()) {
                components.current().onDispose();
                components.advance();
            }
            children.reset();
            while (children.hasCurrent()) {
                children.current().core.disposeTree();
                children.advance();
            }
        }
    }

    /**
     * The per-frame step the engine gives a root scene before its actors act (BaseRootScene runs
     * the scene pipeline here). Other objects have no step of their own.
     */
    public void update(float dt) {
    }

    /** The node's own alpha: components draw with it (drawComponents) and alpha tweens start from it. */
    public float getAlpha() {
        return getColor().a;
    }

    public Node detachChild(Node child) {
        // Cuts only the bookkeeping links, parentLink and the children entry. It does not remove
        // the child's actor from this Group; setParentTo's addActor moves it.
        child.core.parentLink = null;
        children.remove(child);
        return child;
    }

    public int getSiblingIndex() {
        // Returns -1 for an object with no parentLink; otherwise its position among the parent's
        // children, found by identity.
        return parentLink == null ? -1 : parentLink.core.indexOfChild(this);
    }

    public void addAction(Countdown action) {
        actions.add(action);
    }

    public int getChildCount(){
        return children.items.size();
    }
    public Node getChildNode(int i){
        return children.items.get(i);
    }

    public boolean removeAction(Countdown action) {
        return actions.remove(action);
    }

    public boolean removeComponent(Component component){
        return components.remove(component);
    }

    public void setActive(boolean active) {
        this.active = active;
        // Also sets scene2d visibility, so an inactive object stops drawing. Because scene2d hit
        // tests skip invisible actors, it also stops taking touches.
        setVisibleFlag(active);
    }

    public boolean isActive() {
        return active;
    }


    public boolean isActiveInHierarchy() {
        // Returns false at the first inactive object on the way up; an active object defers to its
        // parent's answer.
        if (!active) return false;
        return parentLink.core.isActiveInHierarchy();
    }

    public TextNode createTextLabel(LocalizedString text, ObjectBinding style) {
        return new TextNode(node, text, style);
    }

    public TextNode createTextChild(LocalizedString text, ObjectBinding style) {
        // The child Node is named after the text's current value at creation.
        return createNamedChild(text.getCurrent()).core.createTextLabel(text, style);
    }

    public TextNode createTextChild(String name, String text, BitmapFont font) {
        return createNamedChild(name).core.createTextLabel(text, font);
    }

    public TextNode createTextLabelFromObject(Object value, ObjectBinding style) {
        // value is turned into a string once, by toString; a null value throws
        // NullPointerException.
        return new TextNode(node, value.toString(), style);
    }


    public GraphicComponent getFirstGraphic() {
        // Prefers the first image when the images list is non-empty; otherwise it returns the
        // first text, which needs texts to be set.
        if (images != null && images.size() > 0)
            return getFirstImage();
        else return getFirstText();
    }

    public TextNode createTextLabel(String text, BitmapFont font) {
        return new TextNode(node, text, font);
    }

    public TimedAction addEffect(String name) {
        // Adds the effect to this object with anchor (0, 0) and starts it. addEffectChild puts it
        // on a new named child and does not set the anchor.
        return addComponent(TimedAction.class).setEffect(name).setAnchorXY(0, 0).start();
    }

    public TimedAction addEffectChild(String name) {
        return createNamedChild(name).core.addComponent(TimedAction.class).setEffect(name).start();
    }

    public ImageNode createButtonImage(String name) {
        // Builds a button child with no task or screen and returns its graphic as an image node.
        return createButtonChild(name, name, null, null).makePlainGraphic().asImageNode();
    }


    public Button getButton() {
        // Throws when more than one button exists, pointing the caller to the first button
        // instead.
        if (buttons.size()> 1) throw new RuntimeException("size > 1 call first button instead");
        return buttons.first();
    }

    public TextNode getFirstText() {
        return texts.first();
    }

    public ImageNode getFirstImage() {
        return images.first();
    }

    public ImageNode createImageFromRegion(TextureRegion region) {
        return new ImageNode(node, region);
    }

    public TextNode createTextChild(String name, String text, ObjectBinding style) {
        return createNamedChild(name).core.createTextLabelFromObject(text, style);
    }

    public Button createTextButton(String name, String text, ObjectBinding style, Task task, BaseScreen screen) {
        return Button.createTextButton(createNamedChild(name), text, style, task, screen);
    }

    public Button createButton(String image, Task task, BaseScreen screen) {
        return Button.createButton(node, image, task, screen);
    }

    public Button createTextButton(LocalizedString name, LocalizedString text, ObjectBinding style, Task task, BaseScreen screen) {
        return Button.createLocalizedTextButton(createNamedChild(name.getCurrent()), text, style, task, screen);
    }


    public Button createButtonChild(String name, String image, Task task, BaseScreen screen) {
        return createNamedChild(name).createButton(image, task, screen);
    }

    public Button createDefaultButtonChild(Task task) {
        // Uses the GameGlobals.pixelSprite name for both the child and its image, with no screen.
        String name = GameGlobals.pixelSprite;
        return createNamedChild(name).createButton(name, task, null);
    }


    public Button createDefaultButton(Task task) {
        return Button.createButton(node, GameGlobals.pixelSprite, task, null);
    }

    public Button createButton(GraphicComponent graphic, Task task, String name) {
        return new Button(node, graphic, task, name);
    }

    public Button createImageButton(ImageNode image, Task task, BaseScreen screen) {
        return Button.createImageButton(image, task, screen);
    }

    public ImageNode createImageChild(String name, TextureRegion region) {
        return createNamedChild(name).core.createImageFromRegion(region);
    }

    public ImageNode createImageFromFile(FileHandle file) {
        return createImageChild(file.nameWithoutExtension(), GameRuntime.loadFromFile(file));
    }

    public ImageNode createDefaultImage() {
        String name = GameGlobals.pixelSprite;
        return createNamedChild(name).core.createImage(name);
    }

    public ImageNode createImageNamed(String name, String image) {
        return createNamedChild(name).core.createImage(image);
    }

    public ImageNode createImage(String name) { return new ImageNode(node, name); }

    /**
     * A Countdown with a null animator only measures duration; createDelayWith adds task as its
     * completion listener.
     */
    public Countdown createDelay(float duration) { return new Countdown().start(node, null, duration, false); }

    public Countdown createDelayWith(Task task, float delay) {
        return new Countdown().start(node, null, delay, false).setCompleteListener(task);
    }

    public Countdown createAlphaAction(float to, float duration) {
        // Starts from the current alpha; the three-argument form sets linear easing.
        return createAlphaAction(getAlpha(), to, duration);
    }

    public Countdown createScaleAction(float to, float duration) {
        // Scale tweens read their start from scaleX only.
        return createScaleAction(getScaleX(), to, duration);
    }

    public Countdown createMoveAction(Vector2 to, float duration) {
        return createMoveAction(getPosition(), to, duration);
    }

    public Countdown createMoveAction(Vector2 from, Vector2 to, float duration) {
        return new Countdown().start(node, new MoveAction().setup(node, from, to), duration, false);
    }

    public Countdown createRotateAction(float from, float to, float duration) {
        return new Countdown().start(node, new SizeAction().setup(node, from, to), duration, false);
    }

    public Countdown createAlphaAction(float from, float to, float duration) {
        // Alpha and value tweens set linear easing, while move, scale and path tweens keep the
        // Countdown's default.
        return new Countdown().start(node, new AlphaAction().setup(node, from, to), duration, false).setEasing(Easing.linear);
    }

    public Countdown createScaleAction(float to) {
        // Starts from the current scaleX and uses 0.5 as the duration.
        return createScaleAction(getScaleX(), to, 0.5f);
    }

    public Countdown createMoveByAction(Vector2 offset, float duration) {
        // The offset is handed to a PathAction; createMoveByYAction wraps a vertical-only offset.
        return new Countdown().start(node, new PathAction().setup(node, offset), duration, false);
    }

    public Countdown createScaleAction(float from, float to, float duration) {
        return new Countdown().start(node, new ScaleAction().setup(node, from, to), duration, false);
    }

    public Countdown createValueAction(Action<Float> action, float duration) {
        return new Countdown().start(node, new ValueAction().setup(node, action), duration, false).setEasing(Easing.linear);
    }

    public Countdown createMoveByYAction(float dy, float duration) {
        return createMoveByAction(new Vector2(0, dy), duration);
    }

    public Countdown buildAlphaSequence(float... alphas) {
        // Builds a closed loop of steps: each value tweens to the next and the last back to the
        // first. Values 1, 0, 0.5 give 1 to 0, 0 to 0.5, and 0.5 to 1. One value gives a single
        // step to itself; no values give an empty sequence.
        ArrayList<AnimatedView> buffer = new ArrayList<AnimatedView>();
        for (int i = 0; i < alphas.length; i++)
            buffer.add(new AlphaAction().setup(node, alphas[i], i != alphas.length - 1 ? alphas[i + 1] : alphas[0]));
        SequenceCountdown newAction = new SequenceCountdown();
        newAction.init(node,buffer,0.5f);
        return newAction;
    }

    public DecayingMover getRigidbody(){
        // Created on the first call and cached, so stepPhysicsTree updates it from then on.
        if(rigidbody!=null) return rigidbody;
        else return rigidbody=new DecayingMover(node);
    }

    /**
     * Same closed-loop pairing as buildAlphaSequence, applied to scales.
     */
    public Countdown buildScaleSequence(float... scales) {
        ArrayList<AnimatedView> buffer = new ArrayList<AnimatedView>();
        for (int i = 0; i < scales.length; i++)
            buffer.add(new ScaleAction().setup(node, scales[i], i != scales.length - 1 ? scales[i + 1] : scales[0]));
        SequenceCountdown newAction = new SequenceCountdown();
        newAction.init(node,buffer,0.5f);
        return newAction;
    }

    /**
     * One PathAction per offset with no wrap-around, unlike the two builders above.
     */
    public Countdown buildMoveBySequence(Vector2... offsets) {
        ArrayList<AnimatedView> buffer = new ArrayList<AnimatedView>();
        for (int i = 0; i < offsets.length; i++)
            buffer.add(new PathAction().setup(node, offsets[i]));
        SequenceCountdown newAction = new SequenceCountdown();
        newAction.init(node,buffer,0.5f);
        return newAction;
    }

    public int indexOfChild(GameObject core){
        // Compares each child Node's core with core by reference and returns -1 if none matches.
        for(int i=0; i<getChildCount();i++)
            if(getChildNode(i).core==core) return i;
        return -1;
    }

    public void setAdditiveBlend(){
        // Source alpha with GL_ONE adds colour onto what is already drawn. It takes effect at the
        // next drawWithTransform.
        setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE);
    }

    public void setBlendFunction(int src,int dst){
        blend=new BlendFunc(src,dst);
    }

    public void setRenderableFlag(boolean renderableFlag) {
        renderable = renderableFlag;
    }

    public boolean isRenderable() {
        if (!renderable) return false;
        return parentLink.core.isRenderable();
    }

    public void setParentTo(Locatable<?> target) {
        // Position and scale are measured before detaching, because getPositionIn reads the
        // current parentLink. The position is taken in the target's coordinates, so setting it as
        // the new local position keeps the object in place. The world scale is divided by the
        // target's world X scale.
        Vector2 oldPos = getPositionInTarget(target);
        Vector2 oldScale = getWorldScale().divide(target.getWorldScaleX());
        // Cuts the old bookkeeping link. The actor leaves its old Group when addActor runs below,
        // because scene2d removes an actor from its previous parent on add.
        if(this.parentLink!=null)this.parentLink.detachChild(node);
        parentLink=target.asNode();
        parentLink.addChild(node);
        parentLink.core.addActor(this);
        this.setPositionVector(oldPos);
        this.setScaleVector(oldScale);

    }

    public final void init(String name) {
        // Shared by both constructors. The lists exist and the object starts active before any
        // child, action or component is added.
        this.name = name;
        children = new CursorList<>();
        actions = new CursorList<>();
        components = new CursorList<>();
        active = true;
        // Only the images and texts on a node take touches (buttons), not the node's own bounds.
        setTouchable(Touchable.childrenOnly);
    }



    public Vector2 getSize() {
        return size != null ? size : defaultSize;
    }




    /**
     * The node's own size follows its actor's: Node.setSize/setSizeVector (an image's node
     * taking the image's size) give the node the size that getSize reports.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setSizeValues(width, height);
    }

    public void setSizeValues(float width, float height) {
        // Reuses an existing vector, so a caller holding the result of getSize sees the new
        // values.
        if (size == null) size = new Vector2(width, height);
        else {
            size.x = width;
            size.y = height;
        }
    }

    public void setSizeFromRef(Locatable<?> source) {
        Vector2 sourceSize = source.getSize();
        setSizeValues(sourceSize.x, sourceSize.y);
    }

    public void setScaleValues(float x, float y) {
        // While no scale exists, a zero in either value is ignored and nothing is stored. Once the
        // vector exists, every value, zero included, is written.
        if (this.scale == null) {
            if (x != 0 && y != 0)
                scale = new Vector2(x, y);
            else return;
        } else {
            this.scale.x = x;
            this.scale.y = y;
        }
    }



    public void sendToFront() {
        // scene2d puts an index past the last child at the end, so 9999 moves the actor to the top
        // of its parent's draw order.
        setZIndex(9999);
    }

    public void setClipSize(float w, float h) {
        // No method here clears clipping. A width or height below 1 leaves the object undrawn.
        clipping = true;
        clipWidth = w;
        clipHeight = h;
    }

    public void sendToBack() {
        setZIndex(0);
    }

    public Vector2 getScaleVector() {
        // Returns scale, or unitScale when unset, combined through add with the actor's current
        // scale.
        return scale != null ? scale.add(getScaleXY()) : unitScale.add(getScaleXY());
    }

    public <TComponent extends Component> TComponent addComponent(Class<TComponent> componentType) {
        // owner is set before onAttach, so the component can reach its node while attaching.
        TComponent cmp = (TComponent) TimeUtils.createComponent(componentType);
        components.add(cmp);
        cmp.owner = node;
        cmp.onAttach();
        return cmp;
    }

    public <TComponent extends Component> TComponent getComponent(Class<TComponent> type) {
        // Returns the first component that is an instance of type, subclasses included, or null.
        for (int i = 0; i < components.items.size(); i++) {
            Component component = components.items.get(i);
            if (type.isInstance(component)) return (TComponent) component;
        }
        return null;
    }

    public void finishComponents() {
        // Runs onFinish on every component, whether or not the object is active.
        components.reset();
        while (components.hasCurrent()) {
            components.current().onFinish();
            components.advance();
        }
    }
    /**
     * A disposable object drops its node reference, and node.core is cleared too. Later calls
     * that use node, such as createChild or addComponent, then have no node to work with.
     * Children are released whether or not this object is disposable.
     */
    public void release() {
        if (this.disposable) {
            node.core = null;
            node = null;
        }
        children.reset();
        while (children.hasCurrent()) {
            children.current().core.release();
            children.advance();
        }
    }

    public void finishActions() {
        // Ends every action at once, regardless of activity.
        actions.reset();
        while (actions.hasCurrent()) {
            actions.current().destroyImmediately();
            actions.advance();
        }
    }

    public void disposeChildren() {
        children.reset();
        while (children.hasCurrent()) {
            children.current().dispose();
            children.advance();
        }
    }

    /**
     * The order is: remove(), destroy children, end actions, finish components, unlink from the
     * parent, then mark as disposable. Only after that flag is set does release() clear node.
     */
    public void destroy() {
        // Takes the actor out of its scene2d parent first, so it stops drawing before teardown.
        remove();
        disposeChildren();
        finishActions();
        finishComponents();
        if (parentLink != null) this.parentLink.core.detachChild(node);
        disposable = true;
        onDestroyed();
    }

    public final void onDestroyed() {

    }

    public String getPath() {
        // Joins names from the top of the parent chain down with "/", e.g. "root/panel/label".
        return (parentLink != null ? parentLink.core.getPath()+"/" : "") + name;
    }

    public Node getLastChild() {
        // Requires at least one child.
        return children.items.get(children.items.size()-1);
    }

    public Vector2 getPointerPosition(){
        // Converts the pointer position from the main scene's coordinates into this object's.
        return GameGlobals.mainScene.getValue().convertPosition(TimeUtils.getPointerPosition(), this);
    }

    public Vector2 convertPosition(Vector2 position, GameObject target) {
        // localToActorCoordinates maps a point from this actor's coordinates into target's; the
        // libGDX vector is used only for that call.
        com.badlogic.gdx.math.Vector2 local = localToActorCoordinates(target, new com.badlogic.gdx.math.Vector2(position.x, position.y));
        return new Vector2(local.x, local.y);
    }

    public Vector2 convertPosition(Vector2 position, Locatable<?> target) {
        return convertPosition(position, target.getValue());
    }

    public Vector2 getPositionIn(GameObject target) {
        // The position is expressed in the parent's coordinates, so the conversion starts from the
        // parent.
        return parentLink.getValue().convertPosition(getPosition(), target);
    }

    public final Vector2 getParentSize() {
        if (parentLink.getValue().size == null) return defaultSize;
        return parentLink.getValue().size;
    }


    public Vector2 getPositionInTarget(Locatable<?> target) {
        return getPositionIn(target.getValue());
    }

    public float getClipHeight() {
        return clipHeight;
    }

    public Vector2 getWorldScale() {
        return parentLink.core.scaleToWorld(getScaleXY());
    }

    public final Vector2 getParentScale() {
        if (parentLink.getValue().scale == null) return unitScale;
        return parentLink.getValue().scale;
    }

    public float scaleToWorldX(float x){ return parentLink.core.scaleToWorldX(x * getScaleX()); }

    public Vector2 scaleToWorld(Vector2 point) {
        return parentLink.core.scaleToWorld(point.scale(getScaleXY()));
    }

    public float getPositionX() {
        return getX();
    }

    public float getPositionY() {
        return getY();
    }

    public float getWorldScaleX(){
        // Multiplies scaleX by each ancestor's scaleX up the chain: 2 under a parent at 0.5 gives
        // 1 before higher ancestors apply.
        return parentLink.core.scaleToWorldX(getScaleX());
    }

    public void setPositionFromTop(float x, float y) {
        setX(x);
        setYFromTop(y);
    }

    public void setPositionFromRightTop(float x, float y) {
        setXFromRight(x);
        setYFromTop(y);
    }

    public void setPositionFromRightBottom(float x, float y) {
        setXFromRight(x);
        setYFromBottom(y);
    }

    public void translate(Vector2 offset) {
        setPosition(getX() + offset.x, getY() + offset.y);
    }

    public void rotate(float degrees) {
        setAngle(getAngle() + degrees);
    }

    public void moveX(float dx) {
        setX(getX() + dx);
    }

    public void moveY(float dy) {
        setY(getY() + dy);
    }

    public float xFromFraction(float fraction) {
        // Maps fraction 0, 0.5 and 1 to the parent's left edge, centre and right edge around its
        // centre, then adds getParentScale().x. A parent 800 wide with fraction 0.25 gives 800 ×
        // -0.25 = -200 before the shift.
        return (getParentSize().x * MathUtils.lerp(-0.5f, 0.5f, fraction)) + getParentScale().x;
    }

    public float localXFromFraction(float fraction) {
        // Same mapping over this object's own size, shifted by getScaleVector().x.
        return (getSize().x * MathUtils.lerp(-0.5f, 0.5f, fraction)) + getScaleVector().x;
    }

    public void setXFromLeft(float x){
        // Takes a distance from the parent's left edge: 200 in an 800-wide parent gives fraction
        // 0.25 and x = -200 before the shift.
        setXFromFraction(toParentWidthFraction(x));
    }

    public float toWidthFraction(float x){
        return x/getSize().x;
    }

    public float toHeightFraction(float y){
        return y/getSize().y;
    }

    public void setXFromFraction(float x){
        setX(xFromFraction(x));
    }

    public void setXFromRight(float distance){
        // Takes a distance from the right edge: 200 in an 800-wide parent gives (800 - 200) / 800
        // = 0.75 and x = +200 before the shift.
        setXFromFraction(toParentWidthRemaining(distance));
    }

    public void setYFromTop(float distance){
        // Measures down from the parent's top edge. In a 600-high parent, 100 from the top gives
        // fraction 5/6 and y = 600 × (5/6 - 0.5) = 200 before the shift.
        setYFromFraction(toParentHeightRemaining(distance));
    }

    public void setYFromFraction(float fraction) {
        setY(yFromFraction(fraction));
    }

    public float toRemainingWidthFraction(float x){
        return (getSize().x - x) / getSize().x;
    }

    public float toRemainingHeightFraction(float y){
        return (getSize().y - y) / getSize().y;
    }

    public float yFromFraction(float fraction) {
        return (getParentSize().y * MathUtils.lerp(-0.5f, 0.5f, fraction)) + getParentScale().y;
    }

    public float yFromBottom(float y) {
        return yFromFraction(toParentHeightFraction(y));
    }

    public float yFromTop(float y) {
        return yFromFraction(toParentHeightRemaining(y));
    }

    public float localYFromFraction(float fraction) {
        return (getSize().y * MathUtils.lerp(-0.5f, 0.5f, fraction)) + getScaleVector().y;
    }

    public float localYFromBottom(float y) {
        return localYFromFraction(toHeightFraction(y));
    }

    public float localYFromTop(float y) {
        return localYFromFraction(toRemainingHeightFraction(y));
    }

    public float toParentWidthFraction(float val){
        // Uses float division, so a zero parent size gives infinity or NaN rather than an
        // exception.
        return val/getParentSize().x;
    }

    public float toParentHeightFraction(float val){
        return val/getParentSize().y;
    }

    public float toParentHeightRemaining(float val){
        return (getParentSize().y-val)/getParentSize().y;
    }

    public float toParentWidthRemaining(float val){
        return (getParentSize().x-val)/getParentSize().x;
    }

    public float xFromLeft(float x) {
        return xFromFraction(toParentWidthFraction(x));
    }


    public boolean isShown() {
        return isVisible();
    }

    public void setVisibleFlag(boolean visible) {
        setVisible(visible);
    }

    public void setPositionVector(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public void setPositionFromRight(float x, float y) {
        setXFromRight(x);
        setY(y);
    }

    public void setPositionFromLeft(float x, float y) {
        setXFromLeft(x);
        setYValue(y);
    }

    public void setPositionFromLeftTop(float x, float y) {
        setXFromLeft(x);
        setYFromTop(y);
    }



    public void setXValue(float x) {
        setX(x);
    }


    public void setYValue(float y) {
        setY(y);
    }

    public void setAlpha(float alpha) {
        // Also resets the tint to white, so any colour set earlier is lost.
        setColor(1,1,1,alpha);
    }

    public float getClipWidth() {
        return clipWidth;
    }

    public float getAngle(){ return getRotation();}


    public void setPositionFromBottom(float x, float y) {
        setX(x);
        setYFromBottom(y);
    }

    public void setYFromBottom(float y) {
        setYFromFraction(toParentHeightFraction(y));
    }

    public void setPositionFromLeftBottom(float x, float y) {
        setXFromLeft(x);
        setYFromBottom(y);
    }

    public void setAngle(float degrees) {
        // Brings the angle into 0 to 360 inclusive: 725 becomes 5, -30 becomes 330, and 360 stays
        // 360.
        while(degrees>360){
            degrees-=360;
        }
        while(degrees<0){
            degrees+=360;
        }
        setRotation(degrees);
    }

    public void setScaleUniform(float factor) {
        setScaleXValue(factor);
        setScaleYValue(factor);
    }

    public void setScaleVector(Vector2 factors) {
        setScaleXValue(factors.x);
        setScaleYValue(factors.y);
    }

    public void setScaleXValue(float x) {
        setScaleX(x);
    }

    public void setScaleYValue(float y) {
        setScaleY(y);
    }
}
