/*
 * Keeps one value of type T in step with stored JSON under the subclass's label, using the
 * subclass's codec. saveDump writes the value out, parseDump cleans the stored text and reads it
 * back in, and clearDump stores an empty object and resets the value. Each step is logged through
 * logStep, which disable turns off.
 */
package debug;

import app.config.GameConfig;
import game.Log;
import game.TimeUtils;
import loader.NativeLoader;
import serializers.SerializerBase;
import strings.TextCleaner;

public abstract class StateDumper<T> extends GameConfig {

  public boolean enabled = true;
  public String lastDump = "";
  /**
   * This runs during construction, before subclass fields are set, so a subclass getCodec must
   * not read its own instance fields.
   */
  public T value = this.getCodec().createInstance();

  static {
    NativeLoader.load();
  }

  public void clearDump() {
    DumpHelper.writeStored(this.getLabel(), "\n{}\n");
    this.value = this.getCodec().readFromPath("{}");
    this.logStep("Clearing", this.getCodec().toJson(this.value));
  }

  public void parseDump() {
    var src = TextCleaner.clean(DumpHelper.readStored(this.getLabel()));
    this.value = this.getCodec().readFromPath(src);
    String str = this.getCodec().toJson(this.value);
    // The cleaned source is also logged, but only when differ reports it apart from the re-encoded
    // JSON.
    if (TimeUtils.differ(src, str)) {
      this.logStep("Parsing", src);
    }
    this.logStep("Parsed", str);
  }

  // Logs the step, printing "same" when the data equals the previous dump.
  public final void logStep(String label, String data) {
    if (!this.enabled) {
      return;
    }
    label = TimeUtils.pad(label, 8, ' ');
    TimeUtils.log(
        Log.prefix
            + label
            + " \""
            + this.getLabel()
            + "\": "
            + (TimeUtils.differ(data, this.lastDump) ? data : "same"),
        2);
    // This is updated even when "same" was printed, so the next comparison is made against this
    // data.
    this.lastDump = data;
  }

  public abstract SerializerBase<T> getCodec();

  public abstract String getLabel();

  public void saveDump() {
    String dump = this.getCodec().toJson(this.value);
    DumpHelper.writeStored(this.getLabel(), "\n" + dump + "\n");
    this.logStep("Saving", dump);
  }

  public void disable() {
    this.enabled = false;
  }
}
