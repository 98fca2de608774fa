package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.events.DragListener;
import app.scene.GameBootstrap;
import game.GameGlobals;
import game.TimeUtils;
import platform.PlatformHolder;

/**
 * Behind the check, in a debug test build on desktop (the overlay, and the test root's panel that
 * holds the hover inspector), once the main menu shows: with the panel selecting (what its
 * right-click toggles), the mouse moved onto a graphic of the Debug screen's buttons (made as
 * loading ends, after the panel) outlines that graphic (Actor.setDebug). Prints INSPECTOR_OK or
 * INSPECTOR_WRONG; InspectorTest runs it in its own JVM.
 */
public class InspectorCheck extends TryDesktop.BehindCheckApplication {

    int step;
    Actor target;
    Vector2 point;

    @Override
    public void render() {
        super.render();
        if (!MenuCheck.menuShown()) return;
        Stage stage = GameBootstrap.renderer.getStage();
        if (step == 0) {
            target = hovered(GameGlobals.debugScreen.root.core, stage);
            if (target == null) {
                System.out.println("INSPECTOR_WRONG no Debug screen graphic with the inspector's listener");
                Gdx.app.exit();
                return;
            }
            GameGlobals.basicPanel.isSelecting = true;
            point = stage.stageToScreenCoordinates(target.localToStageCoordinates(new Vector2(target.getWidth() / 2f, target.getHeight() / 2f)));
        }
        // The stage's act, in the next frame, fires enter; the move after it selects.
        stage.mouseMoved((int) point.x, (int) point.y);
        if (++step == 3) {
            System.out.println((target.getDebug() ? "INSPECTOR_OK " : "INSPECTOR_WRONG not outlined ") + target);
            Gdx.app.exit();
        }
    }

    /** The first shown, touchable actor with the inspector's listener that the stage hits at its centre. */
    static Actor hovered(Actor actor, Stage stage) {
        if (!actor.isVisible()) return null;
        if (actor.getTouchable() == Touchable.enabled) {
            for (EventListener listener : actor.getListeners()) {
                Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
                if (listener instanceof DragListener && stage.hit(centre.x, centre.y, true) == actor) return actor;
            }
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = hovered(child, stage);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void main(String[] args) {
        TimeUtils.debug = true;
        TimeUtils.testBuild = true;
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new InspectorCheck(), config);
    }
}
