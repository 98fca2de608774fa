package app.editor;

import app.collect.FluentList;
import app.config.GameConfig;
import app.scene.Node;
import app.ui.graphic.TextNode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import game.GameGlobals;

/**
 * The label of a level-editor button (EditorButton.getLabel) or of an editor text
 * (EditorLayer.addLabel). Besides the text it sets up the button it sits on: scale, place on the
 * screen (the align methods measure from the screen's edges to the label's near edge; the pairs
 * at +x and -x of the centre line sit side by side) and y. setOutline draws a dark
 * outline around the text, made of copies of the label behind it.
 */
public class EditorLabel extends TextNode {

    /** The copies drawn behind the label for its outline; null without an outline. */
    public FluentList<Label> outline;
    public float outlineWidth;
    public float minWidth;

    public EditorLabel(Node parent, String text) {
        super(parent, text, GameConfig.pickTextStyle());
    }

    /** The scale of the button (the label's node). */
    public EditorLabel setScale(float scale) {
        owner.setScale(scale);
        return this;
    }

    /** The horizontal scale of the button alone. */
    public EditorLabel setWidthScale(float scale) {
        owner.setScaleX(scale);
        return this;
    }

    /** The label is at least this wide, whatever its text. */
    public EditorLabel setMinWidth(float width) {
        minWidth = width;
        fitWidth();
        return this;
    }

    /** The scale of the text itself. */
    public EditorLabel setTextScale(float scale) {
        setFontScale(scale);
        fitWidth();
        return this;
    }

    /** A dark outline of the given width in pixels around the text. */
    public EditorLabel setOutline(float width) {
        if (outline == null) {
            outline = new FluentList<>();
            for (int i = 0; i < 4; i++) {
                Label copy = new Label(text, graphic.getStyle());
                copy.setColor(Color.BLACK);
                copy.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
                owner.core.addActorBefore(graphic, copy);
                outline.add(copy);
            }
        }
        outlineWidth = width;
        layoutOutline();
        return this;
    }

    @Override
    public EditorLabel setText(Object text) {
        super.setText(text);
        fitWidth();
        return this;
    }

    @Override
    public EditorLabel setColor(Color color) {
        super.setColor(color);
        return this;
    }

    /** The y of the button (the label's node) in its layer. */
    @Override
    public EditorLabel setY(float y) {
        owner.core.setY(y);
        return this;
    }

    public EditorLabel alignTopLeft(float left, float top) {
        setAlignment(Align.left);
        owner.setPosition(GameGlobals.leftBound + left, GameGlobals.topBound - top);
        return this;
    }

    public EditorLabel alignTop(float x, float top) {
        setAlignment(x < 0 ? Align.right : Align.left);
        owner.setPosition(x, GameGlobals.topBound - top);
        return this;
    }

    public EditorLabel alignLeft(float left, float y) {
        setAlignment(Align.left);
        owner.setPosition(GameGlobals.leftBound + left, y);
        return this;
    }

    public EditorLabel alignRight(float right, float y) {
        setAlignment(Align.right);
        owner.setPosition(GameGlobals.rightBound - right, y);
        return this;
    }

    public EditorLabel alignBottom(float x, float bottom) {
        setAlignment(x < 0 ? Align.right : Align.left);
        owner.setPosition(x, GameGlobals.bottomBound + bottom);
        return this;
    }

    public EditorLabel alignBottomLeft(float left, float bottom) {
        setAlignment(Align.left);
        owner.setPosition(GameGlobals.leftBound + left, GameGlobals.bottomBound + bottom);
        return this;
    }

    public EditorLabel alignBottomRight(float right, float bottom) {
        setAlignment(Align.right);
        owner.setPosition(GameGlobals.rightBound - right, GameGlobals.bottomBound + bottom);
        return this;
    }

    /**
     * Sizes the label to its text, widened to minWidth (at the text's scale, as the text is drawn)
     * when the text is narrower, and keeps the outline on it.
     */
    public final void fitWidth() {
        fitToText();
        float width = minWidth * graphic.getFontScaleX();
        if (graphic.getWidth() < width) {
            graphic.setWidth(width);
            updateTransform();
        }
        layoutOutline();
    }

    /** Puts the outline's copies a width up, down, left and right of the label, with its text. */
    public final void layoutOutline() {
        if (outline == null) return;
        float[][] offsets = {{-outlineWidth, 0}, {outlineWidth, 0}, {0, -outlineWidth}, {0, outlineWidth}};
        for (int i = 0; i < outline.size(); i++) {
            Label copy = outline.get(i);
            copy.setText(graphic.getText());
            copy.setFontScale(graphic.getFontScaleX(), graphic.getFontScaleY());
            copy.setAlignment(graphic.getLabelAlign(), graphic.getLineAlign());
            copy.setBounds(graphic.getX() + offsets[i][0], graphic.getY() + offsets[i][1], graphic.getWidth(), graphic.getHeight());
        }
    }
}
