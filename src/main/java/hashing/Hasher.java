package hashing;

import java.nio.charset.StandardCharsets;

/**
 * A stable 64-bit hash (FNV-1a) of an object's text form, the same on every run and device.
 */
public class Hasher {

    public static long hashOf(Object o) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : String.valueOf(o).getBytes(StandardCharsets.UTF_8)) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
