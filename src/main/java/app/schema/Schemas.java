package app.schema;

import accessors.IntAccessor;
import accessors.ValueAccessor;
import app.json.NullableJsonCodec;

/**
 * Codecs of single values, for the items of a list codec (TimeUtils.listOf).
 */
public class Schemas {
    public static final NullableJsonCodec<String> stringSchema = ValueAccessor.CODEC;
    public static final NullableJsonCodec<Integer> integerSchema = IntAccessor.CODEC;
}
