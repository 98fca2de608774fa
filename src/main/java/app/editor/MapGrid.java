package app.editor;

import app.board.BoardCell;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.component.Component;
import game.TimeUtils;
import loader.NativeLoader;

/**
 * One editor layer. In rows, the outer index is the row and the inner index is the column.
 */
public class MapGrid extends Component<MapGrid> {
  public FluentList<FluentList<BoardCell>> rows;
  public int pictureIndex;

  static {
    NativeLoader.init();
  }

  public MapGrid() {
    rows = new FluentList<>();
  }

  /**
   * Returns the grid just before this one in layers, or null when this grid is first.
   */
  public MapGrid getLayerAbove() {
    if ( isTopLayer() ) return null;
    return GameConfig.editor.layers.get( getLayerIndex() - 1 );
  }

  @Override
  public void onCreate() {
    pictureIndex = GameConfig.tileCatalog.randomIndex();
  }

  /**
   * Prepends a value-0 cell to every row, which adds one column on the left.
   */
  public void addColumnLeft() {
    for ( FluentList<BoardCell> row : rows ) {
      row.addFirst( createCell( row, newCellState() ) );
    }
  }

  public final int newCellState() {
    return 0;
  }

  /**
   * Appends a value-0 cell to every row, which adds one column on the right.
   */
  public void addColumnRight() {
    for ( IndexedValue<FluentList<BoardCell>> entry : rows.enumerate() ) {
      entry.value.add( createCell( entry.value, newCellState() ) );
    }
  }

  /**
   * The width comes from rows.last(), read after the new row is inserted. If rows was empty, that
   * is the new row itself and no cells are added.
   */
  public void addRowTop() {
    FluentList<BoardCell> row = new FluentList<>();
    rows.addFirst( row );
    for ( int i : TimeUtils.range( rows.last().size() ) ) {
      row.add( createCell( row, newCellState() ) );
    }
  }

  public void addRowBottom() {
    FluentList<BoardCell> row = new FluentList<>();
    rows.add( row );
    for ( int i : TimeUtils.range( rows.first().size() ) ) {
      row.add( createCell( row, newCellState() ) );
    }
  }

  public BoardCell getCell( int x, int y ) {
    return rows.get( y ).get( x );
  }

  /**
   * Adds up cell values rather than counting cells, so cells with value 0 add nothing.
   */
  public int countOnCells() {
    int count = 0;
    for ( FluentList<BoardCell> row : rows ) {
      for ( BoardCell cell : row ) {
        count += cell.state;
      }
    }
    return count;
  }

  public boolean isTopLayer() {
    return getLayerIndex() == 0;
  }

  /**
   * The cell is spawned on the parent widget, not on this grid. It is tied to this grid and to row
   * row, with the given state. Only the selected layer's cells take touches.
   */
  public BoardCell createCell( FluentList<BoardCell> row, int state ) {
    BoardCell cell = owner.getParentNode().addChildWithComponent( BoardCell.class ).init( this, row, state );
    if ( !GameConfig.editor.layerNavigator.isCurrent( this ) ) cell.disableTouch();
    return cell;
  }

  public boolean isInBounds( int x, int y ) {
    return x >= 0 && x < columnCount() && y >= 0 && y < rowCount();
  }

  public FluentList<BoardCell> flattenRows() {
    FluentList<BoardCell> cells = new FluentList<>();
    for ( FluentList<BoardCell> row : rows ) {
      cells.addAll( row );
    }
    return cells;
  }

  /**
   * Destroys every cell but leaves the cells in rows.
   */
  public void destroyCells() {
    for ( FluentList<BoardCell> row : rows ) {
      for ( BoardCell cell : row ) {
        cell.destroy();
      }
    }
  }

  public void disableCells() {
    for ( FluentList<BoardCell> row : rows ) {
      for ( BoardCell cell : row ) {
        cell.disableTouch();
      }
    }
  }

  public void enableCells() {
    for ( FluentList<BoardCell> row : rows ) {
      for ( BoardCell cell : row ) {
        cell.enableTouch();
      }
    }
  }

  public void refreshCells() {
    for ( FluentList<BoardCell> row : rows ) {
      for ( BoardCell cell : row ) {
        cell.refreshSprite();
      }
    }
  }

  /**
   * Moves every cell to its place, then restacks the rows. The first row is raised last, so it
   * ends up above the others.
   */
  public void layoutCells() {
    for ( BoardCell cell : flattenRows() ) {
      cell.moveToPlace();
    }
    // rows are brought to the front from the last one to the first
    for ( FluentList<BoardCell> row : rows.copy().reverse() ) {
      for ( BoardCell cell : row ) {
        cell.owner.sendToFront();
      }
    }
  }

  /**
   * Removes and destroys the leftmost cell of every row. removeColumnRight does the same on the
   * right.
   */
  public void removeColumnLeft() {
    for ( FluentList<BoardCell> row : rows ) {
      row.removeFirst().destroy();
    }
  }

  public void removeColumnRight() {
    for ( FluentList<BoardCell> row : rows ) {
      row.removeLast().destroy();
    }
  }

  /**
   * Removes the top row and destroys its cells. removeRowBottom does the same for the bottom
   * row.
   */
  public void removeRowTop() {
    for ( BoardCell cell : rows.removeFirst() ) {
      cell.destroy();
    }
  }

  public void removeRowBottom() {
    for ( BoardCell cell : rows.removeLast() ) {
      cell.destroy();
    }
  }

  /**
   * Gives this grid's position in the shared layers list. isTopLayer and getLayerAbove depend on
   * it.
   */
  public int getLayerIndex() {
    return GameConfig.editor.layers.indexOf( this );
  }

  /**
   * The width is taken from the first row only, so rows are expected to have equal length.
   */
  public int columnCount() {
    return rows.first().size();
  }

  public int rowCount() {
    return rows.size();
  }
}
