package game;

import app.action.GroupAction;
import app.timeline.TimedColor;
import app.tween.curve.CurveAnimation;

/**
 * The state logs' prefix, and the animation clips of the start-up screens.
 */
public class Log {

	public static final Ansi prefix = Ansi.META;

	public static final Clips clips = new Clips();

	public static class Clips {
		/** The loading screen's pulse: the scale goes 1, 1.05, 1 over one second, looped by its player. */
		public final GroupAction loading = new GroupAction(1f,
				new CurveAnimation(new TimedColor(0f, 1f, 0f, 0f), new TimedColor(0.5f, 1.05f, 0f, 0f), new TimedColor(1f, 1f, 0f, 0f))
						.setExecutor((state, value) -> state.setScaleX(value)),
				new CurveAnimation(new TimedColor(0f, 1f, 0f, 0f), new TimedColor(0.5f, 1.05f, 0f, 0f), new TimedColor(1f, 1f, 0f, 0f))
						.setExecutor((state, value) -> state.setScaleY(value)));
	}
}
