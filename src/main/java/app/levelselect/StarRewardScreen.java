/*
 * Modal panel that shows a level grid with star ratings, wired to a MapPresenter's level and back
 * actions. buildLayout creates the backdrop, the frame with its title, and a back button.
 * showStars fills the frame with one button per entry and sets the title. Show and hide fade the
 * backdrop while scaling the frame between zero and zoomBase, and both need buildLayout to have
 * set frame and background first.
 */
package app.levelselect;

import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.scroll.BaseScreen;
import app.countdown.Countdown;
import app.game.level.MapPresenter;
import app.screen.ModularScreen;
import app.motion.Button;
import app.scene.Node;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import loader.NativeLoader;
import easing.Easing;
import game.GameRuntime;
import game.TimeUtils;
import game.UiStyle;
import math.Vector2;

/**
 * Modal grid of levels with their star ratings.
 */
public class StarRewardScreen extends ModularScreen<StarRewardScreen, MapPresenter>
{
    /**
     * Child of frame that holds the current star buttons. Each showStars call creates a new one.
     */
    public Node starList;
    public ImageNode frame;
    public ImageNode background;
    public TextNode levelTitle;

    static {
        NativeLoader.init();
    }

    @Override
    public Countdown showAnimation() {
        return buildShowAnimation();
    }

    public Countdown buildShowAnimation() {
        // The fade is flushed but not returned. Only the frame's scale tween is the returned
        // Countdown, and both take half the transition duration.
        this.background.fade(0.0f, 1.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return this.frame.tweenScale(0.0f, GameRuntime.zoomBase * 1.0f, BaseScreen.transitionDuration / 2.0f).setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    /**
     * stage is zero-based for the title. Each call adds a fresh group to the panel.
     */
    public void showStars(final FluentList<LevelStars> list, final int stage) {
        // The old group is disposed only when isPending reports true, but a new one is added on
        // every call.
        if (this.starList != null && this.starList.isPending()) {
            this.starList.dispose();
        }
        this.starList = this.frame.createChild();
        for (final IndexedValue<LevelStars> indexedValue : list.enumerate()) {
            // The task carries levelIndex, not the list position. Locked entries get neither task
            // nor owner.
            final Button button = this.starList.addButton("button_miniSquare_organe", indexedValue.value.unlocked ? this.module.levelAction.toTask(Integer.valueOf(indexedValue.value.levelIndex)) : null, indexedValue.value.unlocked ? this : null);
            button.addText(indexedValue.value.levelIndex + 1).setY(15.0f).setColor(GameConfig.darkColor);
            // The cell comes from the list position, not levelIndex, so a list starting at level
            // 20 still fills from the first cell. The grid uses 90-unit spacing, five columns and
            // a page size of 20, then shifts up 25.
            button.owner.setLocation(TimeUtils.gridPosition(indexedValue.index, 90.0f, -90.0f, 5, 20).add(Vector2.ofY(25.0f))).setScale(0.7f);
            // The rating image name is built from starCount, so 2 selects "3-star-2".
            button.imageNamed("3-star-" + indexedValue.value.starCount).setImageScale(0.44f).setY(-22.0f);
            if (!indexedValue.value.unlocked) {
                button.imageNamed("button_miniSquare_organe").setColor(UiStyle.lockedColor).setColorAlpha(0.5f);
            }
        }
        this.levelTitle.setText(GameRuntime.localizedStrings.level + " " + (stage + 1));
    }

    @Override
    public Countdown hideAnimation() {
        return buildHideAnimation();
    }

    public Countdown buildHideAnimation() {
        this.background.fade(1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return this.frame.tweenScale(GameRuntime.zoomBase * 1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        this.background = this.addBackdrop();
        // frame is assigned inside this expression and must exist before the show animation
        // runs.
        this.levelTitle = (this.frame = this.addSprite("frame")).owner.addEmptyText().setY(this.frame.computeHeight() / 2f - 45.0f).setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        this.frame.owner.addButton("button_small_yellow", this.module.backAction, this).owner.setScale(0.8f).setPositionFromLeftBottom(90.0f, 0.0f).addLocalizedText(GameRuntime.localizedStrings.back).setY(15.0f).setColor(GameConfig.darkColor);
    }

    /**
     * One grid entry. levelIndex is zero-based, as the plus-one label shows. starCount picks the
     * rating image, and unlocked decides whether the button gets an action.
     */
    public static class LevelStars
    {
        public int levelIndex;
        public int starCount;
        public boolean unlocked;

        static {
            NativeLoader.init();
        }

        public LevelStars(final int levelIndex, final int starCount, final boolean unlocked) {
            super();
            this.levelIndex = levelIndex;
            this.starCount = starCount;
            this.unlocked = unlocked;
        }
    }
}
