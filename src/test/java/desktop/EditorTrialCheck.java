package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.board.BoardCell;
import app.config.GameConfig;
import app.editor.GameWorld;
import platform.PlatformHolder;

/**
 * Behind the check, the level editor opened as in EditorPaintCheck and its trial started (Play): a
 * click on a free tile puts it in the tray, under every tile left on the board; a second click on
 * it there leaves it in the tray, once. The clicks go to the game's input processor at the tile's
 * picture as drawn. Prints EDITOR_TRIAL_OK or EDITOR_TRIAL_WRONG; EditorTrialTest runs it in its
 * own JVM.
 */
public class EditorTrialCheck extends TryDesktop.BehindCheckApplication {

    public int step;
    public float time;
    public BoardCell tile;

    @Override
    public void render() {
        super.render();
        time += Gdx.graphics.getDeltaTime();
        GameWorld editor = GameConfig.editor;
        if (step == 0 && MenuCheck.menuShown() && GameConfig.regularFont.acceptsInput()) {
            app.scroll.BaseScreen.runClick(GameConfig.regularFont, GameConfig.regularFontStyle.reviewAction);
        } else if (step == 1 && time > 2f) {
            editor.gameActions.hideAction.execute();
        } else if (step == 2 && time > 1f) {
            tile = editor.cellUpdater.getUnlockedCells().first();
            click(tile);
        } else if (step == 3 && time > 1.5f) {
            click(tile);
        } else if (step == 4 && time > 1.5f) {
            boolean under = true;
            for (BoardCell cell : editor.getActiveUnits()) {
                under &= cell.removed || y(cell, 0f) > y(tile, 1f);
            }
            boolean ok = editor.unitManager.units.size() == 1 && tile.removed && under;
            System.out.println((ok ? "EDITOR_TRIAL_OK" : "EDITOR_TRIAL_WRONG") + " tray " + editor.unitManager.units.size() + " under the board " + under);
            Gdx.app.exit();
        } else {
            return;
        }
        step++;
        time = 0f;
    }

    static Actor picture(BoardCell cell) {
        return cell.getButton().asImageNode().graphic;
    }

    /** The stage height of the cell's picture at the given fraction of its height (0 its foot, 1 its top). */
    static float y(BoardCell cell, float fraction) {
        return picture(cell).localToStageCoordinates(new Vector2(0f, picture(cell).getHeight() * fraction)).y;
    }

    /** A press and release at the middle of the cell's picture, through the input processor. */
    static void click(BoardCell cell) {
        Actor picture = picture(cell);
        GameCheck.tap(picture.localToStageCoordinates(new Vector2(picture.getWidth() / 2f, picture.getHeight() / 2f)));
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new EditorTrialCheck(), config);
    }
}
