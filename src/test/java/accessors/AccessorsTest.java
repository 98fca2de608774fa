package accessors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

import app.collect.FluentList;
import serializers.FieldListener;
import serializers.SerializerBase;

public class AccessorsTest {
    public static class Record {
        public int count = 3;
        public float scale = 1f;
        public boolean on;
        public String name = "none";
        public long millis;
        public double ratio;
    }

    private final SerializerBase<Record> schema = new SerializerBase<Record>(Record::new) {
        @Override
        public void declareListeners(FluentList<FieldListener<Record>> fields) {
            fields.add(new IntAccessor<Record>("count") {
                public Integer get(Record r) { return r.count; }
                public void set(Record r, Integer v) { r.count = v; }
            });
            fields.add(new FloatAccessor<Record>("scale") {
                public Float get(Record r) { return r.scale; }
                public void set(Record r, Float v) { r.scale = v; }
            });
            fields.add(new BooleanAccessor<Record>("on") {
                public Boolean get(Record r) { return r.on; }
                public void set(Record r, Boolean v) { r.on = v; }
            });
            fields.add(new ValueAccessor<Record>("name") {
                public String get(Record r) { return r.name; }
                public void set(Record r, String v) { r.name = v; }
            });
            fields.add(new LongAccessor<Record>("millis") {
                public Long get(Record r) { return r.millis; }
                public void set(Record r, Long v) { r.millis = v; }
            });
            fields.add(new DoubleAccessor<Record>("ratio") {
                public Double get(Record r) { return r.ratio; }
                public void set(Record r, Double v) { r.ratio = v; }
            });
        }
    };

    private Record read(String json) {
        return schema.readNullable(new JsonReader().parse(json));
    }

    @Test
    public void everyTypeSurvivesARoundTrip() {
        Record r = new Record();
        r.count = 70000;
        r.scale = 0.1f;
        r.on = true;
        r.name = "cat";
        r.millis = 1L << 40;
        r.ratio = 2.5;
        Record back = read(schema.toJson(r));
        assertEquals(70000, back.count);
        assertEquals(0.1f, back.scale, 0f);
        assertEquals(true, back.on);
        assertEquals("cat", back.name);
        assertEquals(1L << 40, back.millis);
        assertEquals(2.5, back.ratio, 0.0);
    }

    @Test
    public void missingKeysTakeTheDefaultsAndJsonNullStaysNull() {
        Record back = read("{\"count\":5,\"name\":null}");
        assertEquals(5, back.count);
        assertEquals(1f, back.scale, 0f);
        assertNull(back.name);
    }

    @Test
    public void anUnchangedCachedValueIsNotWritten() {
        JsonValue out = schema.toJsonValue(new Record());
        assertFalse(out.has("on"));
        assertFalse(out.has("count"));
    }
}
