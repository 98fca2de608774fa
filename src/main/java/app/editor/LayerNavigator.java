package app.editor;

import app.board.BoardCell;
import app.callbacks.Action;
import app.callbacks.Consumer;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.ui.Widget;
import app.ui.button.ButtonNode;
import app.ui.graphic.TextNode;
import game.GameGlobals;
import game.Palette;
import game.TimeUtils;
import loader.NativeLoader;

/**
 * Layer selector: "+lay" and "-lay" buttons plus a row of buttons that step through and pick
 * layers. A selectedIndex of -1 means no layer is selected.
 */
public class LayerNavigator extends Widget<LayerNavigator> {
  public FluentList<ButtonNode> navButtons;
  public ButtonNode prevLabel, nextLabel;
  public int selectedIndex;
  public boolean layerSelected;

  static {
    NativeLoader.init();
  }

  public LayerNavigator() {
    navButtons = new FluentList<>();
  }

  @Override
  public void onInit() {}

  @Override
  public void onBuild() {
    // prevLabel runs addLayerCallback and shows "+lay" on the right. nextLabel removes a layer and
    // shows "-lay" on the left.
    prevLabel = GameConfig.soundBank.uiLayer.addTextureButton(GameGlobals.buttonTexture, addLayerCallback).build();
    nextLabel = GameConfig.soundBank.uiLayer.addTextureButton(GameGlobals.buttonTexture, removeLayerCallback).build();

    (nextLabel.getLabel().setScale(2).setTextScale(0.5f).setText("-lay")).setColor(Palette.transparentPaintColor).alignLeft(40, -350);
    (prevLabel.getLabel().setScale(2).setTextScale(0.5f).setText("+lay")).setColor(Palette.transparentPaintColor).alignRight(40, -350);
  }
  
  /**
   * Clears the selection and hides every layer. Nothing is shown again until indexSetter picks a
   * layer.
   */
  public void resetSelection() {
    selectedIndex = -1;
    refreshSelection();
    GameConfig.soundBank.updateSelection();
  }
  

  /**
   * Buttons go in the order "<", ".", one per layer index, then ">", so n layers give n + 3
   * buttons spread 30 apart by index. They are kept in navButtons so clearLayers can remove them;
   * calling this again without clearing adds duplicates.
   */
  public void rebuildMenu() {
    
    ButtonNode upButton = GameConfig.soundBank.uiLayer.addTextureButton(GameGlobals.buttonTexture, prevCallback).build();
    ((TextNode) (upButton.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText("<")).setColor(Palette.transparentPaintColor)).setY(-400);
    navButtons.add(upButton);

    ButtonNode layerOptionButton = GameConfig.soundBank.uiLayer.addTextureButton(GameGlobals.buttonTexture, upCallback).build();
    ((TextNode) layerOptionButton.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText(".").setColor(Palette.transparentPaintColor)).setY(-400);
    navButtons.add(layerOptionButton);

    for ( IndexedValue<MapGrid> layer : GameConfig.soundBank.layers.withIndex() ) {

      // Each layer button selects its own index through indexSetter.
      ButtonNode layerOptionButton1 = GameConfig.soundBank.uiLayer.addTextureButton(GameGlobals.buttonTexture, indexSetter.bind(layer.index)).build();

      ((TextNode) (layerOptionButton1.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText(layer.index).setColor(Palette.transparentPaintColor))).setY(-400);
      navButtons.add(layerOptionButton1);
    }
    ButtonNode layerOptionButton2 = GameConfig.soundBank.uiLayer.addTextureButton(GameGlobals.buttonTexture, nextCallback).build();

    ((TextNode) (layerOptionButton2.getLabel().setScale(1.5f).setWidthScale(1.4f).setTextScale(0.5f).setText(">").setColor(Palette.transparentPaintColor))).setY(-400);
    navButtons.add(layerOptionButton2);

    for ( IndexedValue<ButtonNode> button : navButtons.withIndex() ) {
      button.value.setX(TimeUtils.spread(button.index, 30, button.total));
    }

  }

  public void refreshSelection() {
    for ( MapGrid layer : GameConfig.soundBank.layers ) {
      layer.hideCells();
    }
  }

