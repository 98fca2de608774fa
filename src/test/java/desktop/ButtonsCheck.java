/*
 * Runs a scripted pass through the game's screens inside a real libGDX desktop loop. The
 * constructor only queues BooleanSupplier steps. render then evaluates one step per frame, moves
 * on when the step returns true and pauses 40 frames after each step, so screens can animate
 * between actions. A shared failed flag lets the rest of a failing job pass through without acting
 * until end, and the next start clears it. Jobs share game state, so their order matters: later
 * jobs rely on the board, coins and screen that earlier jobs leave behind.
 */
package desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.board3.BoardCell;
import app.board3.GameBoard;
import app.callbacks.Task;
import app.config.GameConfig;
import app.game.level.MainMenuScreen;
import app.levelselect.MenuScreen;
import app.levelselect.SpinScreen;
import app.motion.Button;
import app.scene.Node;
import app.settings.GameSettingsTable;
import game.Colors;
import game.GameGlobals;
import game.GameRuntime;
import platform.PlatformHolder;
import timing.TimeScaling;

/**
 * Desktop check behind the protected constants: the buttons of the main menu, the level's pause,
 * game over, the daily gift and the level chest, each clicked as a tap clicks it (Button.click, the
 * screen's own task run for its screen). Prints "JOB name ok" or "JOB name FAILED: ..." per job,
 * then ALL_RUN; ButtonsTest runs it in its own JVM.
 */
public class ButtonsCheck extends TryDesktop.BehindCheckApplication {

    /**
     * Seconds of summed frame time for the whole run; past this, render reports the current job
     * and step and exits the process with status 3.
     */
    public static final float TIME_LIMIT = 240f;

    public final List<BooleanSupplier> steps = new ArrayList<>();
    /**
     * Index of the next step; it goes past steps.size() once, after ALL_RUN is printed, so the
     * exit runs a single time.
     */
    public int step;
    /**
     * Frames left before the next step runs; set to 40 after each passed step, or by wait and
     * gameOver.
     */
    public int wait;
    public float time;
    public String job;
    /**
     * Set by a job's first failed check; act then skips its action and until returns at once, so
     * the job runs out to end without acting on a broken state.
     */
    public boolean failed;
    public GameBoard board;
    /**
     * The previous job's board, kept so a check can confirm that Play dealt a new one.
     */
    public GameBoard old;
    /**
     * A coin balance taken before a step, so a later check can compare against it.
     */
    public int coins;
    public boolean hiddenGearShown;

