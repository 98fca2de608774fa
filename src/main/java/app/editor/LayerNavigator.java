/*
 * Tracks which layer of GameConfig.editor.layers is being edited and builds the buttons that
 * change it. selectedIndex holds the chosen position, and -1 means none. Picking a layer goes
 * through indexSetter, which turns off touch on all layers, turns it back on for the chosen one,
 * refreshes the layers and runs checkAction. When the add and remove tasks change the list, they
 * work at its end, rebuild the navigation row through refreshMenu and then select the last layer.
 * onBuild creates the two layer buttons, and rebuildMenu or refreshMenu creates the navigation
 * row.
 */
package app.editor;

import app.board.BoardCell;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.component.Component;
import app.motion.Button;
import app.ui.graphic.TextNode;
import game.GameGlobals;
import game.Palette;
import game.TimeUtils;
import loader.NativeLoader;

public class LayerNavigator extends Component<LayerNavigator> {
  /**
   * Holds every button made by rebuildMenu, in left-to-right order, so that refreshMenu can remove
   * all of them.
   */
  public FluentList<EditorButton> navButtons;
  public EditorButton addLayerButton, removeLayerButton;
  /**
   * Position in GameConfig.editor.layers of the layer whose cells take touches; -1 means no layer
   * is selected.
   */
  public int selectedIndex;
  public boolean tintLayersAbove;

  static {
    NativeLoader.init();
  }

  public LayerNavigator() {
    navButtons = new FluentList<>();
  }

  @Override
  public void onCreate() {}

