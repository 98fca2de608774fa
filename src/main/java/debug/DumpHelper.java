/*
 * Static wrappers over Storage keyed by a label. A read passes "{}" as its second argument, and a
 * write passes the JSON through unchanged.
 */
package debug;

import app.config.GameConfig;
import loader.NativeLoader;
import storage.Storage;

public class DumpHelper extends GameConfig {

  static {
    NativeLoader.load();
  }

  public static final String readStored(String label) {
    return Storage.read(label, "{}");
  }

  public static final void writeStored(String label, String json) {
    Storage.write(label, json);
  }
}
