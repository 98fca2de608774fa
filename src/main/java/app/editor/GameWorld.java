package app.editor;

import app.board.BoardCell;
import app.board.MoveCounterView;
import loader.NativeLoader;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.ecs.Behaviour;
import app.files.FileDescriptor;
import app.func.Mapper;
import app.model2.Layer;
import app.model2.Map2;
import app.model2.Row;
import app.model2.Schemas;
import app.prefs.EditorPrefs;
import app.scene.Node;
import app.ui.TouchToggle;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import game.GameRuntime;
import game.Palette;
import game.TimeUtils;

@SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef"})
public class GameWorld extends Behaviour<GameWorld> {

    public ButtonPanel buttonPanel;
    public CellGroups cellGroups;
    public CellUpdater cellUpdater;
    public GameActions gameActions;
    public LayerNavigator layerNavigator;
    public MapScreen mapScreen;
    public PlacementController placementController;
    public RenderController renderController;

    static {
        NativeLoader.init();
    }

    @Override
    public void onStart() {
        GameConfig.gameScreen = this;
        mapScreen = getComponent(MapScreen.class);
        layerNavigator = getComponent(LayerNavigator.class);
        gameActions = getComponent(GameActions.class);
        renderController = getComponent(RenderController.class);
        buttonPanel = getComponent(ButtonPanel.class);
        placementController = getComponent(PlacementController.class);
        cellUpdater = getComponent(CellUpdater.class);
        cellGroups = getComponent(CellGroups.class);
    }

    @Override
    public void onUpdate() {
        try {
            int count = getTotalCount();
            counterText.setText(count + " " +
                    TimeUtils.format(count / 3.0F, 1)).
                    setColor(count % 3 == 0 ? Palette.VALID : Palette.INVALID);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onStop() {

    }

    public int getTotalCount() {
        int total = 0;
        for (MapGrid level : levels) {
            total += level.countCells();
        }
        return total;
    }

    public FluentList<BoardCell> getSelectedUnits() {
        FluentList<BoardCell> selected = new FluentList<>();
        for (MapGrid level : levels) {
            for (BoardCell unit : level.flattenRows()) {
                if (unit.state == 1) {
                    selected.add(unit);
                }
            }
        }
        return selected;
    }

    public final void selectUnit(int level) {
        moveCounter.setMoves(level);
        resetSelection();
    }

    public Node cameraNode;
    public FluentList<MapGrid> levels = new FluentList<MapGrid>();

    public FluentList<BoardCell> getAllUnits() {
        FluentList<BoardCell> all = new FluentList<>();
        for (MapGrid level : levels) {
            for (BoardCell unit : level.flattenRows()) {
                all.add(unit);
            }
        }
        return all;
    }

    public MoveCounterView moveCounter;
    public Node helpNode;
    public Node hintNode;
    public boolean animating = false;
    public ImageNode lowerImage;
    public ImageNode upperImage;
    public boolean tutorialDone;
    public boolean autoSaveEnabled;
    public boolean debugMode;
    public TextNode counterText;


    public EditorPrefs state = new EditorPrefs();

    public boolean finished;
    public boolean paused;


    public final Map2 buildSaveState() {
        Map2 save = new Map2();
        for (MapGrid level : levels) {
            Layer layer = new Layer();
            save.layers.add(layer);
            for (FluentList<BoardCell> row : level.rows) {
                Row saveRow = new Row();
                layer.rows.add(saveRow);
                for (BoardCell cell : row) {
                    saveRow.cols.add(cell.state);
                }
            }
        }
        return save;
    }

    public GameWorld start() {
        mapScreen.buildButtons();
        buttonPanel.createButtons();
        state.load();
        if (!trySelectUnit(state.data.selectedIndex)) {
            state.data.selectedIndex = GameConfig.animSet.maps.size() - 1;
        }
        trySelectUnit(state.data.selectedIndex);
        getComponent(TouchToggle.class).setCallbacks(new Task() {
            @Override
            public void execute() {
                finished = true;
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.of(this);
            }
        }, new Task() {
            @Override
            public void execute() {
                finished = false;
                animating = false;
                saveGame();

            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.of(this);
            }
        }, new Task() {
            @Override
            public void execute() {
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.of(this);
            }
        }).apply();
        return this;
    }

    public String lastSaved = null;

    public void resetSelection() {
        mapScreen.refreshView();
        layerNavigator.clearLayers();
        layerNavigator.indexSetter.set(0);
        renderController.changed = false;
        hintNode.setVisible(true);
        helpNode.setVisible(false);
    }

    public void saveAllUnits() {
        for (MapGrid level : levels) {
            level.resetCells();
        }
    }

    public void drawUnits() {
        for (MapGrid level : levels.copy().reverse()) {
            level.toFront();
        }
    }

    public void updateCamera() {
        for (MapGrid mapGrid : levels) {
            mapGrid.rebuildLayers();
        }

        // Shrink the view so the last level fits into 5.8 x 7.5 units.
        float zoomX = levels.last().getWidth() > 5.8F ? 5.8F / levels.last().getWidth() : 1.0F;
        float zoomY = levels.last().getHeight() > 7.5F ? 7.5F / levels.last().getHeight() : 1.0F;

        GameConfig.gameScreen.cameraNode.createDelayAction(
                TimeUtils.scaleAction(zoomX, zoomY, 0.75F));
    }


    public void saveGame() {
        if (renderController.changed) {
            return;
        }
        GameConfig.animSet.maps.set(moveCounter.getMoves(), buildSaveState());
        String data = Schemas.mapsSchema.toJson2(GameConfig.animSet);
        if (TimeUtils.isDifferent(lastSaved, data)) {
            FileDescriptor file = GameRuntime.openExternalFile("zdt4.properties");
            GameRuntime.writeUtf8(file, data);
            lastSaved = data;
            TimeUtils.log("saving");
        }
    }

    public boolean trySelectUnit(int animSetIndex) {
        if (isValidIndex(animSetIndex)) {
            selectUnit(animSetIndex);
            return true;
        } else {
            return false;
        }
    }

    public boolean isValidIndex(int animSetIndex) {
        return animSetIndex >= 0 && animSetIndex < GameConfig.animSet.maps.size();
    }


    public FluentList<BoardCell> getIdleUnits() {
        return getAllUnits().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean map(BoardCell level) {
                return level.state == 0;
            }
        });
    }


    public FluentList<BoardCell> getActiveUnits() {
        return getAllUnits().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean map(BoardCell level) {
                return level.state == 1;
            }
        });
    }

    public boolean locked;

    public boolean hintShown;
    public boolean soundOn;
}