  public void showSelected() {
    if ( selectedIndex == -1 ) return;
    GameConfig.soundBank.layers.get( selectedIndex ).showCells();
  }

  // removes all navigation buttons and builds the menu again
  public void clearLayers() {
    for ( IndexedValue<ButtonNode> entry : navButtons.withIndex() ) {
      entry.value.remove();
    }
    navButtons.clear();
    rebuildMenu();
  }

  public boolean isCurrent( MapGrid layer ) {
    return GameConfig.soundBank.layers.indexOf( layer ) == selectedIndex;
  }

  /**
   * Positive when the layer lies before the selection: with 3 selected, layer 1 gives 2.
   */
  public int distanceFrom( MapGrid layer ) {
    return selectedIndex - GameConfig.soundBank.layers.indexOf( layer );
  }

  public boolean isBefore( MapGrid layer ) {
    return GameConfig.soundBank.layers.indexOf( layer ) < selectedIndex;
  }
  
  /**
   * Before the last layer this only moves the selection forward. At the last layer it adds a new
   * one, which needs at least one existing layer.
   */
  public Action addLayerCallback = new Action() {
    @Override
    public void run() {
      if ( selectedIndex < GameConfig.soundBank.layers.size() - 1 ) {
        indexSetter.accept( selectedIndex + 1 );
      } else {

        int height = GameConfig.soundBank.layers.last().rows.size();
        int width = GameConfig.soundBank.layers.last().rows.first().size();
        
        MapGrid mc = GameConfig.soundBank.gridLayer.spawn( MapGrid.class );

        GameConfig.soundBank.layers.add( mc );

        // The new grid is one row and one column larger than the last layer, and every cell has
        // value 0: 4 rows of 5 become 5 rows of 6.
        mc.rows.setSize( height + 1 );

        for ( int rowIndex : TimeUtils.range( height + 1 ) ) {

          FluentList<BoardCell> row = new FluentList<>();

          row.setSize( width + 1 );

          mc.rows.set( rowIndex, row );

          for ( int colIndex : TimeUtils.range( width + 1 ) ) {
            row.set( colIndex, mc.createCell( row, 0 ) );
          }
        }

        // The menu is rebuilt so the new layer has its button before it is selected.
        clearLayers();

        GameConfig.soundBank.layoutLayers();
        GameConfig.soundBank.refreshLayers();
        GameConfig.soundBank.updateSelection();
        
        GameConfig.soundBank.actions.check.run();

        indexSetter.accept( GameConfig.soundBank.layers.size() - 1 );
      }
    }
  };

  public Action prevCallback = new Action() {
    @Override
    public void run() {

      // Stepping past either end is left to the isValidIndex check in indexSetter, which changes
      // nothing when the check fails.
      indexSetter.accept( selectedIndex - 1 );
    }
  };
  
  public Action removeLayerCallback = new Action() {
    @Override
    public void run() {
      // Removes only when more than two layers exist, so this action never leaves fewer than two.
      if ( GameConfig.soundBank.layers.size() > 2 ) {
       
        // The last grid leaves layers and its cells are destroyed.
        GameConfig.soundBank.layers.removeLast().tickCells();
        clearLayers();
        
        GameConfig.soundBank.layoutLayers();
        GameConfig.soundBank.refreshLayers();
        GameConfig.soundBank.updateSelection();
        
        GameConfig.soundBank.actions.check.run();

        // Selects the new last layer: from 4 layers, 3 remain and index 2 is chosen.
        indexSetter.accept( GameConfig.soundBank.layers.last().layerCount() );
        
      }
    }
  };

  public Action upCallback = new Action() {
    @Override
    public void run() {

      resetSelection();
    }
  };

  public Action nextCallback = new Action() {
    @Override
    public void run() {

      indexSetter.accept( selectedIndex + 1 );
    }
  };

  public Consumer<Integer> indexSetter = new Consumer<Integer>() {
    @Override
    public void accept( Integer index ) {

      // Hides every layer and then shows the chosen one, so only the selected layer is visible.
      if ( GameConfig.soundBank.layers.isValidIndex( index ) ) {

        selectedIndex = index;
        refreshSelection();
        showSelected();

        GameConfig.soundBank.updateSelection();
        GameConfig.soundBank.actions.check.run();
      }
    }
  };

}
