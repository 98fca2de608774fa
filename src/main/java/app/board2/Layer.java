package app.board2;

import app.board3.BoardCell;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import loader.NativeLoader;
import app.component.Component;

public class Layer extends Component<Layer> {

    public FluentList<FluentList<Tile>> rows = new FluentList<FluentList<Tile>>();

    static {
        NativeLoader.load();
    }

    /**
     * In GameBoard.layers, the layer above sits at the next lower index, so index 0 has no layer
     * above.
     */
    public Layer getLayerAbove() {
        if (isTopLayer()) 
          throw new RuntimeException("Layer0 doesn't have above layer");
        
        return GameConfig.levelController.layers.get(GameConfig.levelController.layers.indexOf(this) - 1);
      }
        
      public int countItems() {
        int count = 0;
        for (FluentList<Tile> row :  rows) {
          for (Tile tile : row) {
            count += tile.hasItem() ? 1 : 0;
          }
        }
        
        return count;
      }
      
      public FluentList<BoardCell> getItems() {
        FluentList<BoardCell> array = new FluentList<BoardCell>();
        for (FluentList<Tile> row : rows) {
          for (Tile tile : row) {
            if (tile.hasItem())
              array.add(tile.item);
          }
        }
        
        return array;
      }

      /**
       * Finds the highest column that holds an item in any row, as an offset from the center.
       * Width 5 gives 2.0 for column 4; with no items the result is -3.0.
       */
      public float getMaxColumnOffset() {
        int index = -1;
        for (int i = rows.first().size() - 1; i >= 0; i--) {
          boolean hasItems = false;
          for (FluentList<Tile> row : rows) {
            if (row.get(i).hasItem()) {
              hasItems = true;
              break;
            }
          }
          
          if (hasItems) {
            index = i;
            break;
          }
        }
        
        return index - (columnCount() - 1) / 2.0f;
      }
      
      /**
       * Uses the same centering from the lowest occupied column; width 4 and column 0 give
       * -1.5.
       */
      public float getMinColumnOffset() {
        int index = -1;
        for (int i = 0; i < rows.first().size(); i++) {
          boolean hasItems = false;
          
          for (FluentList<Tile> row : rows) {
            if (row.get(i).hasItem()) {
              hasItems = true;
              break;
            }
          }
          
          if (hasItems) {
            index = i;
            break;
          }
        }
        
        return index - (columnCount() - 1) / 2.0f;
      }

      /**
       * Centered by height instead: height 4 and row index 3 give 1.5; with no items the result
       * is -2.5.
       */
      public float getMinRowOffset() {
        int index = -1;
        for (IndexedValue<FluentList<Tile>> row : rows.enumerate()) {
          boolean hasItems = false;
          for (Tile tile : row.value) {
            if (tile.hasItem()) {
              hasItems = true;
              break;
            }
          }
          
          if (hasItems) {
            index = row.index;
            break;
          }
        }
        
        return index - (rowCount() - 1) / 2.0f;
      }
      
      public float getMaxRowOffset() {
        int index = -1;
        
        for (IndexedValue<FluentList<Tile>> row : rows.enumerateReverse()) {
          boolean hasItems = false;
          for (Tile tile : row.value) {
            if (tile.hasItem()) {
              hasItems = true;
              break;
            }
          }
          
          if (hasItems) {
            index = row.index;
            break;
          }
        }
        
        return index - (rowCount() - 1) / 2.0f;
    }

    /**
     * y selects the row and x the tile within it.
     */
    public Tile getTile(int x, int y) {
        return rows.get(y).get(x);
    }

    public boolean isTopLayer() {
        return getLayerIndex() == 0;
    }

    public boolean isInBounds(int x, int y) {
        return x >= 0 && x < columnCount()
                && y >= 0 && y < rowCount();
    }

    public int getLayerIndex() {
        return GameConfig.levelController.layers.indexOf(this);
    }

    /**
     * Taken from the first row, so all rows are taken to be the same length and a layer
     * needs at least one row.
     */
    public int columnCount() {
      return rows.first().size();
    }
    
    public int rowCount() {
      return rows.size();
    }
}