    public ButtonsCheck() {
        // The script waits for the main menu before its first job.
        until(MenuCheck::menuShown);

        start("gear");
        act(() -> click(GameConfig.mainMenu.root, GameConfig.mainMenu.module.settingsAction));
        shot("gear");
        check(() -> GameConfig.settingsMenu.shown && GameConfig.settingsMenu.settingsButtons.isVisible()
                && !GameConfig.settingsMenu.pauseButtons.isVisible(), "the popup shows the settings list");
        act(() -> click(GameConfig.settingsMenu.settingsButtons, GameConfig.settingsMenu.module.closeAction));
        check(() -> !GameConfig.settingsMenu.shown && GameConfig.mainMenu.shown, "its close goes back to the menu");
        act(() -> {
            // A second menu built with hidden set, and taken off again within the frame.
            MenuScreen menu = GameGlobals.mainScene.addChildWithComponent("HiddenMenu", MenuScreen.class);
            menu.attachModule(MainMenuScreen.class);
            menu.hidden = true;
            menu.build();
            // The result is kept in a field because the check that reads it runs as a later step,
            // on a later frame.
            hiddenGearShown = LevelWonCheck.buttons(menu.root).stream().anyMatch(button -> button.task == menu.module.settingsAction && button.owner.isVisible());
            // Both the background and the menu node are disposed, so the extra menu leaves nothing
            // on the scene for later jobs.
            menu.background.owner.dispose();
            menu.owner.dispose();
        });
        check(() -> !hiddenGearShown, "a menu built hidden hides the gear button, not only its icon");
        end();

        start("settings saved");
        act(() -> click(GameConfig.mainMenu.root, GameConfig.mainMenu.module.settingsAction));
        act(() -> {
            // A drag of the music slider to a quarter, let go (its handle's release).
            GameConfig.settingsMenu.musicSlider.progress = 0.25f;
            // Runs the handle's release task after setting progress, as letting go of a drag
            // would.
            GameConfig.settingsMenu.musicSlider.getHandle().onRelease.execute();
            click(GameConfig.settingsMenu.settingsButtons, GameConfig.settingsMenu.module.languageAction);
        });
        act(() -> {
            List<Button> languages = new ArrayList<>();
            for (Button button : LevelWonCheck.buttons(GameConfig.languagePopup.root)) if (button.name.equals("button_long_yellow")) languages.add(button);
            // Picks the yellow button at the position "vi" has in the language list, which relies
            // on the buttons being collected in the same order as that list.
            languages.get(GameRuntime.languages.languageList.indexOf("vi")).click();
        });
        check(() -> GameConfig.settingsMenu.shown && !GameConfig.languagePopup.shown, "a language chosen goes back to the settings");
        act(() -> {
            // A fresh table parsed from the saved dump, so the check reads what was stored rather
            // than the live settings; 0.25f is exact in binary, so comparing the floats with != is
            // sound.
            GameSettingsTable read = new GameSettingsTable();
            read.parseDump();
            if (read.value.musicVolume != 0.25f || !"vi".equals(read.value.language)) {
                failed = true;
                System.out.println("JOB " + job + " FAILED: read back " + read.value.musicVolume + " " + read.value.language);
            }
            // Switches back to English so the later jobs run with the English text.
            GameRuntime.textBindings.setLanguage("en");
        });
        act(() -> click(GameConfig.settingsMenu.settingsButtons, GameConfig.settingsMenu.module.closeAction));
        end();

        start("spin");
        act(() -> GameConfig.mainMenu.spinButton.click());
        act(() -> {
            // The snapshot and the spin share a step, so the check can expect exactly the slot's
            // coins added.
            coins = GameRuntime.analyticsHelper.value.coins.getValue();
            click(GameConfig.spinWheel.root, GameConfig.spinWheelModule.spinAction);
        });
        check(() -> GameRuntime.analyticsHelper.value.coins.getValue() == coins + GameConfig.spinWheelModule.wonCoins
                && !GameConfig.spinWheelModule.canSpin(), "a spin gives the slot's coins and starts the wait");
        wait(300);
        act(() -> click(GameConfig.spinWheel.root, GameConfig.spinWheelModule.backAction));
        act(() -> GameConfig.mainMenu.spinButton.click());
        wait(60);
        shot("spin");
        // A positive world scale and SLOT_COUNT children show that the reopened wheel has its
        // labels built.
        check(() -> GameConfig.spinWheel.labelGroup.getWorldScaleX() > 0 && GameConfig.spinWheel.labelGroup.core.getChildCount() == SpinScreen.SLOT_COUNT,
                "the wheel opened again holds its labels");
        act(() -> click(GameConfig.spinWheel.root, GameConfig.spinWheelModule.backAction));
        end();

        start("pause");
        play();
        act(() -> click(GameConfig.levelScreen.root, GameConfig.levelModule.pauseAction));
        shot("pause");
        check(() -> TimeScaling.scale == 0f && GameConfig.settingsMenu.shown && GameConfig.settingsMenu.pauseButtons.isVisible()
                && !GameConfig.settingsMenu.settingsButtons.isVisible(), "pause freezes time and offers home / restart / continue");
        act(() -> click(GameConfig.settingsMenu.pauseButtons, GameConfig.settingsMenu.module.closeAction));
        check(() -> !GameConfig.settingsMenu.shown && TimeScaling.scale == 1f && GameConfig.levelController == board
                && GameConfig.levelScreen.shown && !GameConfig.mainMenu.shown, "continue plays on");
        act(() -> click(GameConfig.levelScreen.root, GameConfig.levelModule.pauseAction));
        act(() -> click(GameConfig.settingsMenu.pauseButtons, GameConfig.settingsMenu.module.restartAction));
        // Restart counts as done only when a different board is running; the check then confirms
        // that the old board left the scene.
        until(() -> GameConfig.levelController != board && GameConfig.levelController.isRunning());
        check(() -> !board.owner.getValue().hasParent() && !GameConfig.settingsMenu.shown && TimeScaling.scale == 1f,
                "restart deals the level again");
        act(() -> click(GameConfig.levelScreen.root, GameConfig.levelModule.pauseAction));
        act(() -> click(GameConfig.settingsMenu.pauseButtons, GameConfig.settingsMenu.module.homeAction));
        check(() -> GameConfig.levelController == null && GameConfig.mainMenu.shown && !GameConfig.settingsMenu.shown
                && !GameConfig.levelScreen.shown, "home ends the level at the menu");
        end();

        start("game over retry");
        play();
        gameOver();
        act(() -> click(GameConfig.gameOver.root, GameConfig.gameOverModule.menuAction));
        shot("retry");
        check(() -> !GameConfig.gameOver.shown && GameConfig.mainMenu.shown && !GameConfig.levelScreen.shown
                && !GameGlobals.feedbackManager.owner.getValue().active, "retry leaves the level for the menu");
        // Kept before play() replaces board, so the check can tell the new board apart.
        act(() -> old = board);
        play();
        check(() -> board != old && !old.owner.getValue().hasParent() && board.bar.cells.isEmpty(),
                "Play deals the level again with an empty bar");
        end();

        start("game over pay");
        // This job starts on the board from the last play, so board is read from the level
        // controller again.
        act(() -> board = GameConfig.levelController);
        gameOver();
        act(() -> {
            // With the balance set to 1000, the check expects exactly 1000 minus continuePrice.
            coins = 1000;
            GameRuntime.analyticsHelper.value.coins.setValue(coins);
            click(GameConfig.gameOver.root, GameConfig.gameOverModule.continueAction);
        });
        check(() -> GameRuntime.analyticsHelper.value.coins.getValue() == coins - GameConfig.remoteConfig.continuePrice
                && !GameConfig.gameOver.shown && TimeScaling.scale == 1f, "paying takes the price and closes the dialog");
        // Waits until the level runs again with room on the bar before the next job forces another
        // game over.
        until(() -> board.isRunning() && !board.game.isBarFull());
        end();

        start("game over watch");
        gameOver();
        act(() -> click(GameConfig.gameOver.root, GameConfig.gameOverModule.watchAction));
        // The result of the watch button is polled, not checked once, because the dialog closes
        // and the board resumes on a later frame.
        until(() -> !GameConfig.gameOver.shown && board.isRunning() && !board.game.isBarFull());
        act(() -> {
            // Back to the menu for the gift.
            click(GameConfig.levelScreen.root, GameConfig.levelModule.pauseAction);
        });
        act(() -> click(GameConfig.settingsMenu.pauseButtons, GameConfig.settingsMenu.module.homeAction));
        end();

        start("daily gift");
        act(() -> GameConfig.mainMenu.treasureButton.click());
        shot("gift");
        check(() -> GameConfig.dailyGift.shown && chests().size() == GameConfig.dailyGiftModule.chestCount(),
                "the gift shows its chests");
        act(() -> {
            coins = GameRuntime.analyticsHelper.value.coins.getValue();
            chests().get(0).click();
        });
        wait(150);
        shot("chest");
        check(() -> GameRuntime.analyticsHelper.value.coins.getValue() == coins + GameConfig.dailyGiftModule.giftCoins
                && GameConfig.dailyGift.coinButton != null, "a chest gives its coins and shows the reward");
        act(() -> {
            GameConfig.dailyGift.coinButton.click();
            // Claims the coin reward, then picks chest 0 again; the check expects the balance
            // unchanged since the first chest paid.
            GameConfig.dailyGiftModule.pickAction.accept(0);
        });
        check(() -> GameRuntime.analyticsHelper.value.coins.getValue() == coins + GameConfig.dailyGiftModule.giftCoins,
                "claiming and the same chest again give nothing more");
        act(() -> click(GameConfig.dailyGift.root, GameConfig.dailyGiftModule.closeAction));
        end();

        start("level chest");
        play();
        act(() -> {
            // One below the goal, so this single completion reaches it; the check then expects the
            // counter back at 0 and coins above the snapshot.
            GameRuntime.analyticsHelper.value.chestCounter.setValue(GameConfig.remoteConfig.chestGoal - 1);
            coins = GameRuntime.analyticsHelper.value.coins.getValue();
            // What Game.tickAction schedules once the board is empty.
            GameConfig.levelCompleteModule.completeLevelAction.execute();
        });
        wait(600);
        shot("levelchest");
        check(() -> GameConfig.levelComplete.shown && GameRuntime.analyticsHelper.value.chestCounter.getValue() == 0
                && GameRuntime.analyticsHelper.value.coins.getValue() > coins, "the chest pays and its reveal plays");
        end();
    }

