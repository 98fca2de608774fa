package app.game;

import app.board3.BoardCell;
import app.callbacks.Task;
import app.config.GameConfig;
import app.config.Theme;
import app.countdown.Countdown;
import app.factory.ShapeComponent;
import app.wave.TripleChecker;
import app.wave.WaveSettings;
import game.GameRuntime;
import loader.NativeLoader;
import screens.GameScreen;

public class Game extends GameScreen<Game> {

    static {
        NativeLoader.init();
    }

    /** Measures how hard the dealt board is; WaveLoader deals again until it is easy enough. */
    public TripleChecker checker = new TripleChecker();

    /** While locked, taps on tiles are ignored (a move is resolving or the level has ended). */
    public boolean locked = true;

    public int lives = 3;

    /**
     * Null until startAction runs. pause and resume use it without a null check, but onFrame does
     * check.
     */
    public Countdown countdown;


    public void pause() {
        locked = true;
        countdown.pause();
    }

    /**
     * Unlocks the board and resumes the countdown; the tiles show again which are free.
     */
    public void resume() {
        locked = false;
        countdown.resume();
        GameConfig.levelController.bubbleLevel.refreshTiles();
    }

    public void unlock() {

        locked = false;
    }

    /**
     * A tap on a tile: only a free tile on the board, while the board is not locked, goes to the
     * bar.
     */
    public void onCellTapped(BoardCell cell) {
        if (locked || cell.isOnBar() || !cell.isAvailable())
            return;
        GameConfig.levelController.battleController.onTileTaken(cell);
    }

    public static int getLives(Game game) {
        return game.lives;
    }

    public boolean hasTilesLeft() {
        return GameConfig.levelController.layout.getCellCount() > 0;
    }

    /**
     * The bar holds as many tiles as it can (7, or 8 with the bought cell): the level is lost.
     */
    public boolean isBarFull() {
        return GameConfig.levelController.bar.cells.size() >= WaveSettings.getMaxCells();
    }

    public void loseLife() {
        lives--;
    }

    public Task startAction = new Task() {
        public void execute() {
            // The level countdown, as long as the time one cleared triple adds and empty at the
            // start: each triple fills it again, and the HUD bar shows how far it has run down.
            // The first tick runs immediately.
            countdown = createCountdown(GameConfig.remoteConfig.startX + GameConfig.remoteConfig.startY)

                    .setTime(0.0f).setInfinite().enableAnimator();

            tickAction.execute();
        }
    };

    /**
     * Checks in order: an empty board shows the level-complete screen after 1s; a full bar ends the
     * game; otherwise the board unlocks for the next tap.
     */
    public Task tickAction = new Task() {
        public void execute() {
            if (!hasTilesLeft()) {
                pause();
                schedule(GameConfig.levelCompleteModule.completeLevelAction, 1.0f);
                return;
            }
            // Play continues while the bar has room. With 7 cells, the 7th tile without a triple
            // ends it.
            if (isBarFull()) {
                pause();
                for (BoardCell cell : GameConfig.levelController.layout.getCells()) {
                    cell.deselect();
                    cell.markBlocked();
                }

                GameRuntime.submitScores();
                schedule(GameConfig.gameOverModule.gameOverAction, 1.5f);
                return;
            }

            resume();
        }
    };

    @Override
    public void onFrame() {
        // Only a started countdown has progress to show.
        if (countdown != null) {
            GameConfig.levelScreen.setProgress(countdown.getProgress());
            GameConfig.levelScreen.updateStars(starsAbove(1f - countdown.getProgress()));
        }
    }

    /**
     * How many star marks of the HUD bar (Theme firstStarMark, secondStarMark and thirdStarMark,
     * from the left) the bar's fill still covers when it shows the given share of the countdown
     * left.
     */
    public static int starsAbove(float share) {
        int count = 0;
        for (ShapeComponent mark : new ShapeComponent[] {Theme.firstStarMark, Theme.secondStarMark, Theme.thirdStarMark}) {
            if (share >= GameRuntime.readFloatStorage(mark))
                count++;
        }
        return count;
    }

}
