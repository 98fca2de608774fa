/*
 * Debug panel that lists each ConfigRegistry key as a text button, and clicking one shows that key
 * as a short-lived text. A bound input toggles isSelecting. Listeners from createItemListener
 * record the item under the pointer and, while selecting, outline it with the debug flag. The
 * static helpers only forward to the instance methods so the anonymous listener and visitor
 * classes can call them.
 */
package app.ui2;

import app.base.SelfTypedBase;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.KeyValueMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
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
    /**
     * Flipped by inspectorToggle. outlineIfPointed reads this flag on GameGlobals.basicPanel.
     */
    public boolean isSelecting;
    public GraphicComponent pointedItem;
    /**
     * Holds the one item currently drawn with its debug outline, if any.
     */
    public GraphicComponent outlinedItem;

    @Override
    public void buildChildren() {
        // FieldHolder carries the running y through the anonymous visitor, which cannot reassign a
        // local. Items go down 30 units each: the first at y = -100, the next at -130, then -160.
        FieldHolder<Integer> offsetHolder = new FieldHolder<>(-100);
        ConfigRegistry.entries.visitEntries(new KeyValueMap.EntryVisitor<String, Maybe<String>>() {
            @Override
            public void visit(String key, Maybe<String> value) {
                // Each config key becomes a text item bound to showKey with that key.
                TextNode item = (TextNode) BasicUiPanel.this.addTextButton(key, BasicUiPanel.getShowKey(BasicUiPanel.this).toTask(key))
                        .enable()
                        .setX(50.0f)
                        .setY(offsetHolder.value)
                        .graphic;
                item.setAlignment(Align.left)
                        .setAlpha(0.7f)
                        .setFont(GameRuntime.plainFont);
                offsetHolder.value -= 30;
            }
        });
    }

    public final void outlineIfPointed(GraphicComponent graphicComponent) {
        // Checks the selecting flag on GameGlobals.basicPanel, not this panel's, and acts only if
        // the item moved over is the one the pointer entered.
        if (GameGlobals.basicPanel.isSelecting && pointedItem == graphicComponent) {
            outline(graphicComponent);
        }
    }

    public final void outline(GraphicComponent graphicComponent) {
        // The previous item's outline is cleared only while it is attached; otherwise it keeps it.
        if (outlinedItem != null && outlinedItem.isAttached()) {
            outlinedItem.setDebug(false);
        }
        outlinedItem = graphicComponent;
        graphicComponent.setDebug(true);
    }

    @Override
    public void updateInput() {
        // The toggle binding is polled on each input update.
        inspectorToggle.update();
    }

    /**
     * The pointer entering the item records it, moving over it activates it if it is still the
     * recorded one, and leaving clears the record.
     */
    public DragListener createItemListener(GraphicComponent item) {
        return new DragListener() {
            @Override
            public void onEnter(InputEvent event, float x, float y, int pointer, Actor pointerInfo) {
                BasicUiPanel.setPointedItemStatic(BasicUiPanel.this, item);
            }

            @Override
            public void onExit(InputEvent event, float x, float y, int pointer, Actor pointerInfo) {
                BasicUiPanel.clearPointedItemStatic(BasicUiPanel.this);
            }

            @Override
            public void onMove(InputEvent event, float x, float y) {
                BasicUiPanel.outlineIfPointedStatic(BasicUiPanel.this, item);
            }
        };
    }

    static {
        NativeLoader.load();
    }

    /**
     * Each shown key is placed at (200, -640), faded with fadeTo(1.0f, 3.0f), and removed when the
     * fade ends.
     */
    public Action<String> showKey = new Action<>() {
        @Override
        public void accept(String text) {
            BasicUiPanel.this.addText(text)
                    .setX(200.0f)
                    .setY(-640.0f)
                    .fadeTo(1.0f, 3.0f).removeWhenDone();
        }
    };

    public InputBinding inspectorToggle = Resources.bindings.inspectorToggle.bind(new Task() {
        @Override
        public void execute() {
            BasicUiPanel.this.isSelecting = !BasicUiPanel.this.isSelecting;
            // The new state is logged each time the toggle fires.
            TimeUtils.log("isSelecting: " + BasicUiPanel.this.isSelecting);
        }
    });

    /**
     * Writes pointedItem, the field outlineIfPointed compares against; clearPointedItem resets it
     * to null.
     */
    public final void setPointedItem(GraphicComponent graphicComponent) {
        pointedItem = graphicComponent;
    }

    public final void clearPointedItem() {
        pointedItem = null;
    }

    public static void outlineIfPointedStatic(BasicUiPanel panel, GraphicComponent item) {
        panel.outlineIfPointed(item);
    }

    public static void setPointedItemStatic(BasicUiPanel panel, GraphicComponent item) {
        panel.setPointedItem(item);
    }

    public static void clearPointedItemStatic(BasicUiPanel panel) {
        panel.clearPointedItem();
    }

    /**
     * Lets the anonymous visitor in buildChildren reach showKey on the panel.
     */
    public static Action<String> getShowKey(BasicUiPanel basicUiPanel) {
        return basicUiPanel.showKey;
    }
}
