package app.ui.graphic;

import app.animation.action.TimedAction;
import app.collect.FluentList;
import app.collect.Tuple;
import app.countdown.Countdown;
import com.badlogic.gdx.graphics.g2d.Batch;
import math.Vector2;
import app.property.Property;
import loader.NativeLoader;
import app.scene.Node;
import app.binding.ObjectBinding;
import app.callbacks.Task;
import app.localization.LocalizedString;
import app.motion.Button;
import app.scroll.BaseScreen;
import app.tween.ComponentAxisTween;
import app.tween.ComponentDeltaTween;
import app.tween.ComponentPathTween;
import app.tween.ComponentPositionTween;
import scene.AnimatedView;
import app.ui.actor.ComponentImage;
import easing.Easing;
import game.Config;
import game.GameRuntime;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class ImageNode extends GraphicComponent<ComponentImage,ImageNode> {

	public static final Property<ImageNode,Object,Float> WIDTH_PROPERTY;

	public static final Property<ImageNode,Object,Float> HEIGHT_PROPERTY;

	static {
		NativeLoader.init();
		WIDTH_PROPERTY = new Property<ImageNode,Object,Float>() {

		};
		HEIGHT_PROPERTY = new Property<ImageNode,Object,Float>() {

		};
	}

	public int texWidth, texHeight;
	
	public float baseX, spanX, baseY, spanY;
	
	public FluentList<Tuple<TimedAction,Boolean>> effects;

	public String imageName = "no image name";
	public float cropLeft = 0f, cropRight = 1f, cropTop = 0f, cropBottom = 1f;

	public Vector2 position = Vector2.ZERO;

	public float width, height;

	/** The scale setScale gave the picture, which the pictures centred on it take too. */
	public float centredScale = 1f;
	
	public TextureRegion sourceImage;

	public TextureRegion currentImage;



	public static final class WidthRef extends RelativeRef<WidthRef> {
		static {
			NativeLoader.init();
		}

		public float resolve(Node parent) {
			return parent.getParentNode().localYFromFraction(parent.getParentNode().toHeightFraction(value)); }
	}

	public static final class HeightRef extends RelativeRef<HeightRef> {
		static {
			NativeLoader.init();
		}

		public float resolve(Node parent) {
			return parent.getParentNode().localYFromFraction(parent.getParentNode().toRemainingHeightFraction(value));
		}
	}

	public static final class TopRef extends PointRef<TopRef> {
		static {
			NativeLoader.init();
		}

		public float resolve(Node parent) {
			return parent.getParentNode().localXFromFraction(
					parent.getParentNode().toRemainingWidthFraction(value)); }
	}

	public static final class LeftRef extends PointRef<LeftRef> {
		static {
			NativeLoader.init();
		}

		public float resolve(Node parent) {
			return parent.getParentNode().localXFromFraction(
					parent.getParentNode().toWidthFraction(value)); }
	}

	public abstract static class RelativeRef<T extends RelativeRef> extends Ref<T> {
		static {
			NativeLoader.init();
		}
	}

	public abstract static class PointRef<T extends PointRef> extends Ref<T> {
		static {
			NativeLoader.init();
		}
	}

	public abstract static class Ref<T extends Ref> {
		public float value;

		static {
			NativeLoader.init();
		}

		public T withValue(float value) {
			this.value = value;
			// Unchecked cast that lets withValue chain on the concrete subclass.
			return (T) this;
		}
	}


	public ImageNode copy() {
		return
				owner.getValue().createImageFromRegion( sourceImage)
						.setPosition( position)
						.setImageScale( getImageScale());
	}

	public ImageNode copyTo(Node node ) {
		return
				node.getValue().createImageFromRegion( sourceImage)
						.setPosition( position)
						.setImageScale( getImageScale());
	}

	@Override
	public void setContent(String name) {
		setImageName( name);


	}

	public void drawForeground(Batch batch, float x, float y, float alpha ) {
		// Entries whose flag is true are drawn here and the rest in drawBackground. An inactive
		// entry is removed only by the pass that matches its flag, and entries with a null action
		// are skipped and never removed.
		if ( effects == null ) return;

		// Iterates over a copy because removeValue changes effects while the loop runs.
		for (var entry : effects.copy() ) {
			var effect = entry.first;
			boolean inFront = entry.second;
			if (effect==null || !inFront) continue;
			if ( !effect.isActive()) effects.removeValue(entry);
			else {
				effect.setOrigin( new Vector2(x, y)).updatePosition();
				effect.draw( batch, alpha);
			}
		}
	}

	public void drawBackground(Batch batch, float x, float y, float alpha) {
		if ( effects == null ) return;
		for (var entry : effects.copy() ) {
			var effect = entry.first;

			boolean inFront = entry.second;

			if ( effect==null || inFront ) continue;

			if ( !effect.isActive()) effects.removeValue(entry);
			else {
				effect.setOrigin( new Vector2(x, y)).updatePosition();
				effect.draw( batch, alpha);
			}
		}
	}

	/**
	 * Matches by identity and returns the first hit, so an action added twice is found only once.
	 */
	public final Tuple<TimedAction,Boolean> findEntry(TimedAction effect ) {
		if ( effects == null) return null;
		for ( var entry : effects)
			if ( entry.first == effect)
				return entry;
		return null;
	}

	public void moveEntryToFront(TimedAction effect  ) {
		// Setting the flag moves the entry from the background pass to the foreground pass;
		// nothing happens if the action has no entry.
		if ( findEntry(effect) != null) findEntry(effect).second = true;
	}

	@Override
	public void destroy() {
		owner.unregisterImage( this);
	}

	public String getImageName() { return imageName; }

	public ImageNode setImageName(String name ) {
		// The name must be assigned after setImageSource, because that call overwrites imageName
		// with a placeholder.
		this.setImageSource(GameRuntime.loadSprite(name));
		imageName = name;

		return this;
	}

	@Override
	public boolean isTouchable() { return false; }

	public final float computeX() {
		// Offsets by how far the crop centre sits from the middle of the texture. For a full crop
		// (0..1) the offset is 0; with texWidth 200 and crop 0.5..1 the centre is 0.75, so 50 is
		// added.
		return texWidth * (getCropCenterX() - 0.5f) + getDrawX(); }

	public float getImageHeight() { return graphic.getHeight(); }

	public float getImageScale() { return graphic.getScaleX(); }

	public float getImageWidth() { return graphic.getWidth(); }

	/**
	 * Like computeX, but the sign is flipped, so a crop centre above 0.5 moves the result down.
	 */
	public final float computeY() { return texHeight * ((getCropCenterY() - 0.5f) * -1.0f) + getDrawY();	}


	public GraphicComponent<ComponentImage, ImageNode>.TweenAction buildMoveTo(Vector2 pos, float duration ) {
		return new TweenAction().start(
				owner,
				new ComponentPositionTween().init(
						owner, this, position, pos
				)
		,duration, false);
	}

	public GraphicComponent<ComponentImage, ImageNode>.TweenAction buildArcFromPosition(Vector2 to, float radius, float duration) {
		return buildArcTween( position, to, radius, 0, 180, duration);
	}
	public GraphicComponent<ComponentImage, ImageNode>.TweenAction buildArcBetween(Vector2 from, Vector2 to, float radius, float duration) {
		return buildArcTween( from, to, radius, 0, 180, duration);
	}

	public ImageNode resetBounds() {
		return setBoundsFraction( 0, 1, 0, 1);
	}

	public ImageNode fitFrame() {
		return setSpanFraction( 0, 1);
	}

	public ImageNode setBoundsFraction(float left, float right, float top, float bottom ) {
		left = owner.getParentNode().localXFromFraction( left);
		right = owner.getParentNode().localXFromFraction( right);
		top = owner.getParentNode().localYFromFraction( top);
		bottom = owner.getParentNode().localYFromFraction( bottom);
		return setBoundsRect(left,right,bottom, top);
	}

	/** A text in the default font on the image's node. */
	public TextNode addText(String text) { return owner.addText(text); }

	/** A text in the given style on the image's node. */
	public TextNode addTextWithStyle(String text, ObjectBinding style) { return owner.addTextWithStyle(text, style); }

	/** A localized text in the default font on the image's node. */
	public TextNode addLocalizedText(LocalizedString text) { return owner.addLocalizedText(text); }

	/** Another image on the image's node. */
	public ImageNode addSprite(String name) { return owner.addSprite(name); }

	/** A button on the image's node; its task runs through the given screen. */
	public Button addButton(String name, Task task, BaseScreen screen) { return owner.addButton(name, task, screen); }

	/** Places the image's node (with what hangs on it) at x, y in its parent. */
	public ImageNode placeAt(float x, float y) { owner.setPosition(x, y); return this; }

	/** Places the image's node distance below the top edge of the image on the parent node. */
	public ImageNode fromTop(float distance) { owner.setY(owner.getParentNode().getFirstImage().computeHeight() / 2f - distance); return this; }

	/** A localized text in the given style on the image's node. */
	public TextNode addLocalizedTextWithStyle(LocalizedString text, ObjectBinding style) { return owner.addLocalizedTextWithStyle(text, style); }

	/** A new empty group node under the image's node. */
	public Node createChild() { return owner.createChild(); }

	/** The y, in the image's node, of a point y below the image's top edge. */
	public float yFromTop(float y) { return computeHeight() / 2f - y; }

	/** The y, in the image's node, of a point y above the image's bottom edge. */
	public float yFromBottom(float y) { return y - computeHeight() / 2f; }

	/** A child node of the image's node, its size, at its centre: the group's children are placed within the image. */
	public Node createGroup() { return owner.createChild().setSizeVector(owner.getSize()); }

	/** Places the image x right of the left edge and y below the top edge of its node's parent. */
	public ImageNode setLocation(float x, float y) { return setPositionXY(owner.xFromLeft(x), owner.yFromTop(y)); }

	/** Scales the picture and the pictures centred on it (addCenteredImage); setImageScale scales the picture alone. */
	public ImageNode setScale(float scale) { centredScale = scale; return setImageScale(scale); }

	/** Shows the share fraction of the image (the rest is cropped from the right). */
	public ImageNode setProgress(float fraction) { return setCropRight(fraction); }

	/**
	 * Another image centred on this one (on a child node named after it), at this picture's setScale.
	 * On a button's picture (Button.asImageNode) it is a part of the button: it takes the button's taps.
	 */
	public ImageNode addCenteredImage(String name) {
		ImageNode image = owner.addSprite(name);
		image.owner.setScale(centredScale);
		for (EventListener listener : graphic.getListeners()) if (listener instanceof ClickListener) image.addListener((ClickListener) listener).setTouchEnabled(true);
		return image;
	}

	/** Draws the image's node behind its siblings. */
	public ImageNode toBack() { owner.sendToBack(); return this; }

	/** Places the image's node x right of its parent's left edge and y above its bottom edge. */
	public ImageNode placeFromLeftBottom(float x, float y) { owner.setPositionFromLeftBottom(x, y); return this; }

	/** Places the image's node (with what hangs on it) distance below the top screen edge. */
	public ImageNode setTopOffset(float distance) { owner.setY(game.GameGlobals.topBound - distance); return this; }

	/** Turns the image's node to degrees (setImageScale scales the image). */
	public ImageNode setNodeRotation(float degrees) { owner.setRotation(degrees); return this; }

	/** The x on this image at fraction (0 = left edge, 1 = right edge), from its centre. */
	public float xFromFraction(float fraction) { return (fraction - 0.5f) * computeWidth(); }

	public ImageNode setPositionXY(float x, float y ) {
		position = new Vector2(x,y);
		updateTransform();
		return this;
	}

	public ImageNode setPosition(Vector2 v ) {
		position = v;
		updateTransform();
		return this;
	}

	public ImageNode setBoundsRelative(float x1, float x2, float y1, float y2) {
		return setBoundsRect(
				Config.startX(x1).resolve(owner), Config.endX(x2).resolve(owner),
				Config.startY(y1).resolve(owner), Config.endY(y2).resolve(owner)
		);
	}


	public ImageNode setSpanFraction(float left, float right ) {
		return setSpanWidth( owner.getParentNode().localXFromFraction(left)/owner.getWorldScaleX(), owner.getParentNode().localXFromFraction(right)/owner.getWorldScaleX(), false);
	}


	public GraphicComponent<ComponentImage, ImageNode>.TweenAction buildScaleTween(float from, float to, float duration) {
		TweenAction action = new TweenAction();
		action.start(
				owner,
				new ComponentAxisTween().init(owner, this, from, to)
		, duration, false);
		return action;
	}

	/**
	 * Scales this picture's node, with all that hangs on it, from one scale to another in duration
	 * seconds.
	 */
	public Countdown tweenScale(float from, float to, float duration) {
		return owner.createScaleAction(from, to, duration);
	}

	public GraphicComponent<ComponentImage, ImageNode>.TweenSequence buildScaleSequence(float... scales) {
		ArrayList<AnimatedView> list = new ArrayList<>();
		for (int i = 0; i < scales.length; i++) {
			// the last step returns to the first scale
			list.add(new ComponentAxisTween().init(owner, this, scales[i], i != scales.length - 1 ? scales[i + 1] : scales[0]));
		}
		TweenSequence sequence = new TweenSequence();
		sequence.init(owner, list, 0.5f);
		return sequence;
	}

	public ImageNode setImageScale(float scale ) {
		graphic.setScale( scale);
		updateTransform();
		return this;
	}

	public ImageNode setImageScaleX(float scale ) {
		graphic.setScaleX( scale);
		updateTransform();
		return this;
	}

	public ImageNode setImageScaleY(float scale ) {
		graphic.setScaleY( scale);
		updateTransform();
		return this;
	}

	public ImageNode setX(float x) {
		position = new Vector2(x, position.y);
		updateTransform();
		return this;
	}

	public ImageNode setY(float y) {
		position = new Vector2(position.x, y);
		updateTransform();
		return this;
	}



	public ImageNode setCropRight(float crop) {
		cropRight = crop;
		updateImageRegion();
		return this;
	}

	public ImageNode setWidth(float pixels ) {
		width = pixels;
		updateTexture();
		fitNodeToGraphic();
		return this;
	}




	public ImageNode setHeight(float pixels ) {
		height = pixels;
		updateTexture();
		fitNodeToGraphic();
		return this;
	}

	public ImageNode setSize(float pixelsW, float pixelsH ) {
		width = pixelsW;
		height = pixelsH;
		updateTexture();
		fitNodeToGraphic();
		return this;
	}

	public ImageNode setBoundsRect(float x1, float x2, float y1, float y2 ) {
		// The centre goes to the parent node rather than to position. Math.abs makes the order of
		// the corners irrelevant: x1 10 and x2 30 give centre 20 and width 20 either way.
		owner.setPosition( (x1+x2)/2, (y2+y1)/2);
		width = Math.abs( x2-x1);
		height = Math.abs( y1-y2);
		updateImageRegion();
		return this;
	}

	public void updateImageRegion() {
		sourceImage.setU(getCropLeftX());
		sourceImage.setU2(getCropRightX());
		sourceImage.setV(getCropTopY());
		sourceImage.setV2(getCropBottomY());
		updateTexture();
		fitNodeToGraphic();
	}

	public final float getCropLeftX() {
		// Maps a crop fraction into the texture's own range from readImageSize. With baseX 0.5 and
		// spanX 0.25, cropRight 1 gives 0.75 and cropLeft 0 gives 0.5.
		return baseX+cropLeft*spanX; }
	public final float getCropRightX() {
		return baseX+cropRight*spanX; }
	public final float getCropTopY() {
		return baseY+cropTop*spanY; }
	public final float getCropBottomY() {
		return baseY+cropBottom*spanY; }

	public ImageNode setSpanWidth(float x1, float x2, boolean keepAspectRatio) {
		owner.setX( (x1+x2)/2);
		if (keepAspectRatio ) {

			// The ratio must be read before width is overwritten, since computeWidth depends on
			// width. A computed width of 0 makes the ratio infinite or NaN.
			float cw = computeWidth(), ch = computeHeight();
			float f = ch/cw;

			width = Math.abs( x2-x1);
			height = f*width;

		} else {
			// Without keepAspectRatio only width changes, and height keeps its previous value.
			width = Math.abs( x2-x1);
		}
		updateImageRegion();
		return this;
	}

	public ImageNode translate(float dx, float dy) {
		Vector2 current = this.position;
		float x = current.x + dx;
		float y = current.y + dy;
		this.position = new Vector2(x, y);
		updateTransform();
		return this;
	}

	public ImageNode translateBy(Vector2 v ) {
		Vector2 current = this.position;
		float x = current.x + v.x;
		float y = current.y + v.y;
		this.position = new Vector2(x, y);
		updateTransform();
		return this;
	}

	public ImageNode pop(float scale) {
		copy().buildScaleTween( getImageScale() * scale, 0.5f).setEasing( Easing.pow2Out).getGraphicComponent()
				.fadeTo( 0, 0.5f).removeWhenDone();
		return this;
	}

	public GraphicComponent<ComponentImage, ImageNode>.TweenAction buildScaleTween(float to, float duration ) {
		return buildScaleTween( getImageScale(), to,duration);
	}

	public GraphicComponent<ComponentImage, ImageNode>.TweenAction buildArcTween(Vector2 from, Vector2 to, float arcRadius, float angle0, float angle1, float duration ) {
		TweenAction action = new TweenAction();
		action.start(
				owner, new ComponentPathTween().init(
						owner, this, from,to, arcRadius, angle0, angle1), duration, false);
		return action;
	}


	public GraphicComponent<ComponentImage, ImageNode>.TweenAction buildRiseTween(float distance, float duration) {
		TweenAction action = new TweenAction();
		action.start(
				owner, new ComponentDeltaTween().init(owner, this, distance), duration, false)
				.setEasing( Easing.pow3InOut);
		return action;
	}

	/**
	 * The particle effect called name played over this image, for a caller that bounds it with
	 * setDuration.
	 */
	public TimedAction addEffect(String name ) {
		return owner.addEffectChild(name).setTarget( this).start();
	}

	/** The particle effect called name played over this image (see addEffect) for a second, then ended. */
	public TimedAction addParticle(String name ) { return addEffect(name).setDuration(1.0f); }

	public final float computeWidth() {
		// A width of 0 means the cropped texture size is used. For example, texWidth 200 with crop
		// 0.25..0.75 gives 100.
		return width == 0 ? texWidth * (cropRight-cropLeft) : width; }

	public final float computeHeight() {
		return (height == 0 ? texHeight * (cropBottom-cropTop) : height);
	}

	public final float getCropCenterY() {
		return cropTop + (cropBottom-cropTop)/2;
	}

	public final float getCropCenterX() {
		return cropLeft + (cropRight-cropLeft)/2;
	}


	public ImageNode setImageSource( TextureRegion image  ) {
		// Passing the current image again returns early, so the region is not recomputed and
		// imageName is not overwritten.
		if (currentImage == image) return this;

		currentImage = image;
		// sourceImage is kept and updated in place, so the graphic built around it in the
		// constructor stays bound to it.
		sourceImage.setTexture( image.getTexture());
		imageName = "changed image name";
		readImageSize(image);
		updateImageRegion();

		return this;
	}

	public final void readImageSize(TextureRegion tex)
	{

		texWidth = tex.getRegionWidth();

		texHeight = tex.getRegionHeight();

		float left = tex.getU();
		float right = tex.getU2();
		float bottom = tex.getV();
		float top = tex.getV2();


		// baseY and spanY are measured from the bottom value, so spanY is negative when top is
		// less than bottom.
		baseX = left; spanX = right - left;
		baseY = bottom; spanY = top- bottom;
	}

	public final void updateTexture() {

		graphic.setWidth( computeWidth());
		graphic.setHeight( computeHeight());
		graphic.setPosition( computeX(), computeY(), Align.center);
	}

	public final void updateTransform() {
		graphic.setPosition( getDrawX(), getDrawY(), Align.center );
	}

	// shifts the position so that scaling stays centred on the image
	public final float getDrawX() {
		// With computeWidth 100 and the graphic's scale at 0.5, the left edge moves right by 25.
		return position.x + computeWidth() * (1-graphic.getScaleX()) * 0.5f;
	}

	public final float getDrawY() {
		return position.y + computeHeight() * (1-graphic.getScaleY()) * 0.5f;
	}


	public ImageNode(Node parent, String name ) {
		super( parent);
		// currentImage is set to the loaded sprite, so a later setImageSource with that same object
		// returns early.
		this.sourceImage = new TextureRegion(currentImage = GameRuntime.loadSprite(name));
		this.graphic = new ComponentImage( sourceImage, this );
		this.imageName = name;
		initImage();
	}

	public ImageNode(Node parent, TextureRegion image ) {
		super( parent);
		// This constructor leaves currentImage null and imageName at its default, so the first
		// setImageSource call always goes through.
		this.sourceImage = new TextureRegion(image);
		this.graphic = new ComponentImage( sourceImage, this );
		initImage();
	}

	public final void initImage() {
		// Registration comes before the size is read. The size is read from the sourceImage copy,
		// not from the argument.
		owner.registerImage(this);
		readImageSize(sourceImage);
		onAttach();
	}
}
