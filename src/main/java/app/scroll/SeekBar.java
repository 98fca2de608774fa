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
    public static SeekBar create(Node parent, String name, String secondary, String content, BaseScreen screen, FieldHolder<ImageNode> contentWrapper) {
        SeekBar slider = parent.addButton(name,
                        null,
                        screen)
                .addComponent(SeekBar.class)
                .bind(content, secondary, GameRuntime.musicVolumeSetting, GameRuntime.saveSetting);
        if (contentWrapper != null)
            contentWrapper.value = slider.content;
        return slider;
    }

    /**
     * Shows the stored music volume.
     */
    public void resetProgress() {
        this.setProgress(GameRuntime.gameState.value.musicVolume);
    }
}