    @Override
    public void render() {
        super.render();
        time += Gdx.graphics.getDeltaTime();
        if (time > TIME_LIMIT) {
            System.out.println("JOB " + job + " FAILED: time out at step " + step);
            System.exit(3);
        }
        // A counted wait uses up a frame without running any step.
        if (wait > 0) {
            wait--;
            return;
        }
        // Reached once every step has returned true; the extra increment keeps this branch from
        // running again on the frames before the app exits.
        if (step == steps.size()) {
            System.out.println("ALL_RUN after " + time + " s");
            Gdx.app.exit();
            step++;
            return;
        }
        // A step that returns false stays current and is asked again on the next frame, which is
        // how until and gameOver poll.
        if (step < steps.size() && steps.get(step).getAsBoolean()) {
            step++;
            wait = 40;
        }
    }

    /**
     * Clears failed, so a failure in one job does not stop the next.
     */
    public void start(String name) {
        steps.add(() -> {
            job = name;
            failed = false;
            return true;
        });
    }

    public void end() {
        steps.add(() -> {
            // Prints ok only when no check or act reported a failure in this job.
            if (!failed) System.out.println("JOB " + job + " ok");
            return true;
        });
    }

    public void act(Runnable action) {
        steps.add(() -> {
            if (!failed) action.run();
            return true;
        });
    }

