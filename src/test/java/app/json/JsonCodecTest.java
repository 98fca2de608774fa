package app.json;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

public class JsonCodecTest {
    private final JsonCodec<String> codec = new JsonCodec<String>(JsonValue.ValueType.stringValue) {
        public String readValue(JsonValue value) {
            return value.asString();
        }

        public void writeValue(JsonValue value, String text) {
            value.set(text);
        }
    };

    @Test
    public void nullValuesBecomeNamedJsonNulls() {
        assertEquals(true, codec.toJsonValue(null).isNull());
        JsonValue value = codec.createJsonValue("name", null);
        assertEquals("name", value.name());
        assertEquals(true, value.isNull());
        assertEquals("hi", codec.readValue(codec.toJsonValue("hi")));
    }

    @Test
    public void onlyAChangedReferenceIsWritten() {
        JsonValue object = new JsonValue(JsonValue.ValueType.object);
        String same = "same";
        codec.writeIfChanged(object, "kept", same, same);
        codec.writeIfChanged(object, "new", "first", new String("first"));
        assertEquals(1, object.size);
        assertEquals("first", codec.readValue(object.get("new")));
    }
}
