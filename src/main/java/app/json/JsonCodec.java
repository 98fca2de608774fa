/*
 * Base for converting a value of type T to a libGDX JsonValue. Subclasses supply readValue and
 * writeValue, while this class builds the node, names it, handles null and renders JSON text.
 * writeIfChanged adds a child only when isChanged reports a difference from the previous value.
 */
package app.json;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import loader.NativeLoader;

public abstract class JsonCodec<T> {
  public JsonValue.ValueType valueType;
  
  static {
    NativeLoader.init();
  }
  
  public JsonValue createJsonValue(String name, T value) {
    JsonValue jsonValue = new JsonValue(this.valueType);
    if (name != null)
      jsonValue.setName(name); 
    // A null value still yields a node, retyped to nullValue, so writeValue is only called with a
    // non-null value.
    if (value != null) {
      writeValue(jsonValue, value);
    } else {
      jsonValue.setType(JsonValue.ValueType.nullValue);
    } 
    return jsonValue;
  }
  
  public final void writeIfChanged(JsonValue parent, String name, T value, T previous) {
    if (isChanged(value, previous))
      parent.addChild(createJsonValue(name, value)); 
  }
  
  public JsonCodec(JsonValue.ValueType valueType) {
    this.valueType = valueType;
  }
  
  public boolean isChanged(T value, T previous) {
    boolean changed;
    // This compares references, not equals, so two equal but distinct objects count as changed.
    if (value != previous) {
      changed = true;
    } else {
      changed = false;
    } 
    return changed;
  }
  
  public abstract T readValue(JsonValue json);
  
  public abstract void writeValue(JsonValue json, T value);
  
  public String toJson(T value) {
    return toJsonValue(value).toJson(JsonWriter.OutputType.json);
  }
  
  public JsonValue toJsonValue(T value) {
    return createJsonValue(null, value);
  }
}
