package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.IdentityHashMap;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.files.FileHandle;

import app.board.BoardCell;
import app.collect.FluentList;
import app.config.GameConfig;
import app.model2.Atlas;
import app.model2.Layer;
import desktop.DesktopServices;
import game.GameRuntime;
import game.TimeUtils;
import platform.PlatformHolder;

/**
 * The rules the editor's auto-play rests on, on grids built without a scene: only tiles that
 * nothing covers can be taken, and the deal hands out the tiles (not the empty cells) in threes;
 * and the maps it saves are the ones the game loads, cell for cell.
 */
public class EditorSolverTest {

    private GameWorld world;

    @Before
    public void emptyEditor() {
        world = new GameWorld();
        GameConfig.editor = world;
    }

    /** Adds a layer below the others; states are 1 (tile) or 0 (empty), row by row. */
    private MapGrid addLayer(int width, int height, int... states) {
        MapGrid grid = new MapGrid();
        world.layers.add(grid);
        int i = 0;
        for (int y = 0; y < height; y++) {
            FluentList<BoardCell> row = new FluentList<>();
            grid.rows.add(row);
            for (int x = 0; x < width; x++) {
                BoardCell cell = new BoardCell();
                cell.grid = grid;
                cell.row = row;
                cell.state = states[i++];
                row.add(cell);
            }
        }
        return grid;
    }

    @Test
    public void onlyUncoveredTilesAreUnlockedAndTakingTheTopFreesTheOnesBelow() {
        MapGrid top = addLayer(1, 1, 1);
        MapGrid below = addLayer(2, 2, 1, 1, 1, 0);
        CellUpdater updater = new CellUpdater();

        FluentList<BoardCell> unlocked = updater.getUnlockedCells();
        assertEquals(1, unlocked.size());
        assertTrue(unlocked.first() == top.getCell(0, 0));

        // The top tile goes into the tray: the three tiles it covered become free, the empty
        // cell never counts.
        top.getCell(0, 0).inTray = true;
        unlocked = updater.getUnlockedCells();
        assertEquals(3, unlocked.size());
        for (BoardCell cell : unlocked) {
            assertTrue(cell.grid == below);
            assertEquals(1, cell.state);
        }
    }

    @Test
    public void theDealGroupsOnlyTilesInThreesAndDropsTheRest() {
        addLayer(3, 3, 1, 1, 1, 1, 1, 1, 1, 0, 0);

        FluentList<FluentList<BoardCell>> triples = new ButtonPanel().splitIntoTriples();

        assertEquals(2, triples.size());
        IdentityHashMap<BoardCell, Boolean> seen = new IdentityHashMap<>();
        for (FluentList<BoardCell> triple : triples) {
            assertEquals(3, triple.size());
            for (BoardCell cell : triple) {
                assertEquals(1, cell.state);
                assertFalse(seen.containsKey(cell));
                seen.put(cell, true);
            }
        }
    }

    @Test
    public void theMapsTheEditorSavesAreTheOnesTheGameLoads() throws Exception {
        if (PlatformHolder.services == null) PlatformHolder.services = new DesktopServices();
        addLayer(2, 1, 1, 0);
        addLayer(3, 2, 0, 1, 1, 1, 0, 0);
        Atlas atlas = new Atlas();
        atlas.maps.add(world.buildMap());

        // Local files go to a folder of the test's own, so no edited levels file is touched.
        final java.io.File folder = java.nio.file.Files.createTempDirectory("editor").toFile();
        com.badlogic.gdx.Files files = Gdx.files;
        boolean desktop = TimeUtils.desktop;
        final Lwjgl3Files desktopFiles = new Lwjgl3Files();
        Gdx.files = (com.badlogic.gdx.Files) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.Files.class}, (proxy, method, args) -> method.getName().equals("local")
                        ? new FileHandle(new java.io.File(folder, (String) args[0])) : method.invoke(desktopFiles, args));
        TimeUtils.desktop = true;
        Atlas loaded;
        try {
            // As GameWorld.saveMaps writes, and as the game loads its levels.
            GameRuntime.writeDebugFile(GameRuntime.openExternalFile(Atlas.FILE_NAME), Atlas.mapsSchema.toJson(atlas));
            loaded = Atlas.load();
        } finally {
            Gdx.files = files;
            TimeUtils.desktop = desktop;
        }

        assertEquals(1, loaded.maps.size());
        assertEquals(2, loaded.maps.first().layers.size());
        for (int l = 0; l < 2; l++) {
            Layer layer = loaded.maps.first().layers.get(l);
            MapGrid grid = world.layers.get(l);
            assertEquals(grid.rowCount(), layer.rows.size());
            for (int y = 0; y < grid.rowCount(); y++) {
                for (int x = 0; x < grid.columnCount(); x++) {
                    assertEquals((Integer) grid.getCell(x, y).state, layer.rows.get(y).cols.get(x));
                }
            }
        }
    }
}
