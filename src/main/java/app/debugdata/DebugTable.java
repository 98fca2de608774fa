package app.debugdata;

import app.base.SelfTypedBase;
import app.callbacks.Task;
import app.collect.FluentList;
import app.holder.FieldHolder;
import app.ui.graphic.TextNode;
import accessors.BooleanAccessor;
import game.GameRuntime;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

/**
 * The custom debug panel of desktop test builds: one button per debug switch. A click flips the
 * switch and saves the table (the "DebugConfig" dump).
 */
public class DebugTable extends SelfTypedBase<DebugTable> {

    /**
     * The saved debug switches.
     */
    public static class Entry {
        public static final SerializerBase<Entry> codec = new SerializerBase<Entry>(Entry.class) {
            @Override
            public void declareListeners(FluentList<FieldListener<Entry>> listeners) {
                listeners.add(new BooleanAccessor<Entry>("removeAds") {
                    @Override
                    public Boolean get(Entry object) {
                        return object.removeAds.value;
                    }

                    @Override
                    public void set(Entry object, Boolean value) {
                        object.removeAds.value = value;
                    }
                });
                listeners.add(new BooleanAccessor<Entry>("starterPack") {
                    @Override
                    public Boolean get(Entry object) {
                        return object.starterPack.value;
                    }

                    @Override
                    public void set(Entry object, Boolean value) {
                        object.starterPack.value = value;
                    }
                });
            }
        };

        public FieldHolder<Boolean> removeAds = new FieldHolder<>(false);
        public FieldHolder<Boolean> starterPack = new FieldHolder<>(false);
    }

    @Override
    public void buildChildren() {
        Entry entry = GameRuntime.purchaseManager.value;
        addSwitch("removeAds", entry.removeAds, -100.0f);
        addSwitch("starterPack", entry.starterPack, -130.0f);
    }

    public final void addSwitch(final String name, final FieldHolder<Boolean> value, float y) {
        // An item as BasicUiPanel lists them: the small plain font keeps each within its 30 units.
        // It reads the switch's state as the log does, and a tap sets the new one.
        final FieldHolder<TextNode> item = new FieldHolder<>(null);
        item.value = (TextNode) addTextButton(name + ": " + value.value, new Task() {
            @Override
            public void execute() {
                value.value = !value.value;
                GameRuntime.purchaseManager.saveDump();
                TimeUtils.log(name + ": " + value.value);
                item.value.setText(name + ": " + value.value);
            }
        }).enable().setX(50.0f).setY(y).graphic;
        item.value.setAlignment(8).setAlpha(0.7f).setFont(GameRuntime.plainFont);
    }
}