    public void until(BooleanSupplier condition) {
        // Returns true at once after a failure, so a broken job cannot hang on a condition that
        // will never hold; otherwise only TIME_LIMIT can end the wait.
        steps.add(() -> failed || condition.getAsBoolean());
    }

    public void wait(int frames) {
        steps.add(() -> {
            wait = frames;
            return true;
        });
    }

    public void check(BooleanSupplier condition, String what) {
        steps.add(() -> {
            if (!failed && !condition.getAsBoolean()) {
                failed = true;
                System.out.println("JOB " + job + " FAILED: " + what);
                // Prints which screens are shown, the time scale and the board's state at the
                // moment of failure, to show where the flow went instead.
                System.out.println("  dialog " + GameConfig.gameOver.shown + " menu " + GameConfig.mainMenu.shown + " hud " + GameConfig.levelScreen.shown + " popup " + GameConfig.settingsMenu.shown + " level " + GameGlobals.feedbackManager.owner.getValue().active + " scale " + TimeScaling.scale + " board " + (GameConfig.levelController == null ? "-" : GameConfig.levelController.isRunning() + " bar " + GameConfig.levelController.bar.cells.size()));
            }
            return true;
        });
    }

    public void shot(String name) {
        act(() -> MenuCheck.screenshot(name + ".png"));
    }

