/*
 * Map made of layers, with two serializer forms. layersSchema writes "layers" using the nested
 * Layer.rowsSchema. compactSchema writes "l" using Layer.stringRowsSchema, so each row becomes one
 * string. tileCountComparator orders maps by the sum that tileCount computes across every layer,
 * row and cell.
 */
package app.model2;

import accessors.ObjectAccessor;
import loader.NativeLoader;
import app.collect.FluentList;
import ordering.Ordering;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

public class Map2 {
    public static SerializerBase<Map2> layersSchema;

    public static SerializerBase<Map2> compactSchema;

    public static Ordering<Map2> tileCountComparator;

    static {
        NativeLoader.load();

        // Reading Layer.rowsSchema here initializes Layer first, so its schema is already set when
        // it is passed to listOf.
        layersSchema = new SerializerBase<Map2>(Map2.class) {

            @Override
            public void declareListeners(FluentList<FieldListener<Map2>> target) {

                target.add(new ObjectAccessor<Map2, FluentList<Layer>>(
                        "layers",
                        TimeUtils.listOf(Layer.rowsSchema)) {

                    @Override
                    public FluentList<Layer> get(Map2 target) {
                        return target.layers;
                    }

                    @Override
                    public void set(Map2 target, FluentList<Layer> value) {
                        // Replaces the list outright with the deserialized one, unlike Layer's
                        // string setter, which appends rows.
                        target.layers = value;
                    }
                });
            }
        };

        compactSchema = new SerializerBase<Map2>(Map2.class) {

            @Override
            public void declareListeners(FluentList<FieldListener<Map2>> target) {

                target.add(new ObjectAccessor<Map2, FluentList<Layer>>(
                        "l",
                        TimeUtils.listOf(Layer.stringRowsSchema)) {

                    @Override
                    public FluentList<Layer> get(Map2 target) {
                        return target.layers;
                    }

                    @Override
                    public void set(Map2 target, FluentList<Layer> value) {
                        // Replaces the whole layer list, just as the layersSchema setter does.
                        target.layers = value;
                    }
                });
            }
        };

        // Orders maps by ascending tileCount. Comparing with explicit branches avoids overflow
        // from subtracting. Each comparison can recompute tileCount up to four times, and each
        // computation walks every layer and row.
        tileCountComparator = new Ordering<Map2>() {

            @Override
            public int compare(Map2 item1, Map2 item2) {
                // Example: maps with tile counts 5 and 3 give 1, the reverse pair gives -1, and
                // equal counts fall through to 0.
                if (item1.tileCount() > item2.tileCount()) {
                    return 1;
                } else if (item1.tileCount() < item2.tileCount()) {
                    return -1;
                }

                return 0;
            }
        };
    }

    /**
     * Total of all layer tile counts. It is a plain int sum, so large maps can overflow silently.
     */
    public int tileCount() {
        int count = 0;

        // A map with no layers gives 0.
        for (Layer layer : layers) {
            count += layer.tileCount();
        }

        return count;
    }

    public FluentList<Layer> layers;

    public Map2() {
        // Starts empty so tileCount and both getters work on a new map.
        layers = new FluentList<>();
    }
}
