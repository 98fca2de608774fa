/*
 * Keeps a small map as a list of Pair records searched linearly with equals, together with helpers
 * that build SerializerBase schemas for saving it. put replaces the value of an existing key or
 * appends a new pair, so keys stay unique as long as only put adds them; the varargs constructor
 * adds pairs without that check. Each static Column bundles a default and "k" and "v" accessors
 * for one boxed type. createSchema(Column, Column) combines two columns into a serializer whose
 * "pairs" field reads the map out as a list and writes it back through put.
 */
package app.pairs;

import accessors.BooleanAccessor;
import accessors.DoubleAccessor;
import accessors.FloatAccessor;
import accessors.IntAccessor;
import accessors.LongAccessor;
import accessors.ObjectAccessor;
import accessors.ValueAccessor;
import app.collect.FluentList;
import app.config.GameConfig;
import functional.Factory;
import func.Mapper;
import game.TimeUtils;
import loader.NativeLoader;
import serializers.FieldListener;
import serializers.SerializerBase;

import java.util.Iterator;

public class PairMap<K, V> extends GameConfig implements Iterable<Pair<K, V>> {

    static {
        NativeLoader.init();
    }

    public PairMap() {
        // Starts with an empty list; findPair, containsKey, keys, values and iteration all read
        // pairs without a null check.
        this.pairs = new FluentList<>();
    }

    /**
     * Builds a serializer for PairMap whose "pairs" field is a list of Pair records. Each new
     * record starts as a Pair of defaultKey and defaultValue, and the two listeners then fill its
     * fields.
     */
    public static SerializerBase createSchema(Object defaultKey, Object defaultValue, ObjectAccessor<Pair, Object> keyListener, ObjectAccessor<Pair, Object> valueListener) {
        Class<PairMap> recordType = PairMap.class;

        // The pair serializer calls this for a fresh record each time, so no Pair instance is
        // shared between records.
        Factory supplier = new Factory<Pair>() {
            public Pair create() {
                return new Pair<>(defaultKey, defaultValue);
            }
        };
        SerializerBase<Pair> pairRecord = new SerializerBase<Pair>(supplier) {
            public void declareListeners(FluentList<FieldListener<Pair>> listeners) {
                listeners.add(keyListener);
                listeners.add(valueListener);
            }
        };
        return new SerializerBase<PairMap>(recordType) {
            public void declareListeners(FluentList<FieldListener<PairMap>> listeners) {
                // get copies the map's pairs into a new list by iterating the map. set feeds each
                // loaded pair through put, so a later pair with a repeated key overwrites the
                // earlier value, and pairs already in the map stay.
                listeners.add(new ObjectAccessor<PairMap, FluentList<Pair>>("pairs", TimeUtils.listOf(pairRecord)) {
                    public FluentList<Pair> get(PairMap pairMap) {
                        FluentList<Pair> result = new FluentList<>();
                        for (Pair item : (Iterable<Pair>) pairMap) {
                            result.add(item);
                        }
                        return result;
                    }

                    public void set(PairMap pairMap, FluentList<Pair> objects) {
                        for (Pair item : objects) {
                            pairMap.put(item.key, item.value);
                        }
                    }
                });
            }

            ;
        };
    }

    /**
     * The accessors cast the Pair's Object fields to Integer, so reading a Pair that holds another
     * type through this column throws ClassCastException; the default is 0.
     */
    public static Column<Integer> intColumn = new Column(0,
            new IntAccessor<Pair>("k") {
                public Integer get(Pair record) {
                    return (Integer) record.key;
                }

                public void set(Pair record, Integer value) {
                    record.key = value;
                }

                ;
            },
            new IntAccessor<Pair>("v") {
                public Integer get(Pair record) {
                    return (Integer) record.value;
                }

                public void set(Pair record, Integer value) {
                    record.value = value;
                }

                ;
            }
    );

    /**
     * Same layout for Float, with default 0.0f.
     */
    public static Column<Float> floatColumn = new Column(0.0f,
            new FloatAccessor<Pair>("k") {
                public Float get(Pair record) {
                    return (Float) record.key;
                }

                public void set(Pair record, Float value) {
                    record.key = value;
                }

                ;
            },
            new FloatAccessor<Pair>("v") {
                public Float get(Pair record) {
                    return (Float) record.value;
                }

                public void set(Pair record, Float value) {
                    record.value = value;
                }

                ;
            }
    );

    /**
     * Same layout for Boolean, with default false.
     */
    public static Column<Boolean> boolColumn = new Column(false,
            new BooleanAccessor<Pair>("k") {
                public Boolean get(Pair record) {
                    return (Boolean) record.key;
                }

                public void set(Pair record, Boolean value) {
                    record.key = value;
                }

                ;
            },
            new BooleanAccessor<Pair>("v") {
                public Boolean get(Pair record) {
                    return (Boolean) record.value;
                }

                public void set(Pair record, Boolean value) {
                    record.value = value;
                }

                ;
            }
    );

