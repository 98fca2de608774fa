/*
 * Holds one value in three typed fields and exposes them to the serializer through schema, which
 * registers one accessor per field under that field's name. Each accessor's get and set read and
 * write the matching field directly, so each quoted name must stay in step with its field.
 */
package app.data;

import accessors.FloatAccessor;
import accessors.IntAccessor;
import accessors.ValueAccessor;
import app.collect.FluentList;
import serializers.FieldListener;
import serializers.SerializerBase;

/**
 * One entry of the game's constants file: the value of one Theme key, read as a float, an int or
 * a text depending on the key's kind.
 */
public class SaveEntry {

    public float floatValue;
    public int intValue;
    public String text;

    /**
     * One static instance serves every SaveEntry.
     */
    public static final SerializerBase<SaveEntry> schema = new SerializerBase<SaveEntry>(SaveEntry.class) {
        @Override
        public void declareListeners(FluentList<FieldListener<SaveEntry>> listeners) {
            listeners.add(new FloatAccessor<SaveEntry>("floatValue") {
                @Override
                public Float get(SaveEntry instance) {
                    return instance.floatValue;
                }

                @Override
                public void set(SaveEntry instance, Float value) {
                    // Unboxing the Float here means a null value throws a NullPointerException.
                    instance.floatValue = value;
                }
            });
            listeners.add(new IntAccessor<SaveEntry>("intValue") {
                @Override
                public Integer get(SaveEntry instance) {
                    return instance.intValue;
                }

                @Override
                public void set(SaveEntry instance, Integer value) {
                    // Same unboxing as floatValue: a null Integer throws.
                    instance.intValue = value;
                }
            });
            listeners.add(new ValueAccessor<SaveEntry>("text") {
                @Override
                public String get(SaveEntry instance) {
                    return instance.text;
                }

                @Override
                public void set(SaveEntry instance, String value) {
                    // Unlike the numeric fields, text may be set to null.
                    instance.text = value;
                }
            });
        }
    };
}
