package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;

import app.board3.BoardCell;
import app.board3.GameBoard;
import app.config.GameConfig;
import platform.PlatformHolder;

/**
 * A try behind the check, watched: Play, three taps on free tiles of one picture (they pop), and
 * three seconds later it counts the popped tiles whose component is still on its node or still
 * attached. Prints "popped N, still on their nodes K, still attached A" and ends.
 */
public class PopProbe extends TryDesktop.BehindCheckApplication {

    public final GameCheck tapper = new GameCheck();
    public int frame;
    public int boardFrame = -1;
    public List<BoardCell> cells;

    @Override
    public void render() {
        super.render();
        frame++;
        GameBoard board = GameConfig.effectBank;
        if (boardFrame < 0 && board == null && MenuCheck.menuShown() && frame % 30 == 0) {
            Actor play = GameCheck.firstImage(GameConfig.regularFont.playButton.owner.getValue());
            GameCheck.tap(play.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(play.getWidth() / 2, play.getHeight() / 2)));
        }
        if (boardFrame < 0 && board != null && board.stats.getActiveCells().size() > 0) {
            boardFrame = frame;
            cells = new ArrayList<>();
            for (BoardCell cell : board.stats.getActiveCells()) cells.add(cell);
        }
        int since = boardFrame < 0 ? -1 : frame - boardFrame - 90;
        if (since >= 0 && since <= 80 && since % 40 == 0) tapper.tapFreeTile(board);
        if (since == 80 + 180) {
            int popped = 0, kept = 0, attached = 0;
            for (BoardCell cell : cells) {
                if (board.stats.getActiveCells().contains(cell)) continue;
                popped++;
                if (cell.owner != null && cell.owner.getComponent(BoardCell.class) == cell) kept++;
                if (cell.isAttached()) attached++;
            }
            System.out.println("popped " + popped + ", still on their nodes " + kept + ", still attached " + attached);
            Gdx.app.exit();
        }
        if (frame > 60 * 120) System.exit(3);
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        new Lwjgl3Application(new PopProbe(), TryDesktop.config());
    }
}
