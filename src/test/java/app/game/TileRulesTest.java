package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;

import app.board2.Layer;
import app.board2.MergeBoard;
import app.board2.Tile;
import app.board3.BoardCell;
import app.board3.CellCollection;
import app.board3.GameBoard;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.BoosterScreen;
import app.game.level.LevelCompleteScreen;
import app.game.level.LevelSelectScreen;
import app.levelselect.ItemPopup;
import app.levelselect.LevelScreen;
import app.scene.StartBehindCheck;
import app.wave.BattleController;
import app.wave.BubbleLevel;
import app.wave.LevelLayout;
import app.wave.WaveLoader;
import analytics.AnalyticsHelper;
import game.FakeGdx;
import game.GameRuntime;
import game.track.ItemStyle;
import game.track.ColorCatalog;
import save.SaveState;

/**
 * The rules of a level, on a board built without a scene: a tile is free only when nothing above
 * covers it, three alike on the bar pop, a full bar loses, an empty board wins, and the deal gives
 * the pictures in threes; the countdown rates the stars, and undo gives back the last tile.
 */
public class TileRulesTest {

    /** A tile whose picture is only a number (no sprite to change). */
    static class PlainCell extends BoardCell {
        @Override
        public BoardCell setNumber(int i) {
            number = i;
            return this;
        }
    }

    /** The HUD's star and hint counts as the level last showed them. */
    static class HudShown extends LevelScreen {
        int stars = -1;
        int searches = -1;

        @Override
        public void updateStars(int i) {
            stars = i;
        }

        @Override
        public void setSearchCount(int i) {
            searches = i;
        }

        @Override
        public void setRetryCount(int i) {
        }

        @Override
        public void setShuffleCount(int i) {
        }
    }

    /** The bar's animations, left out (the cells here have no sprites). */
    static class StillBubbles extends BubbleLevel {
        @Override
        public void moveBack(BoardCell cell) {
        }

        @Override
        public void refreshBarSlots() {
        }

        @Override
        public void popTiles(FluentList<BoardCell> cells) {
        }

        @Override
        public void refreshTiles() {
        }
    }

    /** A level's turns, with the timers its node would run left out. */
    static class Unscheduled extends Game {
        @Override
        public Countdown schedule(Task task, float delay) {
            return null;
        }
    }

    private GameBoard board;

    /** The booster popup as the level opened it, without drawing. */
    static class PopupShown extends ItemPopup {
        ItemData offered;

        @Override
        public ItemPopup applyItemData(ItemData itemData, int index) {
            offered = itemData;
            return this;
        }

        @Override
        public ItemPopup show() {
            return this;
        }

        @Override
        public void flyRightItems(String key, int count) {
        }
    }

    @BeforeClass
    public static void constants() {
        FakeGdx.install();
        Gdx.files = new Lwjgl3Files();
        GameRuntime.constants = StartBehindCheck.loadConstants();
        GameConfig.remoteConfig = ItemStyle.create();
    }

    @Before
    public void emptyBoard() {
        board = new GameBoard();
        board.bar = new MergeBoard();
        board.layout = new LevelLayout();
        board.game = new Game();
        GameConfig.levelController = board;
    }

    /** Adds a layer below the others, width x height tiles, each holding a cell. */
    private Layer addLayer(int width, int height) {
        Layer layer = new Layer();
        board.layers.add(layer);
        for (int y = 0; y < height; y++) {
            CellCollection row = new CellCollection();
            layer.rows.add(row);
            for (int x = 0; x < width; x++) {
                Tile tile = new Tile();
                row.add(tile);
                tile.attachTo(layer, row, false);
                PlainCell cell = new PlainCell();
                cell.tile = tile;
                cell.layer = layer;
                tile.item = cell;
            }
        }
        return layer;
    }

    private BoardCell cellAt(Layer layer, int x, int y) {
        return layer.getTile(x, y).item;
    }

    private BoardCell cellNumbered(int number) {
        PlainCell cell = new PlainCell();
        cell.number = number;
        return cell;
    }

    @Test
    public void aTileIsFreeOnlyWhenNothingAboveCoversIt() {
        Layer top = addLayer(1, 1);
        Layer below = addLayer(2, 2);

        assertTrue(cellAt(top, 0, 0).isAvailable());
        assertFalse(cellAt(below, 0, 0).isAvailable());
        assertFalse(cellAt(below, 1, 1).isAvailable());

        // The covering tile goes to the bar: the four below it are free.
        board.bar.addCell(cellAt(top, 0, 0));
        assertTrue(cellAt(below, 0, 0).isAvailable());
        assertTrue(cellAt(below, 1, 1).isAvailable());
    }

