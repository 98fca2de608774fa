/*
 * Evaluates a list of keys, expected in ascending time order, as a cubic Hermite curve and hands
 * the number to a CurveExecutor that writes it onto an AnimationState. Outside the keys' times the
 * first or last value is held; inside, findSegment picks the surrounding pair and hermite blends
 * it. Without setExecutor, apply only logs an error.
 */
package app.tween.curve;

import animation.AnimationState;
import app.timeline.ColorPair;
import app.timeline.TimedColor;
import game.TimeUtils;
import keyframes.KeyframeTrackBase;
import com.badlogic.gdx.math.MathUtils;
import loader.NativeLoader;

public class CurveAnimation extends KeyframeTrackBase<TimedColor> {

    public CurveExecutor executor;

    static {
        NativeLoader.load();
    }

    public CurveAnimation(TimedColor... values){
        keyframes.addMany(values);
    }

    @Override
    public void apply(AnimationState animationState, float time) {
        if(executor != null)
            executor.apply(animationState, evaluate(time));
        else TimeUtils.logError("No animationExecutor");
    }

    public CurveAnimation setExecutor(CurveExecutor executor){
        this.executor = executor;
        return this;
    }

    /**
     * With no keys this logs and returns 0; a single key's value is returned for every time.
     */
    public final float evaluate(float time){
        if(keyframes == null){
            TimeUtils.logError("null");
            return 0;
        }
        if(keyframes.size() == 0){
            TimeUtils.logError("size == 0");
            return 0;
        }
        if(keyframes.size() == 1){
            return keyframes.first().value;
        }

        if(time <= keyframes.first().time){
            return keyframes.first().value;
        }
        else if (time >= keyframes.last().time) {
            return keyframes.last().value;
        }
        else return hermite(time, findSegment(time));
    }

    /**
     * t is the time's fraction of the segment and tangents are scaled by its length; at t 0.5 the
     * result is half of each value plus s0/8 minus s1/8, so values 0 and 1 with zero tangents give
     * 0.5.
     */
    public static float hermite(float time, ColorPair pair) {
        float t = MathUtils.norm(pair.start.time, pair.end.time, time);
        float span = pair.end.time - pair.start.time;
        float s0 = pair.start.outTangent * span;
        float s1 = pair.end.inTangent * span;
        float t2 = t * t;
        float t3 = t2 * t;

        // Calculate interpolation using hermite polynomial
        return (2f * t3 - 3f * t2 + 1f) * pair.start.value +
                (t3 - 2f * t2 + t) * s0 +
                (t3 - t2) * s1 +
                (-2f * t3 + 3f * t2) * pair.end.value;
    }

    /**
     * Returns the first pair whose start time is below the time and whose end time is at or above
     * it; at a key's exact time that key is the end, t is 1, and hermite returns its value.
     */
    public final ColorPair findSegment(float time){
        TimedColor start = keyframes.first();
        for(int i = 1; i < keyframes.size(); i++){
            TimedColor next = keyframes.get(i);
            if (next.time < time) {
                start = next;
            } else {
                ColorPair pair = new ColorPair();
                pair.start = start;
                pair.end = next;
                return pair;
            }
        }
        ColorPair pair = new ColorPair();
        pair.start = start;
        pair.end = keyframes.last();
        return pair;
    }
}
