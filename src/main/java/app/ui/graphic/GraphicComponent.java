package app.ui.graphic;

import app.countdown.Countdown;
import app.countdown.SequenceCountdown;
import app.motion.BaseEffect;
import app.scene.Node;
import app.tween.ComponentFloatTween;
import app.tween.ComponentVectorTween;
import loader.NativeLoader;
import easing.Easing;
import game.GameGlobals;
import game.TimeUtils;
import value.Lazy;

/**
 * Base for effects that own one graphic attached to a node. Setters return the concrete subtype
 * for chaining. The shown colour is color alone, or color multiplied channel by channel with
 * tintColor once tinted.
 */
public abstract class GraphicComponent<TGraphic extends y5.u_2, TGraphicComponent extends GraphicComponent>
        extends BaseEffect<TGraphicComponent> {

    public TGraphic graphic;
    public RuntimeException creationStack;

    public g5.b_2 color = new g5.b_2(g5.b_2.e);
    public boolean tinted = false;
    public g5.b_2 tintColor = new g5.b_2(g5.b_2.e);

    public GraphicComponent(Node node) {
        super(node);
    }

    public abstract void setText(String text);

    public TGraphicComponent applyColor() {
        // Before attach or after detach the fields still change, and the next applyColor on a
        // ready component picks them up.
        if (!isReady()) {
            return (TGraphicComponent) this;
        }
        if (tinted == false) {
            graphic.b0(color);
        } else {
            // Each channel is a product. For example, a tint d of 0.5 with a colour d of 0.8 gives
            // 0.4.
            graphic.a0(
                    tintColor.a * color.a,
                    tintColor.b * color.b,
                    tintColor.c * color.c,
                    tintColor.d * color.d);
        }
        return (TGraphicComponent) this;
    }

    public void onAttach() {
        node.getValue().attachGraphic(graphic);
        graphic.g0(0.0f, 0.0f, 1);
        graphic.n0(x5.i_2.disabled);
        if (TimeUtils.isOverlayEnabled()) {
            if (GameGlobals.rewardStore != null) {
                graphic.j(GameGlobals.rewardStore.createItemListener(this));
            }
        }
        // updateScaling changes the node only when getActive() returns this component.
        updateScaling();
        if (isUsable()) {
            graphic.p();
        }
    }

    public void onDetach() {
    }

    public void detach() {
        // This guard makes a second detach skip the graphic calls, since graphic is null by then.
        if (isReady()) {
            onDetach();
            graphic.W();
            // After this, isReady is false, and calls that go through applyColor only update
            // fields.
            graphic = null;
            node = null;
            if (TimeUtils.isDebug()) {
                // remembers where the graphic was removed, printed if it is removed again
                creationStack = new RuntimeException();
            }
        } else if (TimeUtils.isDebug()) {
            TimeUtils.logError("------------------------ graphic removed");
            // creationStack is set only by an earlier detach in a debug build.
            creationStack.printStackTrace();
        }
    }

    public TGraphicComponent setEnabledFlag(boolean value) {
        graphic.c0(value);
        return (TGraphicComponent) this;
    }

    public TGraphicComponent setAlpha(float value) {
        // Only the tint's d changes, and tinted mode is switched on. The colour's d is kept, so
        // the effective value is the product of the two.
        tinted = true;
        tintColor.d = value;
        return applyColor();
    }

    public TGraphicComponent setColor(g5.b_2 c) {
        // Only a, b and c are copied. d is left as is and is set separately through setColorAlpha.
        color.a = c.a;
        color.b = c.b;
        color.c = c.c;
        return applyColor();
    }

    public g5.b_2 getGraphicColor() {
        return graphic.u();
    }

    public boolean isReady() {
        return isAttached() && graphic != null;
    }

    public boolean isLoaded() {
        return graphic.O();
    }

    public TGraphicComponent setVisibility(boolean visible) {
        graphic.o0(visible);
        return (TGraphicComponent) this;
    }

    public TGraphicComponent setVisibleChain(boolean visible) {
        setVisibility(visible);
        return (TGraphicComponent) this;
    }

    public TGraphicComponent addEffect(z5.b_2 effect) {
        graphic.j(effect);
        return (TGraphicComponent) this;
    }

    public void setEnabledState(boolean enabled) {
        if (enabled) {
            graphic.n0(x5.i_2.enabled);
        } else {
            graphic.n0(x5.i_2.disabled);
        }
    }

    public void updateScaling() {
        if (getActive() != this) {
            return;
        }
        node.setScaleXY(graphic.G(), graphic.w());
        node.setAnchorXY(graphic.I(1), graphic.K(1));
    }

    public TGraphicComponent alignLeft() {
        return alignByFactor(0);
    }

    public TGraphicComponent alignRight() {
        return alignByFactor(1);
    }

    public TGraphicComponent alignByFactor(float factor) {
        float graphicWidth = graphic.w() * Math.abs(node.getWidth()) / 2;
        node.setOpacity(node.getOpacity() + graphicWidth * (1 - 2 * factor));
        return (TGraphicComponent) this;
    }

    public TGraphicComponent clearPriority() {
        graphic.s0(0);
        return (TGraphicComponent) self();
    }

    public TGraphicComponent setPriority(Lazy priority) {
        graphic.s0(priority.getValue().getPriority());
        return (TGraphicComponent) self();
    }

    public TGraphicComponent setTopPriority() {
        graphic.s0(999);
        return (TGraphicComponent) self();
    }

    public TGraphicComponent setTintColor(g5.b_2 c) {
        tinted = true;
        // A new instance keeps the current d, so a value from an earlier setAlpha survives a tint
        // change. The caller's object is not held.
        tintColor = new g5.b_2(c.a, c.b, c.c, tintColor.d);
        return applyColor();
    }

    public TGraphicComponent setColorAlpha(float alpha) {
        color.d = alpha;
        return applyColor();
    }

    public TGraphicComponent setColorName(String colorName) {
        return setColor(TimeUtils.getColor(colorName));
    }

    public abstract boolean isUsable();

    public class ComponentTask extends SequenceCountdown {

    }

    public TweenAction tweenTo(float endValue, float t) {
        // The tween starts from the graphic's current d.
        return tweenToScaled(graphic.u().d, endValue, t)
                .setListener(Easing.linear);
    }

    public TweenAction tweenToScaled(float startValue, float endValue, float t) {
        return new TweenAction()
                .start(node, new ComponentFloatTween().init(node, this, startValue, endValue), t, false)
                .setListener(Easing.linear);
    }

    public TweenAction tweenToColor(g5.b_2 startValue, g5.b_2 endValue, float t) {
        return new TweenAction()
                .start(node, new ComponentVectorTween().init(node, this, startValue, endValue), t, false)
                .setListener(Easing.linear);
    }

    public class TweenAction extends Countdown<TweenAction> {

        public String textValue;
        public g5.b_2 colorValue;
        public boolean hideAfter;
        public boolean removeAfter;

        @Override
        public void complete() {
            // The readiness check is made once. If removeAfter detaches, the text and colour steps
            // still run, and setColor then only updates fields.
            if (GraphicComponent.this.isReady()) {
                if (hideAfter) {
                    GraphicComponent.this.setVisibility(false);
                }
                if (removeAfter) {
                    GraphicComponent.this.detach();
                }
                if (textValue != null) {
                    GraphicComponent.this.setText(textValue);
                }
                if (colorValue != null) {
                    GraphicComponent.this.setColor(colorValue);
                }
            }
            // The base completion always runs, even when the component is no longer ready.
            super.complete();
        }

        public TweenAction removeWhenDone() {
            removeAfter = true;
            return this;
        }

        public TGraphicComponent finish() {
            return (TGraphicComponent) GraphicComponent.this.self();
        }
    }

    static {
        // Native libraries are loaded when the class is initialised.
        NativeLoader.load();
    }
}
