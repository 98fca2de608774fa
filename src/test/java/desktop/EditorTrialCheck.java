package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.board.BoardCell;
import app.config.GameConfig;
import app.editor.GameWorld;

/**
 * Behind the check, the level editor opened as in EditorPaintCheck and its trial started (Play): a
 * tap held 0.2 s on a free tile puts it in the tray, under every tile left on the board; a second
 * tap on it there leaves it in the tray, once. The taps go to the game's input processor at the
 * tile's picture as drawn, and the window's input reports them held, as EditorPaintCheck's does.
 * Prints EDITOR_TRIAL_OK or EDITOR_TRIAL_WRONG; EditorTrialTest runs it in its own JVM.
 */
public class EditorTrialCheck extends TryDesktop.BehindCheckApplication {

    public int step;
    public float time;
    public BoardCell tile;
    public boolean placed;

    @Override
    public void render() {
        super.render();
        EditorPaintCheck.justPressed = false;
        time += Gdx.graphics.getDeltaTime();
        GameWorld editor = GameConfig.editor;
        if (EditorPaintCheck.pressed) {
            if (time > 0.2f) {
                EditorPaintCheck.pressed = false;
                Gdx.input.getInputProcessor().touchUp(EditorPaintCheck.pointerX, EditorPaintCheck.pointerY, 0, 0);
            }
            return;
        }
        if (step == 0 && MenuCheck.menuShown() && GameConfig.mainMenu.acceptsInput()) {
            app.scroll.BaseScreen.runClick(GameConfig.mainMenu, GameConfig.mainMenuModule.editorAction);
        } else if (step == 1 && time > 2f) {
            editor.gameActions.playAction.execute();
        } else if (step == 2 && time > 1f) {
            tile = editor.cellUpdater.getUnlockedCells().first();
            click(tile);
        } else if (step == 3 && time > 1.5f) {
            placed = editor.tray.cells.size() == 1 && tile.inTray;
            click(tile);
        } else if (step == 4 && time > 1.5f) {
            boolean under = true;
            for (BoardCell cell : editor.getOnCells()) {
                under &= cell.inTray || y(cell, 0f) > y(tile, 1f);
            }
            boolean ok = placed && editor.tray.cells.size() == 1 && tile.inTray && under;
            System.out.println((ok ? "EDITOR_TRIAL_OK" : "EDITOR_TRIAL_WRONG") + " first tap placed " + placed + " tray " + editor.tray.cells.size() + " under the board " + under);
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

    /** A press at the middle of the cell's picture, through the input processor; render releases it 0.2 s later. */
    static void click(BoardCell cell) {
        Actor picture = picture(cell);
        EditorPaintCheck.press(picture.localToStageCoordinates(new Vector2(picture.getWidth() / 2f, picture.getHeight() / 2f)));
    }

    public static void main(String[] args) {
        EditorPaintCheck.start(new EditorTrialCheck());
    }
}