    @Test
    public void aTileCoveredFromTwoLayersUpStaysBlocked() {
        Layer top = addLayer(1, 1);
        Layer middle = addLayer(2, 2);
        Layer bottom = addLayer(3, 3);

        board.bar.addCell(cellAt(middle, 0, 0));
        // (1,1) of the bottom layer lies under all four middle tiles; three still cover it.
        assertFalse(cellAt(bottom, 1, 1).isAvailable());
        // (0,0) lies only under middle (0,0), now on the bar.
        assertTrue(cellAt(bottom, 0, 0).isAvailable());
        assertTrue(cellAt(top, 0, 0).isAvailable());
    }

    @Test
    public void threeAlikeOnTheBarPopAndLeaveTheBoard() {
        Layer layer = addLayer(4, 1);
        cellAt(layer, 0, 0).number = 5;
        cellAt(layer, 1, 0).number = 2;
        cellAt(layer, 2, 0).number = 5;
        cellAt(layer, 3, 0).number = 5;

        board.bar.addCell(cellAt(layer, 0, 0));
        board.bar.addCell(cellAt(layer, 1, 0));
        board.bar.addCell(cellAt(layer, 2, 0));
        assertFalse(board.bar.hasTriple());
        // Alike tiles sit together on the bar.
        assertEquals(5, board.bar.pending.get(1).number);

        board.bar.addCell(cellAt(layer, 3, 0));
        assertTrue(board.bar.hasTriple());
        FluentList<BoardCell> triple = board.bar.findTripleGroup();
        assertEquals(3, triple.size());

        new BattleController().removeTiles(triple);
        assertEquals(1, board.bar.cells.size());
        assertEquals(1, board.layout.getCellCount());
    }

    @Test
    public void aFullBarLosesTheLevel() {
        Game game = board.game;
        for (int i = 0; i < 6; i++) {
            board.bar.addCell(cellNumbered(i % 3 == 0 ? 1 : i + 10));
        }
        assertFalse(game.isBarFull());
        board.bar.addCell(cellNumbered(99));
        assertTrue(game.isBarFull());
    }

    @Test
    public void anEmptyBoardWinsTheLevel() {
        Layer layer = addLayer(3, 1);
        Game game = board.game;
        assertTrue(game.hasTilesLeft());

        FluentList<BoardCell> all = board.layout.getCells();
        for (BoardCell cell : all) {
            board.bar.addCell(cell);
        }
        // On the bar but not popped yet: the level goes on.
        assertTrue(game.hasTilesLeft());

        new BattleController().removeTiles(all);
        assertFalse(game.hasTilesLeft());
        assertEquals(0, layer.countItems());
    }

    @Test
    public void starsLightWithATripleGoAsTheCountdownRunsDownAndTheLastTripleAddsNone() throws Exception {
        Game game = new Unscheduled();
        board.game = game;
        board.bubbleLevel = (BubbleLevel) allocate(StillBubbles.class);
        GameConfig.levelCompleteModule = new LevelCompleteScreen();
        HudShown hud = new HudShown();
        GameConfig.levelScreen = hud;
        // The level's countdown, as Game.startAction starts it: one triple's time, empty.
        game.countdown = new Countdown();
        game.countdown.totalTime = GameConfig.remoteConfig.startX + GameConfig.remoteConfig.startY;
        game.countdown.setTime(0f).setInfinite();
        game.onFrame();
        assertEquals(0, hud.stars);

        Layer layer = addLayer(6, 1);
        popTriple(layer, 0);
        game.onFrame();
        assertEquals(3, hud.stars);
        assertEquals(3, board.getStars());

        // A third of the time gone: the bar has run below the last star's mark.
        game.countdown.subtractTime(game.countdown.totalTime / 3f);
        game.onFrame();
        assertEquals(2, hud.stars);

        // The last triple empties the board: it adds no time, so the level is rated two stars.
        popTriple(layer, 3);
        assertFalse(game.hasTilesLeft());
        assertEquals(2, board.getStars());
    }

