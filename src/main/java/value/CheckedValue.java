/*
 * Holds a value with its string form and a checksum hashed from both, so a value changed outside
 * setValue is detected. setValue and getSafeValue check first; on failure they log a non-fatal
 * error, call resetState and exit the game.
 */
package value;

import app.config.GameConfig;
import game.GameRuntime;
import hashing.Hasher;
import hashing.Radix;

import loader.NativeLoader;

public class CheckedValue<T> extends GameConfig {

    static {
        NativeLoader.load();
    }

    public T value;
    public String valueString;
    public String checksum;

    public CheckedValue(T v) {
        value = v;
        valueString = v.toString();
        updateChecksum();
    }

    public boolean isValid() {
        if (computeChecksum().equals(checksum)) {
            return true;
        }
        return value.toString() == valueString;
    }

    public void setValue(T value) {
        if (isValid()) {
            this.value = value;
            valueString = value.toString();
            updateChecksum();
            return;
        }

        // A failed checksum is still accepted when the value prints as the stored string; the new
        // value is then stored and the checksum rebuilt. Any exception from toString falls through
        // to the exit path.
        try {
            if (this.value.toString().equals(valueString)) {
                this.value = value;
                valueString = value.toString();
                updateChecksum();
                return;
            }
        }
        catch (Exception ignored) {}

        String msg = "value: " + this.value + ",  valueS: " + valueString + ", newValue: " + value;
        GameRuntime.logNonFatal(new RuntimeException(msg));
        resetState();
        GameRuntime.exitGame();
    }

    public T getSafeValue() {
        if (isValid()) {
            return value;
        }
        resetState();

        String msg = "value: " + value + ", valueS: " + valueString;
        GameRuntime.logNonFatal(new RuntimeException(msg));
        GameRuntime.exitGame();
        return null;
    }

    public T getValue() {
        return value;
    }

    public static final String hash(Object o) {
        return Radix.format(Hasher.hashOf(o), 10);
    }

    public final String computeChecksum() {
        // Each part is hashed to a base-10 string, the two are joined and the joined string is
        // hashed again.
        return hash("" + hash(value) + hash(valueString));
    }

    public void updateChecksum() {
        checksum = computeChecksum();
    }
}
