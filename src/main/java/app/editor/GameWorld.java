/*
 * Runs a level map editor that adds its parts as components on its node and holds the current map
 * as a list of MapGrid layers. It turns the layers' cell states into Map2 data that is saved as
 * JSON. start builds the interface, restores the map index from EditorPrefs and loads that map.
 * When a touch ends, the current map is rebuilt and all maps are written if their JSON changed. It
 * registers itself in GameConfig.editor, through which other components such as UnitManager reach
 * its panel and node.
 */
package app.editor;

import app.board.BoardCell;
import app.board.MoveCounterView;
import loader.NativeLoader;
import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.component.Component;
import com.badlogic.gdx.files.FileHandle;
import func.Mapper;
import app.model2.Layer;
import app.model2.Map2;
import app.model2.Row;
import app.model2.Atlas;
import app.prefs.EditorPrefs;
import app.scene.Node;
import app.ui.TouchToggle;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import actions2.ScaleAction;
import app.countdown.Countdown;
import math.Vector2;
import game.GameRuntime;
import game.Palette;
import game.TimeUtils;

@SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef"})
public class GameWorld extends Component<GameWorld> {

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

    /**
     * Runs once, when the editor is made: its parts are added to its node, and onStart then
     * finds them.
     */
    @Override
    public void onCreate() {
        // Set before any part is added, so parts can reach this editor through GameConfig.editor.
        GameConfig.editor = this;
        // root is the layer on this node; addGroup, addLayer and newLayer all add under it.
        root = addComponent(EditorLayer.class);
        addComponent(MapScreen.class);
        addComponent(LayerNavigator.class);
        addComponent(GameActions.class);
        addComponent(RenderController.class);
        addComponent(ButtonPanel.class);
        addComponent(PlacementController.class);
        addComponent(CellUpdater.class);
        addComponent(CellGroups.class);
        addComponent(TouchToggle.class);
        // Called here so the fields are filled at once; getOrAddComponent then finds the parts
        // just added instead of making new ones.
        onStart();
    }

    @Override
    public void onStart() {
        GameConfig.editor = this;
        mapScreen = getOrAddComponent(MapScreen.class);
        layerNavigator = getOrAddComponent(LayerNavigator.class);
        gameActions = getOrAddComponent(GameActions.class);
        renderController = getOrAddComponent(RenderController.class);
        buttonPanel = getOrAddComponent(ButtonPanel.class);
        placementController = getOrAddComponent(PlacementController.class);
        cellUpdater = getOrAddComponent(CellUpdater.class);
        cellGroups = getOrAddComponent(CellGroups.class);
    }