    /** Play on the menu, until the dealt board takes taps. */
    public void play() {
        act(() -> click(GameConfig.mainMenu.root, GameConfig.mainMenu.module.playAction));
        until(() -> GameConfig.levelController != null && GameConfig.levelController.isRunning());
        act(() -> board = GameConfig.levelController);
    }

    /** Taps free tiles (through the input, as a player), none a third of a picture, until the full bar shows the game over. */
    public void gameOver() {
        act(() -> GameRuntime.analyticsHelper.value.retries.setValue(0));
        steps.add(() -> {
            // Polled every frame: it is finished when the game-over dialog shows or the job has
            // failed; otherwise it taps one tile while the board takes taps, then waits 20 frames
            // before the next tap.
            if (failed || GameConfig.gameOver.shown) return true;
            if (board.isRunning() && !board.game.isBarFull()) tapNonTriple(board);
            wait = 20;
            return false;
        });
        shot("gameover");
        check(() -> TimeScaling.scale == 0f && board.game.isBarFull(), "a full bar freezes the level");
    }

    public static void tapNonTriple(GameBoard board) {
        Map<Integer, Integer> onBar = new HashMap<>();
        // Counts the bar's tiles by number; for example, two 5s on the bar give {5: 2}, so no free
        // 5 is tapped and no tile becomes the third of its kind, which keeps matches from clearing
        // the bar.
        for (BoardCell cell : board.bar.cells) onBar.merge(cell.number, 1, Integer::sum);
        for (BoardCell cell : board.layout.getActiveCells()) {
            // Only free, normally coloured tiles qualify; the first one found is tapped at its
            // centre, converted to stage coordinates, and if none qualifies nothing is tapped this
            // round.
            if (!cell.isOnBar() && cell.sprite.color.equals(Colors.NORMAL) && onBar.getOrDefault(cell.number, 0) < 2) {
                com.badlogic.gdx.scenes.scene2d.Actor image = cell.sprite.graphic;
                GameCheck.tap(image.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(image.getWidth() / 2, image.getHeight() / 2)));
                return;
            }
        }
    }

    /** The daily gift's chests that take a tap. */
    public static List<Button> chests() {
        List<Button> found = new ArrayList<>();
        buttons(GameConfig.dailyGift.chestGroup, found);
        return found;
    }

    /** Clicks the button under node whose task is task. */
    public static void click(Node node, Task task) {
        List<Button> found = new ArrayList<>();
        buttons(node, found);
        for (Button button : found) {
            // Tasks are compared by reference, so only the exact Task object the screen registered
            // matches; the first match in depth-first order is clicked.
            if (button.task == task) {
                button.click();
                return;
            }
        }
        // A missing button is only printed; the script carries on, and a later check reports the
        // outcome.
        System.out.println("no button for the task under " + node.getValue().getName());
    }

    public static void buttons(Node node, List<Button> found) {
        // A node's own buttons are added before its children's, so the list is in depth-first
        // pre-order.
        if (node.core.buttons != null) for (Button button : node.core.buttons) found.add(button);
        if (node.core.children != null) {
            // Walks a copy of the children list rather than the live collection.
            for (Node child : new ArrayList<>(node.core.children.items)) buttons(child, found);
        }
    }

    public static void main(String[] args) {
        // Desktop services are installed and audio is switched off, then the loop starts and
        // render drives the script.
        PlatformHolder.services = new DesktopServices();
        Lwjgl3ApplicationConfiguration config = TryDesktop.config();
        config.disableAudio(true);
        new Lwjgl3Application(new ButtonsCheck(), config);
    }
}
