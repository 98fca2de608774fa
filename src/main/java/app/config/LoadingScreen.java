/*
 * Draws a loading screen and keeps it in step with load progress. buildScene lays out a
 * background, a leaf layer only when isVariantZero holds, and a zoom-scaled group with a bar, an
 * overlay bar, a percent label and the loading animation. It keeps the last three in fields.
 * updateVisuals crops the overlay bar and rewrites the label on each call, and finishTransition
 * resets the animation. buildScene must therefore run before either of them.
 */
package app.config;

import animation.AnimationState;
import app.zalrirex.ScreenTransition;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import game.GameRuntime;
import game.Log;
import loader.NativeLoader;

public class LoadingScreen extends ScreenTransition {

  public AnimationState loadingAnimation;
  public ImageNode progressBar;
  public TextNode percentLabel;

  static {
    NativeLoader.load();
  }

  @Override
  public void buildScene() {
    this.owner.addSprite(GameRuntime.loadImage("bg")).resetBounds();
    if (GameConfig.isVariantZero()) {
      this.owner.addSprite(GameRuntime.loadImage("leaf")).resetBounds();
    }
    var loadingParent = this.owner.createChild("loadingParent").setScale(GameRuntime.zoomBase);
    loadingParent.addSprite(GameRuntime.loadImage("loading_bar"));
    this.progressBar =
        loadingParent.addSprite(GameRuntime.loadImage("loading_bar2")).setCropRight(0.0f);
    this.percentLabel = loadingParent.addEmptyText().setFontScale(0.6f).setColorName("5e3c0b");
    this.loadingAnimation =
        loadingParent
            .addComponent(AnimationState.class)
            .setClip(Log.clips.loading)
            .setWeight(GameRuntime.zoomBase)
            .useGlobalTimeScale();
  }

  @Override
  public void finishTransition() {
    this.loadingAnimation.reset();
  }

  @Override
  public void updateVisuals(float progress, int pct) {
    this.progressBar.setCropRight(progress);
    this.percentLabel.setText("" + pct + '%');
    // Below 0.5 the label takes the first colour pair, and from 0.5 up the second; the variant
    // check picks the colour within each pair.
    if (progress < 0.5f) {
      this.percentLabel.setColor(
          GameConfig.pickIfVariantTwo(GameConfig.mintColor, GameConfig.warmColor));
    } else {
      this.percentLabel.setColor(
          GameConfig.pickIfVariantTwo(GameConfig.coolColor, GameConfig.darkColor));
    }
  }
}
