package app.model2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The levels file form: each map's layers, each layer's rows written as one string of 0/1 cells.
 */
public class AtlasTest {

    @Test
    public void readsTheCompactLevelForm() {
        Atlas atlas = Atlas.mapsSchema.readFromPath("{\"maps\":[{\"l\":[{\"r\":[\"01\",\"11\"]},{\"r\":[\"110\",\"000\",\"011\"]}]}]}");

        assertEquals(1, atlas.maps.size());
        Map2 map = atlas.maps.first();
        assertEquals(2, map.layers.size());
        assertEquals(3, map.layers.get(1).rows.size());
        assertEquals(7, map.tileCount());
    }

    @Test
    public void writesWhatItReads() {
        String json = "{\"maps\":[{\"l\":[{\"r\":[\"1\"]},{\"r\":[\"10\",\"01\"]}]}]}";
        Atlas atlas = Atlas.mapsSchema.readFromPath(json);

        Atlas again = Atlas.mapsSchema.readFromPath(Atlas.mapsSchema.toJson(atlas));
        assertEquals(3, again.maps.first().tileCount());
        assertEquals(2, again.maps.first().layers.get(1).rows.size());
    }
}
