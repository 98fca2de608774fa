package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.data.ConfigRegistry;
import app.debugdata.DebugTable;
import app.ui2.DebugConfigScreen;
import app.ui2.MainMenuScreen;
import game.GameGlobals;
import game.TimeUtils;
import platform.PlatformHolder;

/**
 * A test build behind the check, once its root's menus are built: the Basic panel lists every
 * remote-config key the game asked for; after a tap on the Custom tab's text, a tap on a switch's
 * text (touches through the window's input processor) flips that switch alone, its text shows
 * the new state, and the saved DebugConfig holds it. Prints TEST_BUILD_OK or TEST_BUILD_WRONG and
 * what it saw; TestBuildTest runs it in its own JVM.
 */
public class TestBuildCheck extends TryDesktop.BehindCheckApplication {

    /** How many keys the Basic panel lists; -1 until it was seen. */
    public int listed = -1;
    /** Frames since the tap on Custom. */
    public int frames;

    @Override
    public void render() {
        super.render();
        if (!MenuCheck.menuShown() || GameGlobals.basicPanel == null || !GameGlobals.basicPanel.built) return;
        if (listed < 0) {
            Group basic = GameGlobals.basicPanel.owner.getValue();
            listed = 0;
            for (String key : ConfigRegistry.entries.map.keySet()) {
                if (find(basic, key) != null) listed++;
            }
            tap(find(((MainMenuScreen) GameGlobals.testMenu).owner.getValue(), "Custom"));
        }
        if (!GameGlobals.customPanel.built || !GameGlobals.customPanel.isActive()) {
            if (++frames < 60) return;
            System.out.println("TEST_BUILD_WRONG the tap on Custom shows no switches");
            System.exit(3);
        }
        Group custom = GameGlobals.customPanel.owner.getValue();
        tap(find(custom, "removeAds: false"));
        DebugTable.Entry once = saved();
        tap(find(custom, "starterPack: false"));
        DebugTable.Entry twice = saved();
        boolean shown = find(custom, "removeAds: true") != null && find(custom, "starterPack: true") != null;
        boolean ok = listed > 0 && listed == ConfigRegistry.entries.map.size() && shown
                && once.removeAds.value && !once.starterPack.value && twice.removeAds.value && twice.starterPack.value;
        System.out.println((ok ? "TEST_BUILD_OK" : "TEST_BUILD_WRONG") + " listed " + listed + "/" + ConfigRegistry.entries.map.size()
                + " after removeAds " + once.removeAds.value + "," + once.starterPack.value
                + " after starterPack " + twice.removeAds.value + "," + twice.starterPack.value + " shown " + shown);
        Gdx.app.exit();
    }

    /** The label showing text under group. */
    public static Label find(Group group, String text) {
        for (Actor child : group.getChildren()) {
            if (child instanceof Label && ((Label) child).getText().toString().equals(text)) return (Label) child;
            if (child instanceof Group) {
                Label found = find((Group) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap on the label's text, a quarter of its width in, as the window hands it on. */
    public static void tap(Label label) {
        GameCheck.tap(label.localToStageCoordinates(new Vector2(label.getWidth() / 4f, label.getHeight() / 2f)));
    }

    /** The switches as saved. */
    public static DebugTable.Entry saved() {
        DebugConfigScreen saved = new DebugConfigScreen();
        saved.parseDump();
        return saved.value;
    }

    public static void main(String[] args) {
        TimeUtils.testBuild = true;
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new TestBuildCheck(), config);
    }
}
