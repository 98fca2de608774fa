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
    public WaveLoader waveLoader;
    public int currentLevel = -1;
    public Map2 currentMap;
    public Game game;
    public StageSelectScreen.StageInfo levelInfo;
    public FluentList<Layer> layers = new FluentList<>();
    public Node overlay;
    public MergeBoard bar;
    public BattleController battleController;
    public BubbleLevel bubbleLevel;
    public LevelLayout layout;
    public Boosters boosters = new Boosters();

    static {
        NativeLoader.init();
    }

    @Override
    public void onCreate() {
        // Set before the modules are created, so code they reach can already find this board
        // through GameConfig.levelController.
        GameConfig.levelController = this;
        this.waveLoader = addComponent(WaveLoader.class);
        this.layout = addComponent(LevelLayout.class);
        this.bubbleLevel = addComponent(BubbleLevel.class);
        this.game = addComponent(Game.class);
        this.battleController = addComponent(BattleController.class);
        this.backgroundSprite = addImage(GameGlobals.pixelSprite).setBoundsRelative(30.0f, 30.0f, GameRuntime.zoomBase * 150.0f + TimeUtils.widthOffset(), GameRuntime.zoomBase * 140.0f).setVisibility(false).owner;
        this.overlay = this.backgroundSprite.createChild();
    }

    public Map2 findMap(int level) {
        if (GameConfig.levelMaps.maps.isValidIndex(level)) {
            return GameConfig.levelMaps.maps.get(level);
        }
        // Indices past the level list are remapped once and the mapping is saved.
        if (GameRuntime.analyticsHelper.value.levelMap.lacksKey(level)) {
            GameRuntime.analyticsHelper.value.levelMap.put(level, RandomUtils.between(100, GameConfig.levelMaps.maps.size() - 1));
            GameRuntime.analyticsHelper.saveDump();
        }
        return GameConfig.levelMaps.maps.get(GameRuntime.analyticsHelper.value.levelMap.getValue(level).intValue());
    }

    /**
     * currentMap must be resolved before loadMap uses it. A new bar module is created for every
     * level selected.
     */
    public void selectLevel(int level) {
        this.currentLevel = level;
        this.currentMap = findMap(this.currentLevel);
        if (GameConfig.isVariantTwo()) {
            this.levelInfo = GameConfig.stageSelect.getStageInfo(level);
        }
        this.bar = addComponent(MergeBoard.class);
        this.waveLoader.loadMap(this.currentMap);
        this.waveLoader.dealPictures(LevelLayout.pictureCountFor(level));
        schedule(this.game.startAction, this.bubbleLevel.flyIn());
    }

    public Node getOverlay() {
        return this.overlay;
    }

    /**
     * True while the level is played: it has started and has not ended.
     */
    public boolean isRunning() {
        return this.game.countdown != null && !this.game.locked;
    }

    /**
     * The stars the countdown still holds: one for each star mark on the HUD bar that the bar's
     * fill (the share of the countdown left) still covers, at least one for a won level.
     */
    public int getStars() {
        float progress = this.game.countdown != null ? this.game.countdown.getProgress() : 1f;
        return Math.max(Game.starsAbove(1f - progress), 1);
    }
}
