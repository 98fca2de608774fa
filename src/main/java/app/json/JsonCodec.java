package app.json;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import loader.NativeLoader;

public abstract class JsonCodec<T> {
  public JsonValue.ValueType valueType;
  
  static {
    NativeLoader.init();
  }
  
  /**
   * A null value produces a nullValue node, which still carries the name when one is given.
   */
  public JsonValue createJsonValue(String paramString, T paramT) {
    JsonValue jsonValue = new JsonValue(this.valueType);
    if (paramString != null)
      jsonValue.setName(paramString); 
    if (paramT != null) {
      writeValue(jsonValue, paramT);
    } else {
      jsonValue.setType(JsonValue.ValueType.nullValue);
    } 
    return jsonValue;
  }
  
  /**
   * Values are compared by reference, so equal but distinct objects count as changed. When a
   * change is found, the first value is the one written.
   */
  public final void writeIfChanged(JsonValue paramJsonValue, String paramString, T paramT1, T paramT2) {
    if (isChanged(paramT1, paramT2))
      paramJsonValue.addChild(createJsonValue(paramString, paramT1)); 
  }
  
  public JsonCodec(JsonValue.ValueType paramValueType) {
    this.valueType = paramValueType;
  }
  
  public boolean isChanged(T paramT1, T paramT2) {
    boolean bool;
    if (paramT1 != paramT2) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public abstract T readValue(JsonValue paramJsonValue);
  
  public abstract void writeValue(JsonValue paramJsonValue, T paramT);
  
  /**
   * A null value serializes as a bare JSON null.
   */
  public String toJson(T paramT) {
    return toJsonValue(paramT).toJson(JsonWriter.OutputType.json);
  }
  
  public JsonValue toJsonValue(T paramT) {
    return createJsonValue(null, paramT);
  }
}
