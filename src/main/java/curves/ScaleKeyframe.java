package curves;

import app.timeline.TimedValue;
import math.Vector2;

/**
 * One key of a ScaleCurve: the offset the image takes from time on.
 */
public class ScaleKeyframe extends TimedValue<Vector2> {

    public ScaleKeyframe(float time, Vector2 offset) {
        super(time, offset);
    }
}
