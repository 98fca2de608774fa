package app.ui2;

import app.base.SelfTypedBase;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.KeyValueMap;
import app.data.ConfigRegistry;
import app.events.DragEvent;
import app.events.DragListener;
import app.events.PointerInfo;
import app.holder.FieldHolder;
import app.input.InputBinding;
import loader.NativeLoader;
import app.ui.graphic.GraphicComponent;
import app.widget.ConfigValue;
import game.GameGlobals;
import game.GameRuntime;
import game.Resources;
import game.TimeUtils;

public class BasicUiPanel extends SelfTypedBase<BasicUiPanel> {
    public boolean isSelecting;
    public GraphicComponent selectedItem;
    public GraphicComponent hoveredItem;

    @Override
    public void buildChildren() {
        // A captured local must be effectively final, so the holder lets visit() move it down.
        // Items stack from y = -100 in steps of 30: -100, -130, -160.
        FieldHolder<Integer> offsetHolder = new FieldHolder<>(-100);
        ConfigRegistry.entries.visitEntries(new KeyValueMap.EntryVisitor<String, ConfigValue>() {
            @Override
            public void visit(String key, ConfigValue value) {
                // Each config key becomes a text item bound to labelListener with that key.
                BasicUiPanel.this.addTextItem(key, BasicUiPanel.getLabelListener(BasicUiPanel.this).toTask(key))
                        .enable()
                        .setPositionX(50.0f)
                        .setPositionY(offsetHolder.value)
                        .build()
                        .setFontWeight(8)
                        .setOpacity(0.7f)
                        .setFont(GameRuntime.sessionHandle);
                offsetHolder.value -= 30;
            }
        });
    }

    public final void selectItem(GraphicComponent graphicComponent) {
        // Checks the selecting flag on GameGlobals.rewardStore, not this panel's, and acts only if
        // the dragged item is the one pressed.
        if (GameGlobals.rewardStore.isSelecting && selectedItem == graphicComponent) {
            setActiveItem(graphicComponent);
        }
    }

    public final void setActiveItem(GraphicComponent graphicComponent) {
        // The previous item is disabled only while pending; otherwise it keeps its enabled flag.
        if (hoveredItem != null && hoveredItem.isPending()) {
            hoveredItem.setEnabledFlag(false);
        }
        hoveredItem = graphicComponent;
        graphicComponent.setEnabledFlag(true);
    }

    @Override
    public void updateInput() {
        inputHandler.update();
    }

    /**
     * Press records the item, drag activates it if it is still the recorded one, and release
     * clears the record.
     */
    public DragListener createItemListener(GraphicComponent item) {
        return new DragListener() {
            @Override
            public void onPress(DragEvent event, float x, float y, int pointer, PointerInfo pointerInfo) {
                BasicUiPanel.clearItemStatic(BasicUiPanel.this, item);
            }

            @Override
            public void onRelease(DragEvent event, float x, float y, int pointer, PointerInfo pointerInfo) {
                BasicUiPanel.clearSelectionStatic(BasicUiPanel.this);
            }

            @Override
            public void onDrag(DragEvent event, float x, float y) {
                BasicUiPanel.selectItemStatic(BasicUiPanel.this, item);
            }
        };
    }

    static {
        NativeLoader.load();
    }

    /**
     * Shows the text at (200, -640) with a duration of 3.0.
     */
    public Action<String> labelListener = new Action<>() {
        @Override
        public void accept(String text) {
            BasicUiPanel.this.createLabel(text)
                    .setPositionX(200.0f)
                    .setPositionY(-640.0f)
                    .setDuration(3.0f);
        }
    };

    /**
     * Each click flips isSelecting and logs the new value; updateInput polls this binding.
     */
    public InputBinding inputHandler = Resources.input.clickBinding.bind(new Task() {
        @Override
        public void execute() {
            BasicUiPanel.this.isSelecting = !BasicUiPanel.this.isSelecting;
            TimeUtils.log("isSelecting: " + BasicUiPanel.this.isSelecting);
        }
    });

    /**
     * Writes selectedItem, the field selectItem compares against; clearHoveredItem resets it to
     * null.
     */
    public final void setHoveredItem(GraphicComponent graphicComponent) {
        selectedItem = graphicComponent;
    }

    public final void clearHoveredItem() {
        selectedItem = null;
    }

    /**
     * Static forwarders called from the drag listener.
     */
    public static void selectItemStatic(BasicUiPanel panel, GraphicComponent item) {
        panel.selectItem(item);
    }

    public static void clearItemStatic(BasicUiPanel panel, GraphicComponent item) {
        panel.setHoveredItem(item);
    }

    public static void clearSelectionStatic(BasicUiPanel panel) {
        panel.clearHoveredItem();
    }

    public static Action<String> getLabelListener(BasicUiPanel basicUiPanel) {
        return basicUiPanel.labelListener;
    }
}
