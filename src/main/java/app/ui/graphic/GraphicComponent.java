/*
 * Wraps a scene2d Widget as a component of a Node. onAttach adds the widget to the owner's actor,
 * centres it, disables touch and sizes the node to it; detach removes it and clears graphic and
 * owner, which makes isReady false. Colour is kept in two fields, color and tintColor, and
 * applyColor pushes either color alone or their product to the widget. fade and tweenToColor
 * return TweenAction countdowns whose complete step can hide, remove, retext or recolour the
 * component.
 */
package app.ui.graphic;

import app.countdown.Countdown;
import app.countdown.SequenceCountdown;
import app.component.Component;
import app.scene.Node;
import app.tween.ComponentFloatTween;
import app.tween.ComponentVectorTween;
import app.ui.actor.ActorActions;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import loader.NativeLoader;
import easing.Easing;
import game.GameGlobals;
import game.TimeUtils;
import value.Lazy;

public abstract class GraphicComponent<TGraphic extends Widget, TGraphicComponent extends GraphicComponent<TGraphic, TGraphicComponent>>
        extends Component<TGraphicComponent> {

    /**
     * Set to null by detach; isReady tests it.
     */
    public TGraphic graphic;
    /**
     * Stack captured at the last debug-build detach.
     */
    public RuntimeException removalStack;

    public Color color = new Color(Color.WHITE);
    /**
     * While false, applyColor uses color alone; setAlpha and setTintColor switch it on and nothing
     * here switches it off.
     */
    public boolean tinted = false;
    public Color tintColor = new Color(Color.WHITE);

    public GraphicComponent(Node node) {
        super(node);
    }

    public abstract void setContent(String text);

    /**
     * When not ready, the fields keep the new values, but the widget is not updated until a later
     * applyColor call.
     */
    public TGraphicComponent applyColor() {
        if (!isReady()) {
            return (TGraphicComponent) this;
        }
        if (tinted == false) {
            graphic.setColor(color);
        } else {
            // Each channel is a product. For example, a tint alpha of 0.5 with a colour alpha of 0.8
            // gives 0.4.
            graphic.setColor(
                    tintColor.r * color.r,
                    tintColor.g * color.g,
                    tintColor.b * color.b,
                    tintColor.a * color.a);
        }
        return (TGraphicComponent) this;
    }

    /**
     * The widget is added to the owner's actor first, so positioning and packing act on an
     * attached actor; the overlay listener is added only when both the overlay is enabled and
     * basicPanel exists.
     */
    public void onAttach() {
        owner.getValue().addActor(graphic);
        graphic.setPosition(0.0f, 0.0f, Align.center);
        graphic.setTouchable(Touchable.disabled);
        if (TimeUtils.isOverlayEnabled()) {
            if (GameGlobals.basicPanel != null) {
                graphic.addListener(GameGlobals.basicPanel.createItemListener(this));
            }
        }
        // fitNodeToGraphic changes the node only when getGraphic() returns this component.
        fitNodeToGraphic();
        if (isTouchable()) {
            graphic.pack();
        }
    }

    public void onDetach() {
    }

    /**
     * Detaching twice is tolerated: the second call only logs in debug builds.
     */
    public void detach() {
        if (isReady()) {
            onDetach();
            graphic.remove();
            graphic = null;
            owner = null;
            if (TimeUtils.isDebug()) {
                // remembers where the graphic was removed, printed if it is removed again
                removalStack = new RuntimeException();
            }
        } else if (TimeUtils.isDebug()) {
            TimeUtils.logError("------------------------ graphic removed");
            // removalStack is set only by an earlier detach in a debug build.
            if (removalStack != null) removalStack.printStackTrace();
        }
    }

    /**
     * Scene2d animations on the graphic itself rather than on the node.
     */
    @Override
    public ActorActions actions() {
        return new ActorActions(graphic);
    }

    public TGraphicComponent setDebug(boolean value) {
        graphic.setDebug(value);
        return (TGraphicComponent) this;
    }

    public TGraphicComponent setAlpha(float value) {
        // Only the tint's alpha changes, and tinted mode is switched on. The colour's alpha is
        // kept, so the effective value is the product of the two.
        tinted = true;
        tintColor.a = value;
        return applyColor();
    }

    public TGraphicComponent setColor(Color c) {
        // Only r, g and b are copied. a is left as is and is set separately through setColorAlpha.
        color.r = c.r;
        color.g = c.g;
        color.b = c.b;
        return applyColor();
    }

    public Color getGraphicColor() {
        return graphic.getColor();
    }

    public boolean isReady() {
        return isAttached() && graphic != null;
    }

    public boolean isVisible() {
        return graphic.isVisible();
    }

    public TGraphicComponent setVisibility(boolean visible) {
        graphic.setVisible(visible);
        return (TGraphicComponent) this;
    }

    public TGraphicComponent addListener(ClickListener listener) {
        graphic.addListener(listener);
        return (TGraphicComponent) this;
    }

    public void setTouchEnabled(boolean enabled) {
        if (enabled) {
            graphic.setTouchable(Touchable.enabled);
        } else {
            graphic.setTouchable(Touchable.disabled);
        }
    }

    public void fitNodeToGraphic() {
        if (getGraphic() != this) {
            return;
        }
        // Align.center is passed as 1, so the node's origin is placed at the graphic's centre.
        owner.setSize(graphic.getWidth(), graphic.getHeight());
        owner.setOrigin(graphic.getX(1), graphic.getY(1));
    }

    public TGraphicComponent alignBottom() {
        return alignByFactor(0);
    }

    public TGraphicComponent alignTop() {
        return alignByFactor(1);
    }

    /**
     * Shifts the node by half the scaled height times (1 - 2 * factor). With height 100 and scaleY
     * -1, halfHeight is 50: factor 0 moves up 50, factor 1 moves down 50, 0.5 does not move. The
     * shift is relative to the current Y, so repeated calls add up.
     */
    public TGraphicComponent alignByFactor(float factor) {
        float halfHeight = graphic.getHeight() * Math.abs(owner.getScaleY()) / 2;
        owner.setY(owner.getY() + halfHeight * (1 - 2 * factor));
        return (TGraphicComponent) this;
    }

    public TGraphicComponent clearPriority() {
        graphic.setZIndex(0);
        return self();
    }

    public TGraphicComponent setPriority(Lazy priority) {
        // Takes the z index of the actor held by the Lazy value.
        graphic.setZIndex(priority.getValue().getZIndex());
        return self();
    }

    public TGraphicComponent setTopPriority() {
        // scene2d places an index past the last child at the end, so the graphic is drawn above
        // its siblings.
        graphic.setZIndex(999);
        return self();
    }

    public TGraphicComponent setTintColor(Color c) {
        tinted = true;
        // A new instance keeps the current alpha, so a value from an earlier setAlpha survives a tint
        // change. The caller's object is not held.
        tintColor = new Color(c.r, c.g, c.b, tintColor.a);
        return applyColor();
    }

    public TGraphicComponent setColorAlpha(float alpha) {
        color.a = alpha;
        return applyColor();
    }

    public TGraphicComponent setColorName(String colorName) {
        return setColor(TimeUtils.parseColor(colorName));
    }

    public abstract boolean isTouchable();

    public class TweenSequence extends SequenceCountdown {

    }

    public TweenAction fadeTo(float alpha, float duration) {
        // The tween starts from the graphic's current alpha.
        return fade(graphic.getColor().a, alpha, duration)
                .setEasing(Easing.linear);
    }

    public TweenAction fade(float from, float to, float duration) {
        // Animates a float on this component through the owner node, with from and to passed as
        // given.
        return new TweenAction()
                .start(owner, new ComponentFloatTween().init(owner, this, from, to), duration, false)
                .setEasing(Easing.linear);
    }

    public TweenAction tweenToColor(Color from, Color to, float duration) {
        return new TweenAction()
                .start(owner, new ComponentVectorTween().init(owner, this, from, to), duration, false)
                .setEasing(Easing.linear);
    }

    public class TweenAction extends Countdown<TweenAction> {

        /**
         * Read only in complete; null leaves content or colour unchanged.
         */
        public String contentValue;
        public Color colorValue;
        public boolean hideAfter;
        public boolean removeAfter;

        @Override
        public void complete() {
            // Readiness is checked once before all four steps, and super.complete runs in every
            // case.
            if (GraphicComponent.this.isReady()) {
                if (hideAfter) {
                    GraphicComponent.this.setVisibility(false);
                }
                if (removeAfter) {
                    GraphicComponent.this.detach();
                }
                if (contentValue != null) {
                    GraphicComponent.this.setContent(contentValue);
                }
                if (colorValue != null) {
                    GraphicComponent.this.setColor(colorValue);
                }
            }
            super.complete();
        }

        public TweenAction removeWhenDone() {
            removeAfter = true;
            return this;
        }

        public TGraphicComponent getGraphicComponent() {
            // Lets a chain of tween calls get back to the component.
            return GraphicComponent.this.self();
        }
    }

    static {
        // Loading the class runs NativeLoader.load().
        NativeLoader.load();
    }
}
