package keys;

import accessors.IntAccessor;
import app.json.NullableJsonCodec;

/**
 * Codecs for single values, used as the item codec of lists.
 */
public class Keys {

    public static final NullableJsonCodec<Integer> INTEGER = IntAccessor.CODEC;
}
