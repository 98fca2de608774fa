/*
 * Keeps a list of SaveEntry records read from a JSON file and gives their fields to layout, text,
 * shape, frame and image components, using each component's count as the index. load replaces
 * entries through schema and applies the theme. It then checks a signature stored in a second file
 * against one computed from the loaded state, and finally compares the entry count with
 * Theme.factory.context.counter. Loading and signing both go through schema, whose single listener
 * reads and writes the entries field.
 */
package app.core;

import loader.NativeLoader;
import app.collect.FluentList;
import app.config.Theme;
import app.data.SaveEntry;
import app.factory.FrameComponent;
import app.factory.ImageComponent;
import app.factory.LayoutComponent;
import app.factory.ShapeComponent;
import app.factory.TextComponent;
import accessors.ObjectAccessor;
import com.badlogic.gdx.files.FileHandle;
import app.io.FileCodec;
import app.json.JsonCodec;
import value.CheckedValue;
import game.GameRuntime;
import game.Palette;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

public class SaveManager {

    public FluentList<SaveEntry> entries = new FluentList<>();

    static {
        NativeLoader.init();
    }

    // Compares the stored signature with one computed from the current entries.
    public void checkIntegrity() {
        FileHandle file = GameRuntime.loadSoundFile(TimeUtils.resolve("", -3));

        // Computed before the existence check so that both failure branches can print it after the
        // error tag.
        String expectedSignature = computeSignature();
        // A missing signature file warns and exits with a reason; a present but different
        // signature warns and exits the game.
        if (file.exists()) {
            String actualSignature = new String(FileCodec.readBytes(file, 20));

            if (!actualSignature.equals(expectedSignature)) {
                TimeUtils.warn(Palette.ERROR_TAG + expectedSignature);
                GameRuntime.exitGame();
            }
        } else {
            TimeUtils.warn(Palette.ERROR_TAG + expectedSignature);
            GameRuntime.exitWithReason(TimeUtils.resolve("", -3));
        }
    }

    /**
     * Any exception from entries.get, such as an index past the end, is caught. In debug mode it
     * shows an alert, exits and returns null; otherwise it logs a non-fatal error and returns
     * null. The getters below read a field of the result directly.
     */
    public final SaveEntry getEntry(int index) {
        try {
            return entries.get(index);
        } catch (Exception e) {
            String msg = Palette.ERROR_TAG + TimeUtils.resolve("", 1) + index;
            if (TimeUtils.isDebug()) {
                TimeUtils.alert(msg, 2);
                GameRuntime.exitGame();
                return null;
            }
            GameRuntime.logNonFatal(new RuntimeException(msg));
        }
        return null;
    }

    public void load() {
        FileHandle file = GameRuntime.loadSoundFile(TimeUtils.resolve("", -2));
        if (file.exists()) {
            String json = new String(FileCodec.readBytes(file, 20));
            // readFromPath builds a fresh SaveManager from the JSON, and only its entries list is
            // kept on this instance.
            entries = schema.readFromPath(json).entries;
        } else {
            GameRuntime.exitWithReason(TimeUtils.resolve("", -2));
        }
        Theme.applyStyle(this);
        // Runs after entries is replaced, since computeSignature serializes this instance with the
        // loaded entries.
        checkIntegrity();

        // The entry count must match the number of ids handed out.
        if (entries.size() != Theme.factory.context.counter + 1) {
            GameRuntime.exitWithReason("");
        }
    }


    public final float getFloatValue(LayoutComponent component) {
        return getEntry(component.count).floatValue;
    }

    public final int getIntValue(TextComponent text) {
        return getEntry(text.count).intValue;

    }

    public final float getFloatValueOf(ShapeComponent shape) {
        return getEntry(shape.count).floatValue;

    }

    public final int getIntValueOf(FrameComponent frame) {
        return getEntry(frame.count).intValue;

    }

    public final String getStringValue(ImageComponent image) {
        return getEntry(image.count).text;
    }

    public final String getNameOf(ShapeComponent shape) {
        return getEntry(shape.count).text;
    }

    public final String getStringOf(FrameComponent frame) {
        return getEntry(frame.count).text;
    }

    /**
     * Joins the hashes of two serializations of this through schema (json + "" is the same
     * string), so any change in how entries serialize changes the signature.
     */
    public final String computeSignature() {
        JsonCodec schema = SaveManager.schema;
        String json = schema.toJson(this);
        return CheckedValue.hash(json + "") + CheckedValue.hash(schema.toJson(this));
    }

    /**
     * Declares one listener: the entries field, under the key TimeUtils.resolve("", -1), as a list
     * encoded with SaveEntry.schema. toJson reads it through get, and readFromPath fills it
     * through set.
     */
    public static final SerializerBase<SaveManager> schema = new SerializerBase<SaveManager>(SaveManager.class) {
        @Override
        public void declareListeners(FluentList<FieldListener<SaveManager>> listeners) {
            listeners.add(new ObjectAccessor<SaveManager, FluentList<SaveEntry>>(TimeUtils.resolve("", -1), TimeUtils.listOf(SaveEntry.schema)) {
                @Override
                public FluentList<SaveEntry> get(SaveManager instance) {
                    return instance.entries;
                }

                @Override
                public void set(SaveManager instance, FluentList<SaveEntry> value) {
                    instance.entries = value;
                }
            });
        }
    };


}
