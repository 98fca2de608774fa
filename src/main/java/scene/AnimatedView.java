/*
 * Base for a view animation. animate eases the raw time with the current easing and passes the
 * result to the subclass's setProgress, and reset only drops the view reference.
 */
package scene;

import app.config.GameConfig;
import app.scene.Node;
import easing.Easing;
import easing.Easings;
import loader.NativeLoader;

public abstract class AnimatedView extends GameConfig {

  /**
   * Easing applied in animate before the value reaches setProgress; pow3InOut unless replaced.
   */
  public Easing easing = Easing.pow3InOut;
  public Node view;

  static {
    NativeLoader.load();
  }

  public abstract void setProgress(float progress);

  public void reset() {
    this.view = null;
  }

  public void animate(float t) {
    this.setProgress(Easings.interpolate(t, this.easing));
  }

  public void onStart() {}

  public void onStop() {}
}
