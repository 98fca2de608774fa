package app.ui.actor;

import app.ui.graphic.ImageNode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The actor behind an ImageNode. It draws the node's region stretched over its bounds, and the
 * node's attached effects behind it (drawBackground) and in front of it (drawForeground).
 */
public class ComponentImage extends Image {

    public final ImageNode owner;

    /**
     * The region is held, not copied, so the crop and texture the ImageNode writes into it show on
     * the next draw.
     */
    public ComponentImage(TextureRegion region, ImageNode owner) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        owner.drawBackground(batch, getX(), getY(), parentAlpha);
        super.draw(batch, parentAlpha);
        owner.drawForeground(batch, getX(), getY(), parentAlpha);
    }
}
