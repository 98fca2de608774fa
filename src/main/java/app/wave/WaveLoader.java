package app.wave;

import app.board2.Layer;
import app.board2.Tile;
import app.board3.BoardCell;
import app.board3.CellCollection;
import loader.NativeLoader;
import app.collect.FluentList;
import app.config.GameConfig;
import app.config.Theme;
import math.Vector2;
import app.model2.Map2;
import app.component.Component;
import game.GameRuntime;

/**
 * Loads a {@link Map2} into game layers and hands out picture numbers
 * to groups of three cells.
 */
public class WaveLoader extends Component<WaveLoader>
{
    static
    {
        NativeLoader.init();
    }

    public Map2 currentMap;
    public int groupCount;

    /**
     * Builds one board layer per layer of the map and fills it with
     * tiles, then lays the board out and places the bar, its shadow
     * and the counter.
     */
    public void loadMap(Map2 map)
    {
        this.currentMap = map;
        for (var levelLayer : map.layers)
        {
            var layer = GameConfig.levelController
                    .getOverlay()
                    .addChildWithComponent("layer", Layer.class);

            GameConfig.levelController.layers.add(layer);
            // There is one CellCollection per row of the level layer, stored under the row's
            // index.
            layer.rows.setSize(levelLayer.rows.size());

            // Rows are built last to first. Each row still goes to its own index.
            for (var rowVal : levelLayer.rows.enumerateReverse())
            {
                var row = new CellCollection();
                row.setSize(rowVal.value.cols.size());
                layer.rows.set(rowVal.index, row);

                for (var cellVal : rowVal.value.cols.enumerate())
                {
                    var tile = layer.addChild("tile", Tile.class)
                            .attachTo(
                                    layer,
                                    row,
                                    cellVal.value == 1);

                    row.set(cellVal.index, tile);
                    // Board tiles are drawn at tileScale, the size a tile returns to after a tap.
                    if (tile.hasItem())
                        tile.item.sprite.setScale(GameConfig.levelController.bubbleLevel.tileScale);
                }
            }
        }

        // The layout runs after every layer is filled and before the overlay is scaled by
        // getFillRatio, which reads the grid's rows and columns.
        GameConfig.levelController.layout.prepareLayout();
        GameConfig.levelController.layout.updateLayout();
        GameConfig.levelController.getOverlay().setScale(GameConfig.levelController.bubbleLevel.getFillRatio());

        // The bar sits at halfBarHeight in background-local Y, converted into overlay coordinates.
        GameConfig.levelController.bar.barImage
                .setY(GameConfig.levelController.backgroundSprite.convertPosition(
                        new Vector2(0f, GameConfig.levelController.backgroundSprite.getSize().y * -0.5f + GameConfig.levelController.bubbleLevel.halfBarHeight),
                        GameConfig.levelController.getOverlay()
                ).y
                );

        // The shadow follows the bar, so it must be placed after it.
        GameConfig.levelController.bar.barShadow.setY(
                GameConfig.levelController.bar.barImage.position.y);

        var hidden = WaveSettings.getEighthCellFlag() == GameRuntime.readIntSetting(Theme.eighthCellHiddenFlag);
        if (hidden)
        {
            // The 8th-cell button is hidden when the 8th-cell flag matches the remote setting.
            GameConfig.levelScreen.eighthButton.setActive(false);
        }
        else
        {
            GameConfig.levelScreen.eighthButton.setActive(true).owner
                    .setScale(GameConfig.levelController.bubbleLevel.tileScale * GameConfig.levelController.getOverlay().getWorldScaleX())
                    .setLocation(GameConfig.levelController.getOverlay().convertPosition(
                            GameConfig.levelController.bubbleLevel.getSlotPosition(7),
                            GameConfig.levelScreen.root
                    ));
        }
    }

    /**
     * Gives each group of three cells one of the level's numbers and
     * repeats until the grid's checker reports at most 4.
     */
    public void dealPictures(int level)
    {
        // Every number is reassigned on each pass. The loop has no cap and repeats until the
        // checker gives 4 or less.
        do
        {
            // This uses integer division. For example, 20 cells give 6 groups and the last 2 cells
            // get no new number.
            int groupCount = GameConfig.levelController.layout.getCellCount()
                    / 3;
            this.groupCount = groupCount;
            var numbers = GameConfig.tileCatalog
                    .pickEntries(level)
                    .resize(groupCount);

            // groupCells shuffles each time, so every pass pairs different cells.
            for (var value : FluentList.zip(
                    groupCells(), numbers))
            {
                var group = value.first;
                int number = value.second;

                for (var cell : group)
                {
                    cell.setNumber(number);
                }
            }
        }
        while (GameConfig.levelController.game.checker.evaluate() > 4);
    }

    /**
     * Splits the shuffled board cells into groups of three. Cells left
     * over after the last full group are not returned.
     *
     * @return fluent list of cell groups, each of size 3
     */
    public final FluentList<FluentList<BoardCell>> groupCells()
    {
        var groups = new FluentList<FluentList<BoardCell>>();
        var group = new FluentList<BoardCell>();

        for (var cell : GameConfig.levelController.layout.getCells().shuffle())
        {
            group.add(cell);
            // Example: 10 cells give 3 groups. The tenth cell is dropped.
            if (group.size() == 3)
            {
                groups.add(group);
                group = new FluentList<>();
            }
        }

        return groups;
    }
}
