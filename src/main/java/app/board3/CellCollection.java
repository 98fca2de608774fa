/*
 * A FluentList of Tile that adds only a NativeLoader.init call at class initialization.
 */
package app.board3;

import app.board2.Tile;
import app.collect.FluentList;
import loader.NativeLoader;

public class CellCollection extends FluentList<Tile> {
    static {
        NativeLoader.init();
    }
}
