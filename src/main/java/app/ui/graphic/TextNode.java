package app.ui.graphic;

import app.binding.Binding;
import app.binding.ObjectBinding;
import app.binding.impl.FontBinding;
import app.binding.impl.TextBinding;
import app.collect.FluentList;
import app.localization.LocalizedString;
import app.math.FloatPair;
import loader.NativeLoader;
import app.scene.Node;
import app.tween.ComponentOffsetTween;
import app.util.StackTraces;
import app.util.Vector2;
import easing.Easing;
import game.Config;
import game.GameRuntime;
import game.TimeUtils;

public class TextNode extends GraphicComponent<y5.f_2, TextNode> {

	public FluentList<Binding> effects;
	public boolean autoSize;
	public Vector2 position = Vector2.ZERO;

	public String text;

	static {
		NativeLoader.init();
	}

	@Override
	public void setName(String name) {
		setText(name);
	}

	public String getText() { return text; }

	@Override
	public void destroy() {
		parentNode.unregisterText(this);

		// A binding that fails to be removed is only logged, and the loop continues with the rest.
		if ( effects != null) {
			for ( var f : effects) {
				if ( !GameRuntime.audioManager.removeBinding(f)) {
					TimeUtils.log( "try remove false");
				}
			}
		}
	}

	public TextNode addTextEffect(LocalizedString value ) {
		if ( effects == null) effects = new FluentList<>();
		Binding<TextNode, String> binding = new TextBinding(this, value);
		// The binding is applied before it is registered, so the node shows the bound value
		// immediately. destroy later removes it through the effects list.
		binding.apply();
		effects.add( binding);
		GameRuntime.audioManager.addBinding( binding);
		return this;
	}
	public TextNode addFontEffect(ObjectBinding value ) {
		if ( effects == null) effects = new FluentList<>();
		Binding<TextNode, h5.b_2> binding = new FontBinding(this, value);
		binding.apply();
		effects.add( binding);
		GameRuntime.audioManager.addBinding( binding);
		return this;
	}

	public TextNode setTextFrom(LocalizedString value) {
		setText( value.getValue());
		return this;
	}

	public TextNode(Node parent, String text, h5.b_2 font ) {
		super( parent);
		// A null font ends the program, and the message carries the stack trace of this call.
		if ( font == null)
			GameRuntime.exitWithReason( "Font null " + StackTraces.format( new RuntimeException()));
		parentNode.registerText( this);
		graphic = new y5.f_2( text, new y5.f_2.a_2( font, Config.TEXT_COLOR));
		this.text = text;
		// The initial flags go through setFontWeight, which also reapplies the text; onAttach runs
		// only after that.
		setFontWeight(1);
		onAttach();
	}

	public TextNode( Node parent, String text, ObjectBinding font ) {
		this( parent, text, font.getValue());
		addFontEffect(font);
	}

	public TextNode( Node parent, LocalizedString text, ObjectBinding font ) {
		this(parent, text.getValue(), font.getValue());
		// The initial text comes from getValue, and the added binding then applies the value
		// again.
		addTextEffect(text);
		addFontEffect(font);
	}

	public TextNode setFontSize( float size ) {
		// Once autoSize is set, updateStyle stops resetting p0, so the size given here survives
		// later setText calls. In this class autoSize is only assigned here.
		autoSize = true;
		graphic.J0( true);
		graphic.p0( size);
		updateTransform();
		return this;
	}

	public TextNode setFont( h5.b_2 font) {
		graphic.H0( new y5.f_2.a_2( font, Config.TEXT_COLOR));
		return this;
	}

	public TextNode alignRight() { return setFontWeight( 8); }

	public GraphicComponent<y5.f_2, TextNode>.TweenAction buildPulseTween( float delta, float t ) {
		TweenAction action = new TweenAction();
		((GraphicComponent.TweenAction) action.setup(
				parentNode, new ComponentOffsetTween().init(parentNode, this, delta), t, false))
				.setEasing( Easing.cubicInOut);
		return action;
	}

	public TextNode addLabel(String text, float offsetY, float t, String spriteName, float offsetX, float rotation ) {
		// The sprite is optional. Its movement tween lasts offsetY, and the fade starts at offsetY
		// - 0.5 and takes 0.5, so both end together: offsetY 2 fades from 1.5 to 2.0.
		if ( spriteName != null)
			((GraphicComponent.TweenAction) ((GraphicComponent.TweenAction) ((ImageNode) ((ImageNode) ((GraphicComponent.TweenAction) ((GraphicComponent.TweenAction) addImage(spriteName
				).setRotation( rotation
				).setPositionXY( getCenter().x + offsetX, getCenter().y
				).buildFadeTween( t, offsetY).setEasing( Easing.linear)).start()).getTarget()
			).setAlpha( 1)).fadeTo( 0, 0.5f).setDelay( offsetY - 0.5f)).start()).removeOnComplete();
		// Returns the newly added label's TextNode, not this node.
		return (TextNode)((GraphicComponent.TweenAction) ((GraphicComponent.TweenAction) ((TextNode) ((TextNode) ((GraphicComponent.TweenAction) ((GraphicComponent.TweenAction) addText(text, graphic.A0().a
			).setColor( getGraphicColor()
			).setLineSpacing( graphic.y0()
			).setPositionPoint( getCenter()
			).buildPulseTween( t, offsetY).setEasing( Easing.linear)).start()).getTarget()
		).setAlpha( 1
		)).fadeTo( 0, 0.5f).setDelay( offsetY - 0.5f)).start()).removeOnComplete(
		).getTarget();
	}

	public TextNode alignCenter() { return setFontWeight( 16); }

	public TextNode setFontWeight( int alignPositionFlags ) {
		// The current text must be captured before setText("") clears it, and it is reapplied once
		// the flags have changed.
		String s = graphic.B0().toString();

		setText( "" );

		graphic.D0( alignPositionFlags);

		setText( s );
		return this;
	}

	@Override
	public boolean isTouchable() { return false;  }

	public TextNode setLineSpacing( float delta ) {
		graphic.F0( delta);
		updateTransform();
		return this;
	}

	public TextNode setPosition(float x, float y ) {
		position = new Vector2(x,y);
		updateTransform();
		return this;
	}

	public TextNode setPositionPoint(Vector2 v ) {
		position = v;
		updateTransform();
		return this;
	}

	public TextNode translate(float x, float y ) {
		// touches Vector2 so its static state is initialised
		Object origin = Vector2.ZERO;
		FloatPair current = position;
		float newX = current.x + x;
		float newY = current.y + y;
		position = new Vector2(newX, newY);
		updateTransform();
		return this;
	}

	public TextNode setText( Object text ) {
		// A null argument becomes the literal text "null", and the same string is stored and
		// passed to the graphic.
		if ( text == null)
			text = "null";
		this.text = text.toString();
		graphic.I0( text.toString());
		updateStyle();

		return this;
	}

	public TextNode setX(float x) {
		position = new Vector2(x, position.y);
		updateTransform();
		return this;
	}

	public final int getMaxWidth() { return graphic.z0(); }

	public TextNode setY(float y) {
		position = new Vector2(position.x, y);
		updateTransform();
		return this;
	}

	public final void updateTransform() {
		FloatPair current = position;
		graphic.g0( current.x, current.y, getMaxWidth());
	}

	public TextNode updateStyle() {
		if (!autoSize)  graphic.p0(
			graphic.c());
		graphic.d0(
			graphic.d());
		updateTransform();
		return this;
	}

	public Vector2 getCenter() { return new Vector2(
			graphic.H()+graphic.G()/2,
			graphic.J()+graphic.w()/2);
	}

}
