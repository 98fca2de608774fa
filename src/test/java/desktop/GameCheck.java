package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.board3.BoardCell;
import app.board3.GameBoard;
import app.config.GameConfig;
import app.scene.GameBootstrap;
import game.Colors;
import platform.PlatformHolder;

/**
 * Desktop check behind the protected constants: from the main menu, Play opens a level's board;
 * three taps on free tiles of one picture move them into the bar, where they pop. Prints
 * TRIPLE_POPPED and exits 0; exits 3 when that does not happen in time. With -Dscreenshots=DIR
 * it saves DIR/board.png and DIR/bar.png (two tiles on the bar).
 */
public class GameCheck extends TryDesktop.BehindCheckApplication {

    public static final float TIME_LIMIT = 90f;

    public float time;
    public int frame;
    public int boardFrame = -1;
    public int taps;
    public int picture = -1;
    public int activeBefore;

    @Override
    public void render() {
        super.render();
        time += Gdx.graphics.getDeltaTime();
        frame++;
        GameBoard board = GameConfig.levelController;
        if (boardFrame < 0 && board == null && MenuCheck.menuShown() && frame % 30 == 0) {
            // The play button's image, under the node its idle animation plays on.
            Actor play = firstImage(GameConfig.mainMenu.playButton.owner.getValue());
            tap(play.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(play.getWidth() / 2, play.getHeight() / 2)));
        }
        if (boardFrame < 0 && board != null && board.layout.getActiveCells().size() > 0) {
            boardFrame = frame;
        }
        // Let the tiles fly in, then one tap every 40 frames.
        if (boardFrame > 0 && frame >= boardFrame + 90 && (frame - boardFrame - 90) % 40 == 0) {
            if (taps < 3) {
                if (taps == 0) {
                    MenuCheck.screenshot("board.png");
                    activeBefore = board.layout.getActiveCells().size();
                }
                if (taps == 2) MenuCheck.screenshot("bar.png");
                tapFreeTile(board);
            } else {
                int onBar = board.bar.cells.size();
                int active = board.layout.getActiveCells().size();
                System.out.println("after 3 taps: bar " + onBar + ", tiles " + activeBefore + " -> " + active);
                if (onBar == 0 && active == activeBefore - 3) {
                    System.out.println("TRIPLE_POPPED");
                    Gdx.app.exit();
                } else {
                    System.exit(3);
                }
            }
        }
        if (time > TIME_LIMIT) {
            System.out.println("NO_POP after " + time + " s (board " + (boardFrame > 0) + ", taps " + taps + ")");
            System.exit(3);
        }
    }

    /** Taps a free tile of a picture that has three free tiles (the same picture each time). */
    public void tapFreeTile(GameBoard board) {
        Map<Integer, List<BoardCell>> free = new HashMap<>();
        for (BoardCell cell : board.layout.getActiveCells()) {
            if (!cell.isOnBar() && cell.sprite.color.equals(Colors.NORMAL)) {
                free.computeIfAbsent(cell.number, k -> new ArrayList<>()).add(cell);
            }
        }
        BoardCell pick = null;
        if (picture >= 0 && free.containsKey(picture)) {
            pick = free.get(picture).get(0);
        } else if (picture < 0) {
            for (List<BoardCell> cells : free.values()) {
                if (cells.size() >= 3) {
                    pick = cells.get(0);
                    picture = pick.number;
                    break;
                }
            }
        }
        if (pick == null) {
            System.out.println("no free triple to tap: " + free.keySet());
            System.exit(3);
        }
        Actor image = pick.sprite.graphic;
        tap(image.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(image.getWidth() / 2, image.getHeight() / 2)));
        taps++;
    }

    /** The first drawn image under a node (depth first). */
    public static Actor firstImage(Actor actor) {
        if (!(actor instanceof com.badlogic.gdx.scenes.scene2d.Group)) return actor;
        for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
            Actor image = firstImage(child);
            if (image != null && image.getWidth() > 0) return image;
        }
        return null;
    }

    public static void tap(com.badlogic.gdx.math.Vector2 stagePoint) {
        Stage stage = GameBootstrap.renderer.stage;
        com.badlogic.gdx.math.Vector2 screen = stage.stageToScreenCoordinates(stagePoint.cpy());
        Gdx.input.getInputProcessor().touchDown((int) screen.x, (int) screen.y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        new Lwjgl3Application(new GameCheck(), TryDesktop.config());
    }
}
