package app.board3;

import app.board2.Layer;
import app.board2.MergeBoard;
import app.collect.FluentList;
import app.config.GameConfig;
import app.game.Game;
import app.levelselect.StageSelectScreen;
import app.model2.Map2;
import app.scene.Node;
import app.ui.graphic.ImageNode;
import app.wave.BattleController;
import app.wave.Boosters;
import app.wave.BubbleLevel;
import app.wave.LevelLayout;
import app.wave.WaveLoader;
import app.component.Component;
import game.GameGlobals;
import game.GameRuntime;
import game.TimeUtils;
import loader.NativeLoader;
import util.RandomUtils;
import save.SaveState;

public class GameBoard extends Component<GameBoard> {
    public Node backgroundSprite;
    public WaveLoader bottomBar;
    public int currentIndex = -1;
    public Map2 currentCell;
    public Game grid;
    public StageSelectScreen.StageInfo levelInfo;
    public FluentList<Layer> observers = new FluentList<>();
    public Node overlay;
    public MergeBoard tracker;
    public BattleController toolbar;
    public BubbleLevel scoreboard;
    public LevelLayout stats;
    public Boosters overlays = new Boosters();

    static {
        NativeLoader.init();
    }

    @Override
    public void onCreate() {
        // Set before the modules are created, so code they reach can already find this board
        // through GameConfig.levelController.
        GameConfig.levelController = this;
        this.bottomBar = addComponent(WaveLoader.class);
        this.stats = addComponent(LevelLayout.class);
        this.scoreboard = addComponent(BubbleLevel.class);
        this.grid = addComponent(Game.class);
        this.toolbar = addComponent(BattleController.class);
        ImageNode imageNode = (ImageNode) addImage(GameGlobals.pixelSprite).setBoundsRelative(30.0f, 30.0f, GameRuntime.zoomBase * 150.0f + TimeUtils.widthOffset(), GameRuntime.zoomBase * 140.0f).setVisibility(false);
        this.backgroundSprite = imageNode.owner;
        this.overlay = this.backgroundSprite.reset2();
    }

    public Map2 findCell(int i) {
        if (GameConfig.levelMaps.maps.isValidIndex(i)) {
            return GameConfig.levelMaps.maps.get(i);
        }
        // Indices past the level list are remapped once and the mapping is saved.
        if (((SaveState) GameRuntime.analyticsHelper.value).levelMap.lacksKey(i)) {
            ((SaveState) GameRuntime.analyticsHelper.value).levelMap.put(i, RandomUtils.between(100, GameConfig.levelMaps.maps.size() - 1));
            GameRuntime.analyticsHelper.saveDump();
        }
        return GameConfig.levelMaps.maps.get(((SaveState) GameRuntime.analyticsHelper.value).levelMap.getValue(i).intValue());
    }

    /**
     * currentCell must be resolved before loadWave uses it. A new tracker module is created for
     * every level selected.
     */
    public void selectLevel(int i) {
        this.currentIndex = i;
        this.currentCell = findCell(this.currentIndex);
        if (GameConfig.isVariantTwo()) {
            this.levelInfo = GameConfig.stageSelect.getStageInfo(i);
        }
        this.tracker = addComponent(MergeBoard.class);
        this.bottomBar.loadWave(this.currentCell);
        this.bottomBar.spawnGroups(LevelLayout.layoutFor(i));
        schedule(this.grid.advanceAction, this.scoreboard.reviveHeal());
    }

    public Node getOverlay() {
        return this.overlay;
    }

    /**
     * True while the level is played: it has started and has not ended.
     */
    public boolean isRunning() {
        return this.grid.pendingAction != null && !this.grid.locked;
    }

    /**
     * The stars the countdown still holds: one for each star mark on the HUD bar that the bar's
     * fill (the share of the countdown left) still covers, at least one for a won level.
     */
    public int getStars() {
        float progress = this.grid.pendingAction != null ? this.grid.pendingAction.getProgress() : 1f;
        return Math.max(Game.starsAbove(1f - progress), 1);
    }
}
