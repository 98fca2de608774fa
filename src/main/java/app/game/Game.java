package app.game;

import app.board3.BoardCell;
import app.callbacks.Task;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.wave.EnemySystem;
import app.wave.ItemSystem;
import app.wave.PlayerSystem;
import app.wave.RenderSystem;
import app.wave.SpawnSystem;
import game.GameRuntime;
import game.TimeUtils;
import loader.NativeLoader;
import purchases.PurchaseConfig;
import rules.GameRules;
import screens.GameScreen;

public class Game extends GameScreen<Game> {

    static {
        NativeLoader.init();
    }

    public RenderSystem renderer = new RenderSystem();
    public EnemySystem enemies = new EnemySystem();
    public PlayerSystem player = new PlayerSystem();
    public ItemSystem items = new ItemSystem();
    public SpawnSystem spawner = new SpawnSystem();

    public int lives = 3;

    /**
     * Null until advanceAction runs. stop and reset use it without a null check, but cleanup does
     * check.
     */
    public Countdown pendingAction;


    public void stop() {
        renderer.pause();
        pendingAction.pause();
        enemies.pause();
        player.pause();
        items.pause();
        spawner.pause();
    }

    /**
     * Resumes every system except the spawner, which only restarts through respawn.
     */
    public void reset() {
        GameConfig.effectBank.panel.close();


        GameConfig.effectBank.board.unlock();

        renderer.resume();
        pendingAction.resume();
        enemies.resume();
        player.resume();
        items.resume();
    }

    public void respawn() {

        GameConfig.effectBank.board.unlock();
        spawner.restart();
    }

    public static int getLives(Game game) {
        return game.lives;
    }

    public boolean hasEnemies() {
        return GameConfig.effectBank.board.getCount() > 0;
    }

    public void loseLife() {
        lives--;
    }

    public Task advanceAction = new Task() {
        public void execute() {
            // Tick interval scaled by speed, e.g. 0.5 × 2 = 1.0. The countdown then runs one tick
            // immediately.
            pendingAction = createCountdown(GameConfig.remoteConfig.tickInterval * GameConfig.effectBank.settings.speed)

                    .setTime(0.0f).setInfinite().enableAnimator();

            tickAction.execute();
        }
    };

    /**
     * Checks in order: no enemies shows the panel after 1s; the move limit ends the game; an empty
     * queue with lives left respawns. Otherwise a spawn is scheduled.
     */
    public Task tickAction = new Task() {
        public void execute() {
            if (!hasEnemies()) {
                schedule(GameConfig.panelFrameStyle.showTask, 1.0f);
                return;
            }
            // Play continues while moves are under the limit. With a limit of 20, the 20th move
            // ends it.
            boolean isAlive = GameConfig.effectBank.stats.moves.getCount() < GameRules.getLimit();
            if (!isAlive) {
                for (BoardCell cell2 : GameConfig.effectBank.board.getCells()) {
                    cell2.deselect();
                    cell2.markBlocked();
                }

                GameRuntime.submitScores();
                schedule(GameConfig.dialogFrameStyle.showTask, 1.5f);
                return;
            }

            if (GameConfig.effectBank.pendingCount == 0 && Game.getLives(Game.this) > 0) {
                respawn();
                return;
            }
            // Locked before the availability check. The reset path unlocks it again.
            GameConfig.effectBank.board.lock();
            PurchaseConfig.Entry requestedProductEntry = (PurchaseConfig.Entry) GameRuntime.purchaseManager.selected;
            if (!TimeUtils.isAvailable() || !requestedProductEntry.enabled.value.booleanValue()) {
                reset();
                return;
            }

            // Product delay before the scheduled spawn.
            float price = requestedProductEntry.delay.value.floatValue();
            Task tickNext = new Task() {
                public void execute() {
                    GameRuntime.trackEvent("tick");
                    spawner.spawn(GameConfig.effectBank.levels.current.next()).start().effects.onFinish.trigger();
                }
            };
            GameConfig.effectBank.schedule(tickNext, price);
        }
    };

    @Override
    public void cleanup() {
        // Only a started countdown has progress to show.
        if (pendingAction != null) {
            GameConfig.boldFont.showProgress(pendingAction.getProgress());
            GameConfig.effectBank.panel.open();
        }
    }

}
