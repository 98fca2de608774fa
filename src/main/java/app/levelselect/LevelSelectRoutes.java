package app.levelselect;

import app.localization.LocalizedString;
import app.scene.Node;
import app.ui.graphic.ImageNode;
import loader.NativeLoader;

/**
 * Pieces shared by the two-group dialogs of this package (exit, 8th-cell unlock, game over).
 */
public final class LevelSelectRoutes {
    static {
        NativeLoader.init();
    }

    /**
     * The title of a dialog frame on variant two: the cat title of the settings popup, placed on
     * the frame's node. Returns the title node.
     */
    public static Node addCatTitle(ImageNode frame, LocalizedString title) {
        return CatPopupLevel.buildCatTitleShifted(frame.owner, title);
    }
}
