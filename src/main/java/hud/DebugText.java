package hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Debug lines on top of the screen, one per label. show is called every frame by whatever wants
 * its value seen (a countdown shows its remaining time); a later show with the same label replaces
 * the line, and draw writes all lines, each against its own edge.
 */
public final class DebugText {

    public static final class Line {
        public String text;
        public BitmapFont font;
        public Align align;
    }

    public static final Map<String, Line> lines = new LinkedHashMap<>();

    private DebugText() {
    }

    public static void show(String label, String text, BitmapFont font, Align align) {
        Line line = lines.get(label);
        if (line == null) {
            line = new Line();
            lines.put(label, line);
        }
        line.text = label + ": " + text;
        line.font = font;
        line.align = align;
    }

    public static void clear() {
        lines.clear();
    }

    /**
     * Writes the lines downwards from top, left-aligned at left or right-aligned at right. Lines
     * without a font are skipped.
     */
    public static void draw(Batch batch, float left, float right, float top) {
        float leftY = top;
        float rightY = top;
        for (Line line : lines.values()) {
            if (line.font == null) continue;
            float step = line.font.getLineHeight();
            if (line.align == Align.RIGHT) {
                line.font.draw(batch, line.text, left, rightY, right - left, com.badlogic.gdx.utils.Align.right, false);
                rightY -= step;
            } else {
                line.font.draw(batch, line.text, left, leftY, right - left, com.badlogic.gdx.utils.Align.left, false);
                leftY -= step;
            }
        }
    }
}