  public void onBuild() {
    // addLayerButton runs addLayerCallback and shows "+lay" on the right. removeLayerButton
    // removes a layer and shows "-lay" on the left.
    addLayerButton = GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, addLayerCallback).build();
    removeLayerButton = GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, removeLayerCallback).build();

    (removeLayerButton.getLabel().setScale(2).setTextScale(0.5f).setText("-lay")).setColor(Palette.transparentPaintColor).alignLeft(40, -350);
    (addLayerButton.getLabel().setScale(2).setTextScale(0.5f).setText("+lay")).setColor(Palette.transparentPaintColor).alignRight(40, -350);
  }
  
  /**
   * Clears the selection and takes touches from every layer. None takes touches again until
   * indexSetter picks a layer.
   */
  public void resetSelection() {
    selectedIndex = -1;
    disableLayers();
    GameConfig.editor.refreshLayers();
  }
  

  /**
   * Buttons go in the order "<", ".", one per layer index, then ">", so n layers give n + 3
   * buttons spread 30 apart by index. They are kept in navButtons so refreshMenu can remove them;
   * calling this again without clearing adds duplicates.
   */
  public void rebuildMenu() {
    
    EditorButton prevButton = GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, prevCallback).build();
    prevButton.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText("<").setColor(Palette.transparentPaintColor).setY(-400);
    navButtons.add(prevButton);

    EditorButton allButton = GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, showAllCallback).build();
    allButton.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText(".").setColor(Palette.transparentPaintColor).setY(-400);
    navButtons.add(allButton);

    for ( IndexedValue<MapGrid> layer : GameConfig.editor.layers.enumerate() ) {

      EditorButton layerButton = GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, indexSetter.toTask(layer.index)).build();

      layerButton.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText(layer.index).setColor(Palette.transparentPaintColor).setY(-400);
      navButtons.add(layerButton);
    }
    EditorButton nextButton = GameConfig.editor.uiLayer.addTextureButton(GameGlobals.pixelSprite, nextCallback).build();

    nextButton.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText(">").setColor(Palette.transparentPaintColor).setY(-400);
    navButtons.add(nextButton);

    for ( IndexedValue<EditorButton> button : navButtons.enumerate() ) {
      button.value.setX(TimeUtils.listPosition(button.index, 30, button.size));
    }

  }

  public void disableLayers() {
    for ( MapGrid layer : GameConfig.editor.layers ) {
      layer.disableCells();
    }
  }

  public void enableSelected() {
    // With no selection every layer stays disabled, and this check keeps get from being called
    // with -1.
    if ( selectedIndex == -1 ) return;
    GameConfig.editor.layers.get( selectedIndex ).enableCells();
  }

  // removes all navigation buttons and builds the menu again
  public void refreshMenu() {
    for ( IndexedValue<EditorButton> entry : navButtons.enumerate() ) {
      entry.value.remove();
    }
    navButtons.clear();
    rebuildMenu();
  }

  public boolean isCurrent( MapGrid layer ) {
    // Compares positions, not objects, so a layer is current only while its index in layers equals
    // selectedIndex.
    return GameConfig.editor.layers.indexOf( layer ) == selectedIndex;
  }

  public int distanceFrom( MapGrid layer ) {
    // Positive when the layer sits at a lower index than the selection: with selectedIndex 3, the
    // layer at index 1 gives 2 and the layer at index 4 gives -1.
    return selectedIndex - GameConfig.editor.layers.indexOf( layer );
  }

  public boolean isBefore( MapGrid layer ) {
    return GameConfig.editor.layers.indexOf( layer ) < selectedIndex;
  }
  
  public Task addLayerCallback = new Task() {
    @Override
    public void execute() {
      // When the selection is not on the last layer, "+lay" only moves it up by one. With no
      // selection (-1) and at least one layer, -1 is below size - 1, so it selects index 0.
      if ( selectedIndex < GameConfig.editor.layers.size() - 1 ) {
        indexSetter.accept( selectedIndex + 1 );
      } else {

        // The new grid is one row taller and one column wider than the current last layer, with
        // its width read from that layer's first row: a last layer of 3 rows by 4 columns gives 4
        // rows of 5 cells, all with state 0.
        int height = GameConfig.editor.layers.last().rows.size();
        int width = GameConfig.editor.layers.last().rows.first().size();
        
        MapGrid grid = GameConfig.editor.gridLayer.spawn( MapGrid.class );

        // The grid is added to layers before its cells are made, so the isCurrent check in
        // createCell finds its index. That index differs from selectedIndex, so each new cell
        // starts with touch off until indexSetter enables it below.
        GameConfig.editor.layers.add( grid );

        // The rows list and each row are sized first so that set can fill their slots by index.
        grid.rows.setSize( height + 1 );

        for ( int rowIndex : TimeUtils.range( height + 1 ) ) {

          FluentList<BoardCell> row = new FluentList<>();

          row.setSize( width + 1 );

          grid.rows.set( rowIndex, row );

          for ( int colIndex : TimeUtils.range( width + 1 ) ) {
            row.set( colIndex, grid.createCell( row, 0 ) );
          }
        }

        // Rebuilt so the menu gains a button for the new layer index.
        refreshMenu();

        GameConfig.editor.layoutLayers();
        GameConfig.editor.refreshLayers();
        GameConfig.editor.refreshLayers();
        
        GameConfig.editor.gameActions.checkAction.execute();

        // Selects the new grid, which is now last in the list.
        indexSetter.accept( GameConfig.editor.layers.size() - 1 );
      }
    }
  };

  public Task prevCallback = new Task() {
    @Override
    public void execute() {

      // Out-of-range values such as selectedIndex - 1 from the first layer still go to
      // indexSetter, which changes nothing when isValidIndex rejects them; nextCallback works the
      // same way past the last layer.
      indexSetter.accept( selectedIndex - 1 );
    }
  };
  
  public Task removeLayerCallback = new Task() {
    @Override
    public void execute() {
      // This task never takes the list below two layers: with 3 layers one is removed, and with 2
      // nothing happens.
      if ( GameConfig.editor.layers.size() > 2 ) {
       
        // Only the last layer is removed, whichever is selected. Its cells are destroyed one by
        // one because createCell spawns them on the parent widget, not inside the grid.
        GameConfig.editor.layers.removeLast().destroyCells();
        refreshMenu();
        
        GameConfig.editor.layoutLayers();
        GameConfig.editor.refreshLayers();
        GameConfig.editor.refreshLayers();
        
        GameConfig.editor.gameActions.checkAction.execute();

        // getLayerIndex of the new last grid is size - 1, so the selection moves to the last index
        // even if it was on a lower layer.
        indexSetter.accept( GameConfig.editor.layers.last().getLayerIndex() );
        
      }
    }
  };

  public Task showAllCallback = new Task() {
    @Override
    public void execute() {

      // Clears the selection, which leaves every layer without touch.
      resetSelection();
    }
  };

  public Task nextCallback = new Task() {
    @Override
    public void execute() {

      indexSetter.accept( selectedIndex + 1 );
    }
  };

  public Action<Integer> indexSetter = new Action<Integer>() {
    @Override
    public void accept( Integer index ) {

      // Disables every layer and then enables the chosen one, so only the selected layer takes
      // touches.
      if ( GameConfig.editor.layers.isValidIndex( index ) ) {

        selectedIndex = index;
        disableLayers();
        enableSelected();

        GameConfig.editor.refreshLayers();
        // checkAction runs after each successful selection change.
        GameConfig.editor.gameActions.checkAction.execute();
      }
    }
  };

}
