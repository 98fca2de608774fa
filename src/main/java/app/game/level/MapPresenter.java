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

    public final Action<Integer> mapSelectListener = new Action<Integer>() {
        @Override
        public void accept(Integer mapId) {
            int count = GameConfig.stageSelectModule.getStageCode();
            FluentList<StarRewardScreen.LevelStars> mapEntries = buildMapEntries(count, mapId);
            screen.showStars(mapEntries, mapId);
            screen.show();
        }
    };

    public FluentList<StarRewardScreen.LevelStars> buildMapEntries(int count, int mapId) {
        boolean unlocked;
        int starNumber;

        FluentList<StarRewardScreen.LevelStars> stars = new FluentList<>();
        // Walks the section from its start through its end, inclusive, but never reaches count.
        for (int index = GameConfig.getSectionStart(mapId);index < count && index <= GameConfig.getSectionEnd(mapId);index++) {
            int starSize = GameRuntime.analyticsHelper.value.values.size();
            // Levels past the recorded star list show 0 stars.
            if (index < starSize) {
                starNumber = GameRuntime.analyticsHelper.value.values.get(index);
            } else {
                starNumber = 0;
            }
            // Uses <= so the level just after the last recorded one stays playable. With 5 entries
            // (0 to 4), index 5 is unlocked and index 6 is locked.
            if (index <= GameRuntime.analyticsHelper.value.values.size()) {
                unlocked = true;
            } else {
                unlocked = false;
            }
            stars.add(new StarRewardScreen.LevelStars(index, starNumber, unlocked));
        }
        return stars;
    }

    public final Task mapAction = new Task() {
        @Override
        public void execute() {
            GameConfig.stageSelectModule.action.execute();
        }
    };

    public final Action<Integer> levelSelectListener = new Action<Integer>() {
        @Override
        public void accept(Integer mapId) {
            // Ids above the total count are logged and ignored. An id equal to the total is let
            // through.
            if (mapId > GameConfig.getLevelsCompleted()) {
                TimeUtils.logError("Error mapId: " + mapId + ", ILevel(): " + GameConfig.getLevelsCompleted());
                return;
            }

            GameConfig.levelModule.levelSelectedAction.accept(mapId);
        }
    };

    @Override
    public void open(Object value) {
        mapSelectListener.accept((Integer) value);
    }

    static {
        NativeLoader.load();
    }
}