    @Override
    public void onUpdate() {
        // Example: 9 on cells show 9 and 3 in Palette.VALID, while 7 show 7 and 7/3 rounded to one
        // place in Palette.INVALID. Any exception, such as numLabel not yet being set, is
        // swallowed and the label is left as it was.
        try {
            int count = getTotalCount();
            numLabel.setText(count + " " +
                    TimeUtils.round(count / 3.0F, 1)).
                    setColor(count % 3 == 0 ? Palette.VALID : Palette.INVALID);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onFinish() {

    }

    // Sums countOnCells over every layer, giving 0 when there are none.
    public int getTotalCount() {
        int total = 0;
        for (MapGrid grid : layers) {
            total += grid.countOnCells();
        }
        return total;
    }

    // Gives the same cells, in the same order, as getOnCells: those with state 1, layer by layer,
    // through each grid's flattened rows.
    public FluentList<BoardCell> collectOnCells() {
        FluentList<BoardCell> onCells = new FluentList<>();
        for (MapGrid grid : layers) {
            for (BoardCell cell : grid.flattenRows()) {
                if (cell.state == 1) {
                    onCells.add(cell);
                }
            }
        }
        return onCells;
    }

    // No range check here; trySelectMap guards the index first.
    public final void selectMap(int index) {
        mapCounter.setMapIndex(index);
        loadMap();
    }

    public Node cameraNode;
    // Grids of the current map, layer 0 first; counting, saving and layout all walk this order.
    public FluentList<MapGrid> layers = new FluentList<MapGrid>();

    public FluentList<BoardCell> getAllCells() {
        FluentList<BoardCell> all = new FluentList<>();
        for (MapGrid grid : layers) {
            for (BoardCell cell : grid.flattenRows()) {
                all.add(cell);
            }
        }
        return all;
    }

    public MoveCounterView mapCounter;
    public Node helpNode;
    public Node hintNode;
    public boolean painting = false;
    public ImageNode lowerImage;
    public ImageNode upperImage;
    public boolean tutorialDone;
    public boolean autoSaveEnabled;
    public boolean debugMode;
    public TextNode numLabel;


    public EditorPrefs state = new EditorPrefs();

    public boolean touching;
    public boolean paused;


    // Makes one Layer per grid, one Row per grid row and one column value per cell state, in list
    // order. For example, two layers of 3 rows by 4 cells give 2 layers of 3 rows holding 4 values
    // each.
    public final Map2 buildMap() {
        Map2 save = new Map2();
        for (MapGrid grid : layers) {
            Layer layer = new Layer();
            save.layers.add(layer);
            for (FluentList<BoardCell> row : grid.rows) {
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
        mapScreen.buildInterface();
        layerNavigator.onBuild();
        buttonPanel.createButtons();
        state.parseDump();
        // If the saved step is out of range, it falls back to the last map and tries again. With
        // no maps the step becomes -1, and neither try loads a map.
        if (!trySelectMap(state.value.step)) {
            state.value.step = GameConfig.levelMaps.maps.size() - 1;
        }
        trySelectMap(state.value.step);
        // The first task marks a touch as held; the second ends it, ends any paint stroke and
        // saves; the third does nothing.
        getOrAddComponent(TouchToggle.class).setCallbacks(new Task() {
            @Override
            public void execute() {
                touching = true;
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        }, new Task() {
            @Override
            public void execute() {
                touching = false;
                painting = false;
                saveMaps();

            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        }, new Task() {
            @Override
            public void execute() {
            }

            @Override
            public Runnable asRunnable() {
                return RunnableFactory.toRunnable(this);
            }
        }).enable();
        return this;
    }

    // The JSON last written; saveMaps writes only when new data differs from it, so touches that
    // change nothing skip the file write.
    public String lastSaved = null;

    // Rebuilds the view and menu for the selected map, goes to layer 0, clears
    // renderController.playing and shows the editing buttons instead of the simulation ones.
    public void loadMap() {
        mapScreen.refreshView();
        layerNavigator.refreshMenu();
        layerNavigator.indexSetter.accept(0);
        renderController.playing = false;
        uiLayer.setActive(true);
        buttonLayer.setActive(false);
    }

    public void refreshLayers() {
        for (MapGrid grid : layers) {
            grid.refreshCells();
        }
    }

    public void raiseLayers() {
        // Walks a reversed copy, leaving layers in order; sending each grid to the front in turn
        // leaves layer 0 frontmost.
        for (MapGrid grid : layers.copy().reverse()) {
            grid.owner.sendToFront();
        }
    }

    public void layoutLayers() {
        // Layers are raised from the last to the first, so layer 0, the top one, is drawn in front.
        for (MapGrid grid : layers.copy().reverse()) {
            grid.layoutCells();
        }

        // Shrink the view so the last layer fits into 5.8 x 7.5 units.
        float zoomX = layers.last().columnCount() > 5.8F ? 5.8F / layers.last().columnCount() : 1.0F;
        float zoomY = layers.last().rowCount() > 7.5F ? 7.5F / layers.last().rowCount() : 1.0F;

        // Animates the panel's node from its current scale to (zoomX, zoomY) rather than setting
        // the scale at once.
        new Countdown().start(GameConfig.editor.panel.owner, new ScaleAction().setup(GameConfig.editor.panel.owner,
                new Vector2(GameConfig.editor.panel.owner.core.getScaleX(), GameConfig.editor.panel.owner.core.getScaleY()), new Vector2(zoomX, zoomY)), 0.75F, false);
    }


    public void saveMaps() {
        // While a play-test runs nothing is saved, so simulated changes stay out of the stored
        // maps.
        if (renderController.playing) {
            return;
        }
        // The current map's slot is replaced by a fresh snapshot before all maps are serialized
        // together.
        GameConfig.levelMaps.maps.set(mapCounter.getMapIndex(), buildMap());
        String data = Atlas.mapsSchema.toJson(GameConfig.levelMaps);
        if (TimeUtils.differ(lastSaved, data)) {
            GameRuntime.writeDebugFile(GameRuntime.openExternalFile(Atlas.FILE_NAME), data);
            lastSaved = data;
            TimeUtils.log("saving");
        }
    }

    public boolean trySelectMap(int mapIndex) {
        if (isValidIndex(mapIndex)) {
            selectMap(mapIndex);
            return true;
        } else {
            return false;
        }
    }

    public boolean isValidIndex(int mapIndex) {
        // With 3 maps, indexes 0 to 2 are valid; -1 and 3 are not.
        return mapIndex >= 0 && mapIndex < GameConfig.levelMaps.maps.size();
    }


    public FluentList<BoardCell> getOffCells() {
        return getAllCells().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell cell) {
                return cell.state == 0;
            }
        });
    }


    public FluentList<BoardCell> getOnCells() {
        return getAllCells().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell cell) {
                return cell.state == 1;
            }
        });
    }

    public boolean locked;

    public boolean hintShown;
    public boolean soundOn;

    // The editor's layers: the grid panel (gridLayer holds the layers' cells, trayPanel the
    // simulated tray), the editing buttons (uiLayer) and the simulation buttons (buttonLayer),
    // all under root, the layer on the editor's own node.
    public EditorLayer root, panel, gridLayer, trayPanel, uiLayer, buttonLayer;
    // The simulated tray, on trayPanel (PlacementController.tray is the same one).
    public UnitManager tray;
    // The value a paint stroke gives the cells it passes (set by the stroke's first cell).
    public boolean strokeValue;
    // Symmetric painting: Ver, Hor, Xeo, bi2, bi4, bi8 (bi2/bi4/bi8 exclude each other).
    public boolean mirrorRows, mirrorColumns, mirrorBoth, rotateHalf, rotateQuarter, mirrorAll;

    /** Leaves the editor: its node goes, with everything on it. */
    @Override
    public boolean remove() {
        // Always reports success after disposing the node.
        owner.dispose();
        return true;
    }

    /** A group (with a backing rectangle) on the editor's node. */
    public EditorLayer addGroup() {
        return root.addGroup();
    }

    /** A layer on the editor's node. */
    public EditorLayer addLayer() {
        return root.addLayer();
    }

    /** Another layer on the editor's node. */
    public EditorLayer newLayer() {
        return root.addLayer();
    }
}
