package app.ui.graphic;

import app.binding.Binding;
import app.binding.ObjectBinding;
import app.binding.impl.FontBinding;
import app.binding.impl.TextBinding;
import app.collect.FluentList;
import app.localization.LocalizedString;
import math.Vector2;
import loader.NativeLoader;
import app.scene.Node;
import app.tween.ComponentOffsetTween;
import app.util.StackTraces;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import easing.Easing;
import game.Config;
import game.GameRuntime;
import game.TimeUtils;

public class TextNode extends GraphicComponent<Label, TextNode> {

	public FluentList<Binding> bindings;
	public boolean fixedWidth;
	public Vector2 position = Vector2.ZERO;

	public String text;

	static {
		NativeLoader.init();
	}

	@Override
	public void setContent(String name) {
		setText(name);
	}

	public String getText() { return text; }

	@Override
	public void destroy() {
		owner.unregisterText(this);

		// A binding that fails to be removed is only logged, and the loop continues with the rest.
		if ( bindings != null) {
			for ( var f : bindings) {
				if ( !GameRuntime.textBindings.remove(f)) {
					TimeUtils.log( "try remove false");
				}
			}
		}
	}

	public TextNode bindText(LocalizedString value ) {
		if ( bindings == null) bindings = new FluentList<>();
		Binding<TextNode, String> binding = new TextBinding(this, value);
		// The binding is applied before it is registered, so the node shows the bound value
		// immediately. destroy later removes it through the bindings list.
		binding.apply();
		bindings.add( binding);
		GameRuntime.textBindings.add( binding);
		return this;
	}
	public TextNode bindFont(ObjectBinding value ) {
		if ( bindings == null) bindings = new FluentList<>();
		Binding<TextNode, BitmapFont> binding = new FontBinding(this, value);
		binding.apply();
		bindings.add( binding);
		GameRuntime.textBindings.add( binding);
		return this;
	}

	public TextNode setTextFrom(LocalizedString value) {
		setText( value.getCurrent());
		return this;
	}

	public TextNode(Node parent, String text, BitmapFont font ) {
		super( parent);
		// A null font ends the program, and the message carries the stack trace of this call.
		if ( font == null)
			GameRuntime.exitWithReason( "Font null " + StackTraces.format( new RuntimeException()));
		owner.registerText( this);
		graphic = new Label( text, new Label.LabelStyle( font, Config.TEXT_COLOR));
		this.text = text;
		// The initial alignment goes through setAlignment, which also reapplies the text; onAttach
		// runs only after that.
		setAlignment(Align.center);
		onAttach();
	}

	public TextNode( Node parent, String text, ObjectBinding font ) {
		this( parent, text, font.getCurrent());
		bindFont(font);
	}

	public TextNode( Node parent, LocalizedString text, ObjectBinding font ) {
		this(parent, text.getCurrent(), font.getCurrent());
		// The initial text comes from getCurrent, and the added binding then applies the value
		// again.
		bindText(text);
		bindFont(font);
	}

	public TextNode setWrapWidth( float width ) {
		// Once fixedWidth is set, fitToText stops resetting the width, so the width given here
		// survives later setText calls. In this class fixedWidth is only assigned here.
		fixedWidth = true;
		graphic.setWrap( true);
		graphic.setWidth( width);
		updateTransform();
		return this;
	}

	/** Draws the text in font, the label sized to the text in it (as setText sizes it). */
	public TextNode setFont( BitmapFont font) {
		graphic.setStyle( new Label.LabelStyle( font, Config.TEXT_COLOR));
		return fitToText();
	}

	public TextNode alignLeft() { return setAlignment( Align.left); }

	public GraphicComponent<Label, TextNode>.TweenAction buildRiseTween( float distance, float duration ) {
		TweenAction action = new TweenAction();
		action.start(
				owner, new ComponentOffsetTween().init(owner, this, distance), duration, false)
				.setEasing( Easing.pow3InOut);
		return action;
	}

