/*
 * Builds the editor screen and loads a stored map into editable grids. buildInterface creates the
 * panel, the grid and tray containers, the UI layer and the buttons, each wired to a task from
 * GameConfig.editor.gameActions or to backAction. refreshView clears the grids, the layer list,
 * the tray and any pending placement countdown, then calls rebuildCells. rebuildCells turns each
 * stored layer of the map picked by mapCounter into a MapGrid of BoardCells. Every container, grid
 * and counter it creates is stored on GameConfig.editor and shared from there.
 */
package app.editor;

import app.board.BoardCell;
import app.board.MoveCounterView;
import app.callbacks.Action;
import app.callbacks.Task;
import actions2.AlphaAction;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.model2.Layer;
import app.model2.Row;
import app.component.Component;
import app.ui.graphic.TextNode;
import game.GameGlobals;
import game.Palette;
import game.TimeUtils;
import loader.NativeLoader;

public class MapScreen extends Component<MapScreen> {
  /**
   * Labels of the toggle and Check buttons, kept after buildInterface returns; the other buttons'
   * labels are not stored in this class.
   */
  public TextNode verButton, horButton, xeoButton, bi2Button, bi4Button, bi8Button, checkButton;

  static {
    NativeLoader.init();
  }

  /**
   * Shared layout sizes in the same units as the bounds and offsets below. panelWidth adds the top
   * inset to 100, so an inset of 40 gives 140.
   */
  public static float panelWidth = TimeUtils.topInset() + 100,
      buttonSize = 100,
      halfWidth = 50,
      halfHeight = 50,
      sideMargin = 100,
      cellWidth = 100,
      cellHeight = 100;

