package app.json;

import com.badlogic.gdx.utils.JsonValue;

import game.TimeUtils;
import loader.NativeLoader;

public abstract class NullableJsonCodec<T> extends JsonCodec<T> {
  static {
    NativeLoader.init();
  }
  
  /**
   * A missing key gives the default. A key that holds JSON null gives null, not the default.
   */
  public final T readOrDefault(JsonValue paramJsonValue, String paramString, T paramT) {
    paramJsonValue = paramJsonValue.get(paramString);
    return (paramJsonValue != null) ? readNullable(paramJsonValue) : paramT;
  }
  
  public NullableJsonCodec(JsonValue.ValueType paramValueType) {
    super(paramValueType);
  }
  
  public final T readFromPath(String paramString) {
    return readNullable(TimeUtils.parse(paramString));
  }
  
  /**
   * The node must not be null; only a JSON null node maps to null.
   */
  public final T readNullable(JsonValue paramJsonValue) {
    return paramJsonValue.isNull() ? null : readValue(paramJsonValue);
  }
}
