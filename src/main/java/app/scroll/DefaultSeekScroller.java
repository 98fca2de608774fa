/*
 * Effects-volume slider. create adds a button under the parent, attaches this component and binds
 * its parts, with GameRuntime.sfxVolumeSetting as the progress listener and saveSetting as the
 * settle listener. It can also hand the handle image to the caller. resetProgress shows the stored
 * volume.
 */
package app.scroll;

import loader.NativeLoader;
import app.holder.FieldHolder;
import app.scene.Node;
import app.ui.graphic.ImageNode;
import game.GameRuntime;

public class DefaultSeekScroller extends SeekScroller<DefaultSeekScroller> {
    static {
        NativeLoader.load();
    }

    public static DefaultSeekScroller create(Node parent, String name, String secondary, String content, BaseScreen screen, FieldHolder<ImageNode> contentWrapper) {
        DefaultSeekScroller slider = parent.addButton(name,
                        null,
                        screen)
                .addComponent(DefaultSeekScroller.class)
                .bind(content, secondary, GameRuntime.sfxVolumeSetting, GameRuntime.saveSetting);
        // contentWrapper may be null; when it is given, it receives the handle image that bind
        // created.
        if (contentWrapper != null)
            contentWrapper.value = slider.content;
        return slider;
    }

    /**
     * Shows the stored effects volume.
     */
    public void resetProgress() {
        // Moves only the handle and crop; no listener is called.
        this.setProgress(GameRuntime.gameState.value.effectsVolume);
    }
}
