/*
 * Reading helpers over JsonCodec that return null for a JSON null node and call readValue only for
 * non-null nodes.
 */
package app.json;

import com.badlogic.gdx.utils.JsonValue;

import game.TimeUtils;
import loader.NativeLoader;

public abstract class NullableJsonCodec<T> extends JsonCodec<T> {
  static {
    NativeLoader.init();
  }
  
  public final T readOrDefault(JsonValue json, String key, T defaultValue) {
    // A missing key gives defaultValue, but a present key holding null gives null, not the
    // default.
    json = json.get(key);
    return (json != null) ? readNullable(json) : defaultValue;
  }
  
  public NullableJsonCodec(JsonValue.ValueType valueType) {
    super(valueType);
  }
  
  public final T readFromPath(String paramString) {
    return readNullable(TimeUtils.parse(paramString));
  }
  
  public final T readNullable(JsonValue paramJsonValue) {
    return paramJsonValue.isNull() ? null : readValue(paramJsonValue);
  }
}
