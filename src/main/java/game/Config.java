package game;

import app.ui.graphic.ImageNode;
import com.badlogic.gdx.graphics.Color;

/**
 * Defaults for text and image nodes.
 */
public final class Config {

    /**
     * The font colour every label style is built with. It is white, so the colour and tint a
     * TextNode sets on its label are the colour shown.
     */
    public static final Color TEXT_COLOR = new Color(Color.WHITE);

    private Config() {
    }

    /**
     * Edge references for ImageNode.setBoundsRelative: a distance in pixels from one edge of the
     * parent's parent, resolved into a position when the bounds are set.
     */
    public static ImageNode.LeftRef startX(float fromLeft) {
        return new ImageNode.LeftRef().withValue(fromLeft);
    }

    public static ImageNode.TopRef endX(float fromRight) {
        return new ImageNode.TopRef().withValue(fromRight);
    }

    public static ImageNode.HeightRef startY(float fromTop) {
        return new ImageNode.HeightRef().withValue(fromTop);
    }

    public static ImageNode.WidthRef endY(float fromBottom) {
        return new ImageNode.WidthRef().withValue(fromBottom);
    }
}