    /** Three cells of the layer, from x on, go to the bar and pop as BattleController.clearTriple pops them. */
    private void popTriple(Layer layer, int x) {
        for (int i = x; i < x + 3; i++) {
            cellAt(layer, i, 0).number = x;
            board.bar.addCell(cellAt(layer, i, 0));
        }
        BattleController controller = new BattleController() {
            @Override
            public Countdown schedule(Task task, float delay) {
                return null;
            }
        };
        board.battleController = controller;
        controller.clearTriple();
    }

    @Test
    public void undoGivesBackOnlyTheLastTileOnTheBar() throws Exception {
        Layer layer = addLayer(3, 1);
        for (int x = 0; x < 3; x++) {
            cellAt(layer, x, 0).number = x;
            board.bar.addCell(cellAt(layer, x, 0));
        }
        board.bubbleLevel = (BubbleLevel) allocate(StillBubbles.class);
        FluentList<Task> scheduled = new FluentList<>();
        BattleController controller = new BattleController() {
            @Override
            public Countdown schedule(Task task, float delay) {
                scheduled.add(task);
                return null;
            }
        };

        controller.scheduleUndo(0f);
        // One tile back, then the next turn.
        assertEquals(2, scheduled.size());
        scheduled.first().execute();
        assertEquals(2, board.bar.cells.size());
        assertFalse(cellAt(layer, 2, 0).isOnBar());
        assertTrue(cellAt(layer, 1, 0).isOnBar());
    }

    @Test
    public void aBoosterWithNoneLeftIsBoughtWithCoinsForItsPriceOnce() {
        GameRuntime.analyticsHelper = new AnalyticsHelper();
        GameRuntime.analyticsHelper.value = new SaveState();
        SaveState save = GameRuntime.analyticsHelper.value;
        save.coins.setValue(250);
        BoosterScreen shop = new BoosterScreen();
        PopupShown popup = new PopupShown();
        shop.screen = popup;
        GameConfig.boosterModule = shop;
        HudShown hud = new HudShown();
        GameConfig.levelScreen = hud;
        GameConfig.levelModule = new LevelSelectScreen();
        GameConfig.levelModule.resumeAction = new Task() {
            @Override
            public void execute() {
            }
        };

        // No hint left: the popup offers it for its price.
        assertFalse(board.boosters.spend("item_search"));
        int price = shop.iconCost("item_search");
        assertEquals(price, popup.offered.price);

        shop.buyAction.execute();
        assertEquals(250 - price, save.coins.getValue().intValue());
        assertEquals(popup.offered.buyCount, save.searches.getValue().intValue());
        // Now one is there to use.
        assertTrue(board.boosters.spend("item_search"));
        assertEquals(popup.offered.buyCount - 1, save.searches.getValue().intValue());
        assertEquals(popup.offered.buyCount - 1, hud.searches);
    }

    @Test
    public void theDealGivesEveryPictureInThrees() throws Exception {
        addLayer(4, 3);
        addLayer(5, 3);
        GameConfig.tileCatalog = catalogOf(6);

        new WaveLoader().dealPictures(LevelLayout.pictureCountFor(0));

        int[] counts = new int[6];
        for (BoardCell cell : board.layout.getCells()) {
            counts[cell.number]++;
        }
        int total = 0;
        for (int count : counts) {
            assertEquals(0, count % 3);
            total += count;
        }
        assertEquals(27, total);
    }

    @Test(timeout = 10000)
    public void aCatalogWithoutPicturesDealsNone() {
        // No sprite is named so: every colour group is empty.
        assertTrue(new ColorCatalog("no such tile ").pickEntries(3).isEmpty());
    }

    /**
     * A catalog of the given number of pictures, one per colour group, made without probing the
     * sprite files.
     */
    private static ColorCatalog catalogOf(int pictures) throws Exception {
        ColorCatalog catalog = (ColorCatalog) allocate(ColorCatalog.class);
        FluentList<ColorCatalog.ColorEntry> entries = new FluentList<>();
        FluentList<FluentList<ColorCatalog.ColorEntry>> groups = new FluentList<>();
        for (int i = 0; i < pictures; i++) {
            ColorCatalog.ColorEntry entry = new ColorCatalog.ColorEntry(i, "picture " + i);
            entries.add(entry);
            FluentList<ColorCatalog.ColorEntry> group = new FluentList<>();
            group.add(entry);
            groups.add(group);
        }
        set(catalog, "entries", entries);
        set(catalog, "groups", groups);
        return catalog;
    }

    /** An instance made without running its constructor (which would load sprites). */
    private static Object allocate(Class<?> type) throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = ColorCatalog.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
