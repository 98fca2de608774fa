package app.scroll;

import app.holder.FieldHolder;
import app.scene.Node;
import app.ui.graphic.ImageNode;
import game.GameRuntime;

/**
 * The music volume slider of the settings popup: dragging changes the music volume at once, and
 * releasing saves it.
 */
public class SeekBar extends SeekScroller<SeekBar> {

    /**
     * contentWrapper may be null. When given, it receives the handle, so the caller can reach it.
     */
    public static SeekBar create(Node ui, String name, String secondary, String content, BaseScreen options, FieldHolder<ImageNode> contentWrapper) {
        SeekBar newLayer = ui.addButton(name,
                        null,
                        options)
                .addComponent(SeekBar.class)
                .bind(content, secondary, GameRuntime.musicVolumeSetting, GameRuntime.saveSetting);
        if (contentWrapper != null)
            contentWrapper.value = newLayer.content;
        return newLayer;
    }

    /**
     * Shows the stored music volume.
     */
    public void resetProgress() {
        this.setProgress(GameRuntime.gameState.value.musicVolume);
    }
}
