/*
 * Shows one stage's levels with their stars and routes taps from that view. open passes its value
 * as a stage number to showStageAction. That action takes the level bound from the stage-select
 * module, builds one entry per level of the stage and hands them to the screen before showing it.
 * Stars and unlock state both come from the analytics helper's values list, indexed by level.
 */
package app.game.level;

import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.levelselect.StarRewardScreen;
import app.scroll.ScreenModule;
import loader.NativeLoader;
import game.GameRuntime;
import game.TimeUtils;

public class MapPresenter extends ScreenModule<MapPresenter, StarRewardScreen> {

    public final Action<Integer> showStageAction = new Action<Integer>() {
        @Override
        public void accept(Integer stage) {
            // This is the same bound stage select uses, so a stage's map stops at that count.
            int levelCount = GameConfig.stageSelectModule.getShownLevelCount();
            FluentList<StarRewardScreen.LevelStars> levelEntries = buildLevelEntries(levelCount, stage);
            screen.showStars(levelEntries, stage);
            screen.show();
        }
    };

    /**
     * Example with values holding 5 entries: index 3 gets values.get(3) and is unlocked. Index 5
     * gets 0 stars but stays unlocked, since 5 <= 5. Index 6 gets 0 stars and is locked. So
     * unlocking reaches one level past the last recorded entry.
     */
    public FluentList<StarRewardScreen.LevelStars> buildLevelEntries(int levelCount, int stage) {
        boolean unlocked;
        int levelStars;

        FluentList<StarRewardScreen.LevelStars> levels = new FluentList<>();
        // Walks the section from its start through its end, inclusive, but never reaches levelCount.
        for (int index = GameConfig.getSectionStart(stage);index < levelCount && index <= GameConfig.getSectionEnd(stage);index++) {
            int starCount = GameRuntime.analyticsHelper.value.values.size();
            if (index < starCount) {
                levelStars = GameRuntime.analyticsHelper.value.values.get(index);
            } else {
                levelStars = 0;
            }
            if (index <= GameRuntime.analyticsHelper.value.values.size()) {
                unlocked = true;
            } else {
                unlocked = false;
            }
            levels.add(new StarRewardScreen.LevelStars(index, levelStars, unlocked));
        }
        return levels;
    }

    public final Task backAction = new Task() {
        @Override
        public void execute() {
            GameConfig.stageSelectModule.action.execute();
        }
    };

    public final Action<Integer> levelAction = new Action<Integer>() {
        @Override
        public void accept(Integer level) {
            // Levels above the completed count are logged and ignored. A level equal to it is let
            // through.
            if (level > GameConfig.getLevelsCompleted()) {
                TimeUtils.logError("Error mapId: " + level + ", ILevel(): " + GameConfig.getLevelsCompleted());
                return;
            }

            GameConfig.levelModule.levelSelectedAction.accept(level);
        }
    };

    @Override
    public void open(Object value) {
        // value must be an Integer stage number. Any other type fails here with
        // ClassCastException.
        showStageAction.accept((Integer) value);
    }

    static {
        NativeLoader.load();
    }
}
