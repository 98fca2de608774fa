package app.ui2;

import app.base.SelfTypedBase;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.KeyValueMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.data.ConfigRegistry;
import app.events.DragListener;
import app.holder.FieldHolder;
import app.input.InputBinding;
import loader.NativeLoader;
import app.ui.graphic.GraphicComponent;
import app.ui.graphic.TextNode;
import option.Maybe;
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
        ConfigRegistry.entries.visitEntries(new KeyValueMap.EntryVisitor<String, Maybe<String>>() {
            @Override
            public void visit(String key, Maybe<String> value) {
                // Each config key becomes a text item bound to labelListener with that key.
                TextNode item = (TextNode) BasicUiPanel.this.addTextButton(key, BasicUiPanel.getLabelListener(BasicUiPanel.this).toTask(key))
                        .enable()
                        .setX(50.0f)
                        .setY(offsetHolder.value)
                        .graphic;
                item.setAlignment(8)
                        .setAlpha(0.7f)
                        .setFont(GameRuntime.plainFont);
                offsetHolder.value -= 30;
            }
        });
    }

    public final void selectItem(GraphicComponent graphicComponent) {
        // Checks the selecting flag on GameGlobals.basicPanel, not this panel's, and acts only if
        // the dragged item is the one pressed.
        if (GameGlobals.basicPanel.isSelecting && selectedItem == graphicComponent) {
            setActiveItem(graphicComponent);
        }
    }

    public final void setActiveItem(GraphicComponent graphicComponent) {
        // The previous item is disabled only while pending; otherwise it keeps its enabled flag.
        if (hoveredItem != null && hoveredItem.isAttached()) {
            hoveredItem.setDebug(false);
        }
        hoveredItem = graphicComponent;
        graphicComponent.setDebug(true);
    }

    @Override
    public void updateInput() {
        inputHandler.update();
    }

    /**
     * The pointer entering the item records it, moving over it activates it if it is still the
     * recorded one, and leaving clears the record.
     */
    public DragListener createItemListener(GraphicComponent item) {
        return new DragListener() {
            @Override
            public void onEnter(InputEvent event, float x, float y, int pointer, Actor pointerInfo) {
                BasicUiPanel.clearItemStatic(BasicUiPanel.this, item);
            }

            @Override
            public void onExit(InputEvent event, float x, float y, int pointer, Actor pointerInfo) {
                BasicUiPanel.clearSelectionStatic(BasicUiPanel.this);
            }

            @Override
            public void onMove(InputEvent event, float x, float y) {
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
            BasicUiPanel.this.addText(text)
                    .setX(200.0f)
                    .setY(-640.0f)
                    .fadeTo(1.0f, 3.0f).removeWhenDone();
        }
    };

    /**
     * Each click flips isSelecting and logs the new value; updateInput polls this binding.
     */
    public InputBinding inputHandler = Resources.bindings.inspectorToggle.bind(new Task() {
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