	public TextNode addFloatingText(String text, float duration, float rise, String iconName, float iconX, float iconScale ) {
		// The icon is optional. Its rise lasts duration, and the fade starts at duration - 0.5 and
		// takes 0.5, so both end together: duration 2 fades from 1.5 to 2.0.
		if ( iconName != null)
			((GraphicComponent.TweenAction) ((ImageNode) ((GraphicComponent.TweenAction) owner.addImage(iconName
				).setImageScale( iconScale
				).setPositionXY( getCenter().x + iconX, getCenter().y
				).buildRiseTween( rise, duration).setEasing( Easing.linear).resume()).getGraphicComponent()
			).setAlpha( 1).fadeTo( 0, 0.5f).startWithDelay( duration - 0.5f).resume()).removeWhenDone();
		// Returns the newly added label's TextNode, not this node.
		return (TextNode)((GraphicComponent.TweenAction) ((TextNode) ((GraphicComponent.TweenAction) owner.getValue().createTextLabel(text, graphic.getStyle().font
			).setColor( getGraphicColor()
			).setFontScale( graphic.getFontScaleX()
			).setPositionPoint( getCenter()
			).buildRiseTween( rise, duration).setEasing( Easing.linear).useGlobalTimeScale().resume()).getGraphicComponent()
		).setAlpha( 1
		).fadeTo( 0, 0.5f).startWithDelay( duration - 0.5f).useGlobalTimeScale().resume()).removeWhenDone(
		).getGraphicComponent();
	}

	public TextNode alignRight() { return setAlignment( Align.right); }

	/** Another text in the default font on the text's node. */
	public TextNode addText(String text) { return owner.addText(text); }

	/** Another text in the given style on the text's node. */
	public TextNode addTextWithStyle(String text, ObjectBinding style) { return owner.addTextWithStyle(text, style); }

	/** A localized text in the given style on the text's node. */
	public TextNode addLocalizedTextWithStyle(LocalizedString text, ObjectBinding style) { return owner.addLocalizedTextWithStyle(text, style); }

	/** A localized text in the default font on the text's node. */
	public TextNode addLocalizedText(LocalizedString text) { return owner.addLocalizedText(text); }

	/** Moves the text by x, y from where it is. */
	public TextNode nudgeX(float x) { return translate(x, 0f); }

	public TextNode nudgeY(float y) { return translate(0f, y); }

	/** Centres the label on its position (alignRight puts its right edge there). */
	public TextNode alignCenter() { return setAlignment( Align.center); }

	/** Places the text distance below the top edge of the image on the parent node. */
	public TextNode fromTop(float distance) { return setY(owner.getParentNode().getFirstImage().computeHeight() / 2f - distance); }

	public TextNode setAlignment( int align ) {
		// The current text must be captured before setText("") clears it, and it is reapplied once
		// the alignment has changed.
		String shownText = graphic.getText().toString();

		setText( "" );

		graphic.setAlignment( align);

		setText( shownText );
		return this;
	}

	@Override
	public boolean isTouchable() { return false;  }

	public TextNode setFontScale( float scale ) {
		graphic.setFontScale( scale);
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
		Vector2 current = position;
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
		graphic.setText( text.toString());
		fitToText();

		return this;
	}

	public TextNode setX(float x) {
		position = new Vector2(x, position.y);
		updateTransform();
		return this;
	}

	public final int getAlignment() { return graphic.getLabelAlign(); }

	public TextNode setY(float y) {
		position = new Vector2(position.x, y);
		updateTransform();
		return this;
	}

	public final void updateTransform() {
		Vector2 current = position;
		graphic.setPosition( current.x, current.y, getAlignment());
	}

	public TextNode fitToText() {
		if (!fixedWidth)  graphic.setWidth(
			graphic.getPrefWidth());
		graphic.setHeight(
			graphic.getPrefHeight());
		updateTransform();
		return this;
	}

	public Vector2 getCenter() { return new Vector2(
			graphic.getX()+graphic.getWidth()/2,
			graphic.getY()+graphic.getHeight()/2);
	}

}
