package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.config.GameConfig;
import app.callbacks.Task;
import app.editor.EditorButton;
import app.editor.EditorLabel;
import app.scene.Node;
import platform.PlatformHolder;

/**
 * Behind the check, once the main menu shows: an editor button's label drawn at text scale 0.3
 * with a minimum width of 300 (the level editor's buttons) takes touches over 90 (300 at its
 * scale) and no wider, and a long text's label over the text's drawn width. Prints LABEL_TOUCH_OK
 * or LABEL_TOUCH_WRONG and the widths; LabelTouchTest runs it in its own JVM.
 */
public class LabelTouchCheck extends TryDesktop.BehindCheckApplication {

    @Override
    public void render() {
        super.render();
        if (!MenuCheck.menuShown()) return;
        Node parent = GameConfig.mainMenu.root.createChild("labelProbe");
        EditorLabel narrow = new EditorLabel(parent.createChild("narrow"), "Go");
        narrow.setTextScale(0.3f);
        narrow.setMinWidth(300f);
        // As EditorLayer.ButtonBuilder makes a button of its label: the label takes the touches.
        new EditorButton(narrow.owner, narrow, new Task() {
            @Override
            public void execute() {
            }
        }, narrow);
        EditorLabel wide = new EditorLabel(parent.createChild("wide"), "Simulation speed");
        wide.setTextScale(0.3f);
        wide.setMinWidth(100f);
        Label n = narrow.graphic, w = wide.graphic;
        float drawn = new GlyphLayout(w.getStyle().font, w.getText()).width * w.getFontScaleX();
        boolean ok = Math.abs(n.getWidth() - 90f) < 0.5f
                && n.hit(44f, n.getHeight() / 2f, true) != null && n.hit(95f, n.getHeight() / 2f, true) == null
                && Math.abs(w.getWidth() - drawn) < 1f && w.getWidth() > 30f;
        System.out.println((ok ? "LABEL_TOUCH_OK" : "LABEL_TOUCH_WRONG") + " narrow " + n.getWidth() + " wide " + w.getWidth() + " drawn " + drawn);
        Gdx.app.exit();
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new LabelTouchCheck(), config);
    }
}
