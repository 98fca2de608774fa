package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.board.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;
import app.editor.GameWorld;
import app.editor.MapGrid;
import app.scene.GameBootstrap;
import game.GameGlobals;
import platform.PlatformHolder;

/**
 * Behind the check, the level editor opened as the Debug screen's button opens it (a click of the
 * main menu's editor action, so the menu closes and none of it lies over the cells), all its
 * cells cleared: a mouse press held on a middle cell of the selected layer, where its picture is
 * drawn in front of the other layers' cells, paints that cell and leaves the cells of the other
 * layers within its reach (80 times scale) as they were. Prints EDITOR_PAINT_OK or
 * EDITOR_PAINT_WRONG with the states; EditorPaintTest runs it in its own JVM. The window's input
 * reports the held button and its place (the window gets no real mouse); the press goes to the
 * game's input processor.
 */
public class EditorPaintCheck extends TryDesktop.BehindCheckApplication {

    public static boolean pressed, justPressed;
    public static int pointerX, pointerY;

    public int step;
    public float time;
    public BoardCell target, front;
    public final FluentList<BoardCell> others = new FluentList<>();

    @Override
    public void render() {
        super.render();
        justPressed = false;
        time += Gdx.graphics.getDeltaTime();
        if (step == 0 && MenuCheck.menuShown() && GameConfig.mainMenu.acceptsInput()) {
            app.scroll.BaseScreen.runClick(GameConfig.mainMenu, GameConfig.mainMenuModule.editorAction);
            step = 1;
            time = 0f;
        } else if (step == 1 && time > 2f) {
            // The cells have moved to their places: clear them all, then press on the target.
            GameWorld editor = GameConfig.editor;
            for (BoardCell cell : editor.getAllCells()) {
                cell.state = 0;
            }
            MapGrid selected = editor.layers.get(editor.layerNavigator.selectedIndex);
            target = selected.rows.get(selected.rowCount() / 2).get(selected.columnCount() / 2);
            math.Vector2 at = target.owner.getPositionIn(GameGlobals.mainScene);
            for (BoardCell cell : editor.getAllCells()) {
                if (cell.grid != selected && cell.owner.getPositionIn(GameGlobals.mainScene).distance(at) < target.owner.getWorldScaleX() * 80f) {
                    others.add(cell);
                }
            }
            // The press goes to the target's picture as drawn, a quarter of its size up and left of
            // its centre; there the cell drawn in front (the last drawn of the pictures that show
            // and cover the point) must be the target.
            Actor picture = target.getButton().asImageNode().graphic;
            Vector2 point = picture.localToStageCoordinates(new Vector2(picture.getWidth() / 4f, picture.getHeight() * 3f / 4f));
            for (BoardCell cell : editor.getAllCells()) {
                Actor image = cell.getButton().asImageNode().graphic;
                Vector2 local = image.stageToLocalCoordinates(point.cpy());
                if (image.getColor().a > 0f && local.x >= 0f && local.y >= 0f && local.x < image.getWidth() && local.y < image.getHeight()
                        && (front == null || cell.owner.core.getZIndex() > front.owner.core.getZIndex())) {
                    front = cell;
                }
            }
            press(point);
            step = 2;
            time = 0f;
        } else if (step == 2 && time > 0.5f) {
            StringBuilder states = new StringBuilder();
            boolean ok = front == target && target.state == 1 && others.size() > 0;
            for (BoardCell cell : others) {
                ok &= cell.state == 0;
                states.append(' ').append(cell.state);
            }
            System.out.println((ok ? "EDITOR_PAINT_OK" : "EDITOR_PAINT_WRONG") + " layers " + GameConfig.editor.layers.size()
                    + " selected " + GameConfig.editor.layerNavigator.selectedIndex + " drawn in front: layer " + GameConfig.editor.layers.indexOf(front.grid)
                    + " target " + target.state + " other layers' cells near it" + states);
            Gdx.app.exit();
        }
    }

    public static void main(String[] args) {
        start(new EditorPaintCheck());
    }

    /** A press at the stage point, through the input processor; the window's input reports it held there until pressed is cleared. */
    static void press(Vector2 stagePoint) {
        Vector2 screen = GameBootstrap.renderer.stage.stageToScreenCoordinates(stagePoint);
        pointerX = (int) screen.x;
        pointerY = (int) screen.y;
        pressed = justPressed = true;
        Gdx.input.getInputProcessor().touchDown(pointerX, pointerY, 0, 0);
    }

    /** Starts the check in a window whose input reports the held button and its place from the fields above. */
    static void start(com.badlogic.gdx.ApplicationListener check) {
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(check, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public boolean isTouched() {
                        return pressed;
                    }

                    @Override
                    public boolean justTouched() {
                        return justPressed;
                    }

                    @Override
                    public int getX() {
                        return pressed ? pointerX : super.getX();
                    }

                    @Override
                    public int getY() {
                        return pressed ? pointerY : super.getY();
                    }
                };
            }
        };
    }
}
