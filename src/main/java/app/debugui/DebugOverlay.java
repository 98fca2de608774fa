package app.debugui;

import app.component.Component;
import app.scene.Node;
import app.ui.graphic.TextNode;
import com.badlogic.gdx.utils.Align;
import game.GameGlobals;
import game.TimeUtils;

import java.util.Map;

/**
 * The debug builds' value overlay: a node at the top left of the main root that shows the values
 * code puts into TimeUtils.debugValues, one "name: value" line each, refreshed every frame.
 */
public class DebugOverlay extends Node {

    public static final float MARGIN = 10.0f;

    public TextNode text;

    public DebugOverlay() {
        super("DebugOverlay", GameGlobals.mainScene);
        GameGlobals.mainScene.addChild(this);
        core.setPosition(GameGlobals.leftBound + MARGIN, GameGlobals.topBound - MARGIN);
        text = addEmptyText().setAlignment(Align.topLeft);
        addComponent(Refresh.class);
    }

    public static String describe(Map<String, Object> values) {
        StringBuilder lines = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (lines.length() > 0) lines.append('\n');
            lines.append(entry.getKey()).append(": ").append(entry.getValue());
        }
        return lines.toString();
    }

    public static class Refresh extends Component<Refresh> {
        @Override
        public void update() {
            // Layers added after the overlay would cover it: keep it in front.
            owner.sendToFront();
            ((DebugOverlay) owner).text.setText(describe(TimeUtils.debugValues));
        }
    }
}