  /**
   * Builds the editor panel and all its controls. It must run before refreshView, which reads
   * the tray and the gridLayer set up here.
   */
  public void buildInterface() {

    // panel is created first because gridLayer and trayPanel are added to it, and trayPanel reads
    // its width. The panel itself takes no touches.
    GameConfig.editor.panel = GameConfig.editor.addGroup().setBounds(halfWidth, halfHeight, panelWidth, buttonSize).setColor(Palette.innerPaintColor).setTouchable(false);
    // gridLayer starts fully transparent, and its fourth bound is sideMargin + 20, which is 120.
    // Grids are spawned on it by rebuildCells and by the add-layer task.
    GameConfig.editor.gridLayer = GameConfig.editor.panel.addGroup().setBounds(0, 0, 0, sideMargin + 20).setColor(Palette.outerPaintColor).setAlpha(0).addLayer();
    // trayPanel is narrower than the panel by sideMargin: a panel width of 140 gives 40.
    GameConfig.editor.trayPanel = GameConfig.editor.panel.addGroup().setBounds(0, 0, GameConfig.editor.panel.getBounds().width - sideMargin, 0).setColor(Palette.borderPaintColor).setAlpha(0);
    // uiLayer hangs off the editor itself rather than off the panel, and every button and label
    // below is created on it.
    GameConfig.editor.uiLayer = GameConfig.editor.addLayer();
    GameConfig.editor.panel.setAlpha(0.2f);
    GameConfig.editor.trayPanel.setAlpha(0);

    // refreshView reaches the tray, so it is attached to trayPanel here, before any map
    // is loaded.
    GameConfig.editor.tray = GameConfig.editor.trayPanel.attach(UnitManager.class);
    // The placement controller gets the same tray reference, so the clears in refreshView act on
    // the tray it uses.
    GameConfig.editor.placementController.tray = GameConfig.editor.tray;

    // The offset adds the top inset so the back button stays below it. Pressing it runs
    // backAction.
    GameConfig.editor.uiLayer.addButton(backAction).build().getLabel().setScale(2).alignTopLeft(30, TimeUtils.topInset() + 30).setTextScale(0.5f).setText("back").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    // Each side gets an add and a remove button at offsets 30 and -30 along the same edge. The top
    // pair also adds the top inset, as the back button does.
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.addColumnLeftAction).build().getLabel().setScale(2).alignLeft(25, 30).setTextScale(0.5f).setText("+col").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.removeColumnLeftAction).build().getLabel().setScale(2).alignLeft(25, -30).setTextScale(0.5f).setText("-col").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.addColumnRightAction).build().getLabel().setScale(2).alignRight(25, 30).setTextScale(0.5f).setText("+col").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.removeColumnRightAction).build().getLabel().setScale(2).alignRight(25, -30).setTextScale(0.5f).setText("-col").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.addRowTopAction).build().getLabel().setScale(2).alignTop(30, TimeUtils.topInset() + 25).setTextScale(0.5f).setText("+row").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.removeRowTopAction).build().getLabel().setScale(2).alignTop(-30, TimeUtils.topInset() + 25).setTextScale(0.5f).setText("-row").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.addRowBottomAction).build().getLabel().setScale(2).alignBottom(30, 300).setTextScale(0.5f).setText("+row").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.removeRowBottomAction).build().getLabel().setScale(2).alignBottom(-30, 300).setTextScale(0.5f).setText("-row").setColor(Palette.transparentPaintColor).setOutline(1.5f);

    // "Map:" and the counter share offset 180, and "Num:" with numLabel sits at 160 in the same
    // left column.
    GameConfig.editor.uiLayer.addLabel("Map:").getNode().alignBottomLeft(20, 180).setTextScale(.3f).setOutline(1.5f);
    // mapCounter starts at 100. rebuildCells uses its value as the index into levelMaps.maps.
    GameConfig.editor.mapCounter = new MoveCounterView(GameConfig.editor.uiLayer.addLabel("100").getNode().alignBottomLeft(70, 180).setTextScale(.4f).setOutline(1.5f));
    // Both arrows use mapSelector, bound once with -1 and once with 1, so each press passes that
    // fixed step.
    GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, GameConfig.editor.gameActions.mapSelector.toTask(-1)).build().getLabel().setScale(1.5f).alignBottomLeft(180, 180).setTextScale(0.3f).setText("<").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, GameConfig.editor.gameActions.mapSelector.toTask(1)).build().getLabel().setScale(1.5f).alignBottomLeft(210, 180).setTextScale(0.3f).setText(">").setColor(Palette.transparentPaintColor).setOutline(1.5f);

    // A second Go to button, made with addButton further down, runs the same goToMapAction.
    GameConfig.editor.uiLayer.addCustomButton(GameGlobals.pixelSprite, GameConfig.editor.gameActions.goToMapAction, null).build().getLabel().setScale(1.5f).setWidthScale(3.5f).alignBottomLeft(420, 180).setTextScale(0.3f).setText("Go to").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.newMapAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomLeft(60, 130).setTextScale(0.3f).setText("NewMap").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.removeMapAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomLeft(160, 130).setTextScale(0.3f).setText("Remove").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.toggleTintAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(60, 130).setTextScale(0.3f).setText("Toggle").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    // The right side lines up in rows from the bottom: Toggle, Ver, Hor and Xeo share offset 130
    // at 60, 160, 260 and 360.
    verButton = GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.toggleVerticalAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(160, 130).setTextScale(0.3f).setText("Ver").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    horButton = GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.toggleHorizontalAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(260, 130).setTextScale(0.3f).setText("Hor").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    xeoButton = GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.toggleXeoAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(360, 130).setTextScale(0.3f).setText("Xeo").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    // The three bi buttons form the row at 100, under Ver, Hor and Xeo.
    bi2Button = GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.toggleHalfTurnAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(160, 100).setTextScale(0.3f).setText("bi2").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    bi4Button = GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.toggleQuarterTurnAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(260, 100).setTextScale(0.3f).setText("bi4").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    bi8Button = GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.toggleMirrorAllAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(360, 100).setTextScale(0.3f).setText("bi8").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    // Check, AutoCell and AutoRemove share row 70, and PrintMap sits alone at 40.
    checkButton = GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.checkAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(160, 70).setTextScale(0.3f).setText("Check").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.autoCellAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(60, 70).setTextScale(0.3f).setText("AutoCell").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.autoRemoveAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(260, 70).setTextScale(0.3f).setText("AutoRemove").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.shareAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomRight(60, 40).setTextScale(0.3f).setText("PrintMap").setColor(Palette.transparentPaintColor).setOutline(1.5f);

    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.goToMapAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomLeft(60, 100).setTextScale(0.3f).setText("Go to").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.refreshAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomLeft(160, 100).setTextScale(0.3f).setText("Refresh").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    // Play, Fast and Slow sit at 70 and 40 in the left columns at 60 and 160.
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.playAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomLeft(60, 70).setTextScale(0.3f).setText("Play").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.fastAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomLeft(60, 40).setTextScale(0.3f).setText("Fast").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addButton(GameConfig.editor.gameActions.slowAction).build().getLabel().setMinWidth(200).setScale(1.5f).alignBottomLeft(160, 40).setTextScale(0.3f).setText("Slow").setColor(Palette.transparentPaintColor).setOutline(1.5f);
    GameConfig.editor.uiLayer.addLabel("Num:").getNode().alignBottomLeft(20, 160).setTextScale(.3f).setOutline(1.5f);
    // numLabel starts at "100" and is stored on the editor, like mapCounter.
    GameConfig.editor.numLabel = GameConfig.editor.uiLayer.addLabel("100").getNode().alignBottomLeft(70, 160).setTextScale(.4f).setOutline(1.5f);

  }

  /**
   * Leaves the editor: it is removed first, then the other screen's show action runs.
   */
  public Task backAction = new Task() {
    @Override
    public void execute() {
      GameConfig.editor.remove();
      GameConfig.mainMenuModule.showAction.execute();
    }
  };

  /**
   * Drops every grid and tray cell before rebuilding, so grids from the previous map are not left
   * in layers or on screen.
   */
  public void refreshView() {
    // The gridLayer children and the layers list are cleared together so that they stay in step;
    // rebuildCells refills both.
    GameConfig.editor.gridLayer.clearChildren();
    GameConfig.editor.layers.clear();

    // The tray's nodes, its cell list and its positions are all cleared, so no cell from the
    // old map survives.
    GameConfig.editor.tray.reset();
    GameConfig.editor.tray.cells.clear();
    GameConfig.editor.tray.positions.clear();

    // A countdown still pending on the placement controller is destroyed at once. The null and
    // destroyed checks skip this when there is no countdown or it is already destroyed.
    Countdown countdown = GameConfig.editor.placementController.pendingTask;
    if ( countdown != null && !countdown.destroyed ) countdown.destroyImmediately();

    rebuildCells();
  }

  public void rebuildCells() {

    // The map is chosen by mapCounter's index into levelMaps.maps, and its layers become grids in
    // the same order, so layer i of the map ends up at index i of editor.layers.
    for ( Layer layer : GameConfig.levelMaps.maps.get( GameConfig.editor.mapCounter.getMapIndex() ).layers ) {

      MapGrid grid = GameConfig.editor.gridLayer.spawn( MapGrid.class );

      // Adding the grid to layers before creating its cells lets the isCurrent check in createCell
      // find its index. Cells of the grid at the current selectedIndex get no disableTouch call,
      // and cells of every other grid do.
      GameConfig.editor.layers.add( grid );

      // Rows and columns are sized before filling so that set can place cells by index: a stored
      // layer of 3 rows of 4 values gives 3 lists of 4 cells, 12 in all.
      grid.rows.setSize( layer.rows.size() );

      for ( IndexedValue<Row> row : layer.rows.enumerate() ) {

        FluentList<BoardCell> cols = new FluentList<>();

        cols.setSize( row.value.cols.size() );

        grid.rows.set( row.index, cols );

        for ( IndexedValue<Integer> entry : row.value.cols.enumerate() ) {

          // Each stored integer becomes the new cell's state.
          BoardCell cell = grid.createCell( cols, entry.value );

          // Every loaded cell fades in, from alpha 0 to 1 in 0.5 s.
          new Countdown().start( cell.owner, new AlphaAction().setup( cell.owner, 0, 1 ), .5f, false );

          cols.set( entry.index, cell );
        }
      }

    }

    // Layout and refresh run once, after every grid of the map is built.
    GameConfig.editor.layoutLayers();
    GameConfig.editor.refreshLayers();
  }

}
