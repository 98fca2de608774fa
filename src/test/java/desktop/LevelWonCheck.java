package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.board3.BoardCell;
import app.board3.GameBoard;
import app.config.GameConfig;
import app.motion.Button;
import game.Colors;
import game.GameRuntime;
import platform.PlatformHolder;
import save.SaveState;

/**
 * Desktop check behind the protected constants: Play on the menu, level 1 is won by taps on free
 * tiles (the game's input path); its stars and the chest's progress are saved, a tap on the Free
 * badge (its watch icon, through the input) collects the badge's coins, Next opens level 2,
 * and in the stage select (from the menu) a tap on the locked level 3 opens nothing, one on the
 * finished level 1 opens it, and one on the next, level 2, opens that. Prints
 * "JOB level won ok" or what failed, then ALL_RUN; LevelWonTest runs it in its own JVM.
 */
public class LevelWonCheck extends ButtonsCheck {

    public int stars;

    public static SaveState save() {
        return GameRuntime.analyticsHelper.value;
    }

    public LevelWonCheck() {
        steps.clear();
        until(MenuCheck::menuShown);
        start("level won");
        play();
        check(() -> board.currentLevel == 0, "Play opens level 1");
        steps.add(() -> {
            if (failed || GameConfig.levelComplete.shown) return true;
            if (GameConfig.gameOver.shown) {
                System.out.println("JOB " + job + " FAILED: the level was lost");
                return failed = true;
            }
            if (board.layout.getActiveCells().size() > 0) {
                stars = board.getStars();
                tapBest(board);
            }
            wait = 25;
            return false;
        });
        check(() -> GameConfig.levelComplete.shown && save().values.size() == 1 && save().values.get(0) == stars
                && save().chestCounter.getValue() == stars, "the win saves the level's stars and the chest's progress");
        wait(120);
        act(() -> MenuCheck.screenshot("won.png"));
        act(() -> {
            coins = save().coins.getValue();
            // The Free badge's watch icon, below the coin that is the button's own picture.
            com.badlogic.gdx.scenes.scene2d.Actor watch = picture(GameConfig.levelComplete.freeCoinsButton.owner, "icon_face_watch");
            GameCheck.tap(watch.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(watch.getWidth() / 2, watch.getHeight() / 2)));
        });
        check(() -> save().coins.getValue() == coins + GameConfig.remoteConfig.freeCoins, "a tap on the Free badge collects its coins");
        act(() -> click(GameConfig.levelComplete.root, GameConfig.levelCompleteModule.nextLevelAction));
        until(() -> GameConfig.levelController != board && GameConfig.levelController.isRunning());
        check(() -> GameConfig.levelController.currentLevel == 1 && !GameConfig.levelComplete.shown, "Next opens level 2");
        act(() -> click(GameConfig.levelScreen.root, GameConfig.levelModule.pauseAction));
        act(() -> click(GameConfig.settingsMenu.pauseButtons, GameConfig.settingsMenu.module.homeAction));
        act(() -> click(GameConfig.mainMenu.root, GameConfig.stageSelectModule.showStagesAction));
        wait(60);
        act(() -> MenuCheck.screenshot("stages.png"));
        act(() -> { board = GameConfig.levelController; tapLevel(2); });
        wait(60);
        check(() -> GameConfig.levelController == board && GameConfig.stageSelect.shown, "a tap on the locked level 3 opens nothing");
        act(() -> tapLevel(0));
        until(() -> GameConfig.levelController != null && GameConfig.levelController != board && GameConfig.levelController.isRunning());
        check(() -> GameConfig.levelController.currentLevel == 0, "a tap on the finished level 1 opens it");
        act(() -> click(GameConfig.levelScreen.root, GameConfig.levelModule.pauseAction));
        act(() -> click(GameConfig.settingsMenu.pauseButtons, GameConfig.settingsMenu.module.homeAction));
        act(() -> click(GameConfig.mainMenu.root, GameConfig.stageSelectModule.showStagesAction));
        wait(60);
        act(() -> { board = GameConfig.levelController; tapLevel(1); });
        until(() -> GameConfig.levelController != null && GameConfig.levelController != board && GameConfig.levelController.isRunning());
        check(() -> GameConfig.levelController.currentLevel == 1, "a tap on the next level 2 opens it");
        end();
    }

    /** Taps a free tile: one of a picture the bar holds most of, then of the picture most often free. */
    public static void tapBest(GameBoard board) {
        Map<Integer, Integer> count = new HashMap<>();
        for (BoardCell cell : board.bar.cells) count.merge(cell.number, 10, Integer::sum);
        for (BoardCell cell : board.layout.getActiveCells())
            if (!cell.isOnBar() && cell.sprite.color.equals(Colors.NORMAL)) count.merge(cell.number, 1, Integer::sum);
        BoardCell pick = null;
        for (BoardCell cell : board.layout.getActiveCells())
            if (!cell.isOnBar() && cell.sprite.color.equals(Colors.NORMAL) && (pick == null || count.get(cell.number) > count.get(pick.number)))
                pick = cell;
        if (pick == null) return;
        com.badlogic.gdx.scenes.scene2d.Actor image = pick.sprite.graphic;
        GameCheck.tap(image.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(image.getWidth() / 2, image.getHeight() / 2)));
    }

    /** Taps the stage map's item for the level index, at its node's origin (where its picture is centred). */
    public static void tapLevel(int index) {
        GameCheck.tap(GameConfig.stageSelect.track.itemAt(index).getValue().localToStageCoordinates(new com.badlogic.gdx.math.Vector2()));
    }

    /** The picture of the last node called name under node (depth first). */
    public static com.badlogic.gdx.scenes.scene2d.Actor picture(app.scene.Node node, String name) {
        com.badlogic.gdx.scenes.scene2d.Actor found = name.equals(node.getName()) ? GameCheck.firstImage(node.getValue()) : null;
        for (app.scene.Node child : node.core.children.items) {
            com.badlogic.gdx.scenes.scene2d.Actor picture = picture(child, name);
            if (picture != null) found = picture;
        }
        return found;
    }

    public static List<Button> buttons(app.scene.Node node) {
        List<Button> found = new ArrayList<>();
        buttons(node, found);
        return found;
    }

    public static void main(String[] args) {
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new LevelWonCheck(), config);
    }
}