    /**
     * For String this column uses the plain ValueAccessor rather than a typed one, and its default
     * is null.
     */
    public static Column<String> stringColumn = new Column<String>(null,
            new ValueAccessor<Pair>("k") {
                public String get(Pair record) {
                    return (String) record.key;
                }

                public void set(Pair record, String value) {
                    record.key = value;
                }

                ;
            },
            new ValueAccessor<Pair>("v") {
                public String get(Pair record) {
                    return (String) record.value;
                }

                public void set(Pair record, String value) {
                    record.value = value;
                }

                ;
            }
    );

    /**
     * Same layout for Long, with default 0L.
     */
    public static Column<Long> longColumn = new Column(0L,
            new LongAccessor<Pair>("k") {
                public Long get(Pair record) {
                    return (Long) record.key;
                }

                public void set(Pair record, Long value) {
                    record.key = value;
                }

                ;
            },
            new LongAccessor<Pair>("v") {
                public Long get(Pair record) {
                    return (Long) record.value;
                }

                public void set(Pair record, Long value) {
                    record.value = value;
                }

                ;
            }
    );

    /**
     * Same layout for Double, with default 0.0.
     */
    public static Column<Double> doubleColumn = new Column(0.0,
            new DoubleAccessor<Pair>("k") {
                public Double get(Pair record) {
                    return (Double) record.key;
                }

                public void set(Pair record, Double value) {
                    record.key = value;
                }

                ;
            },
            new DoubleAccessor<Pair>("v") {
                public Double get(Pair record) {
                    return (Double) record.value;
                }

                public void set(Pair record, Double value) {
                    record.value = value;
                }

                ;
            }
    );

    /**
     * Returns the first pair whose stored key equals the argument, or null. A stored null key
     * makes pair.key.equals throw NullPointerException, while a null argument matches no key under
     * the standard equals contract.
     */
    public Pair<K, V> findPair(K key) {
        for (Pair<K, V> pair : pairs) {
            if (pair.key.equals(key))
                return pair;
        }
        return null;
    }

    /**
     * The result is null both when the key is absent and when it maps to null; only the absent
     * case is logged through TimeUtils.log.
     */
    public V getValue(K key) {
        Pair<K, V> pair = findPair(key);
        if (pair != null)
            return pair.value;

        TimeUtils.log("null", 1);
        return null;
    }

    /**
     * Returns this so calls can be chained. For example, put(1, "a") followed by put(1, "b")
     * leaves a single pair (1, "b") rather than two.
     */
    public PairMap<K, V> put(K key, V value) {
        Pair existingPair = findPair(key);
        if (existingPair != null) {
            existingPair.value = value;
        } else {
            pairs.add(new Pair(key, value));
        }
        return this;
    }

    public FluentList<Pair<K, V>> pairs;

    /**
     * Adds the given pairs as they are, without merging repeated keys; with duplicates, findPair
     * and getValue see only the first pair.
     */
    public PairMap(Pair<K, V>... pairs) {
        this.pairs = new FluentList();
        this.pairs.addMany(pairs);
    }


    /**
     * Pairs the key column's "k" accessor with the value column's "v" accessor. For example,
     * createSchema(intColumn, stringColumn) writes k as Integer and v as String, with defaults 0
     * and null.
     */
    public static <K, V> SerializerBase<PairMap<K, V>> createSchema(Column<K> keyColumn, Column<V> valueColumn) {
        return createSchema(keyColumn.defaultValue, valueColumn.defaultValue, keyColumn.keyAccessor, valueColumn.valueAccessor);
    }

    /**
     * Runs the same scan as findPair, so it is true for a key mapped to null, which a null test on
     * getValue would miss.
     */
    public boolean containsKey(final K key) {

        for (Pair<K, V> pair : pairs) {
            if (pair.key.equals(key))
                return true;
        }
        return false;
    }

    public boolean lacksKey(final K key) {
        return !containsKey(key);
    }

    /**
     * Keys come back in list order through pairs.map, so they line up index by index with
     * values().
     */
    public FluentList<K> keys() {
        return pairs.map(new Mapper<Pair<K, V>, K>() {
            public K apply(Pair<K, V> record) {
                return record.key;
            }
        });
    }

    public FluentList<V> values() {
        return pairs.map(new Mapper<Pair<K, V>, V>() {
            public V apply(Pair<K, V> record) {
                return record.value;
            }
        });
    }

    @Override
    public Iterator<Pair<K, V>> iterator() {
        return pairs.iterator();
    }


    /**
     * Fields are widened to Object so any column can be passed to createSchema without
     * generics.
     */
    public static class Column<T> {
        static {
            NativeLoader.init();
        }

        /**
         * createSchema uses defaultValue as both the starting key and the starting value of every
         * new record; the accessors are stored after an unchecked cast from ObjectAccessor<Pair,
         * T>.
         */
        public Object defaultValue;
        public ObjectAccessor<Pair, Object> keyAccessor;
        public ObjectAccessor<Pair, Object> valueAccessor;

        public Column(T defaultValue, ObjectAccessor<Pair, T> keyAccessor, ObjectAccessor<Pair, T> valueAccessor) {
            this.defaultValue = defaultValue;
            this.keyAccessor = (ObjectAccessor) keyAccessor;
            this.valueAccessor = (ObjectAccessor) valueAccessor;
        }
    }
}
