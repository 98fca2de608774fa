package app.game.level;

import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import app.levelselect.StageSelectScreen;
import app.scroll.ScreenModule;
import loader.NativeLoader;
import game.GameRuntime;
import game.TimeUtils;
import option.Maybe;

public class LevelStartPresenter extends ScreenModule<LevelStartPresenter, StageSelectScreen> {

    public Task startAction = new Task() {
        @Override
        public void execute() {
            screen.show();

            // Variants zero and one show the reward pages for the stage code. All other variants
            // show level info and coins instead.
            if (GameConfig.isVariantZero() || GameConfig.isVariantOne()) {
                int src = getStageCode();
                showRewards(src);
                return;
            }

            screen.setLevelInfo(GameConfig.getLevelsCompleted(), GameRuntime.analyticsHelper.value.coins.getValue());
        }
    };

    public final Task backAction = new Task() {
        @Override
        public void execute() {
            GameConfig.mainMenuModule.action.execute();
        }
    };

    public final Action<Integer> levelListener = new Action<Integer>() {
        @Override
        public void accept(Integer mapId) {
            GameConfig.levelListModule.action.accept(mapId);
        }
    };

    public void showRewards(int lightingStars) {
        int pageCount;
        int count;

        FluentList<Maybe<Integer>> pageRewards = new FluentList<>();
        int columnCount = GameConfig.sectionSize;

        // Rounds up to whole pages. A stage code of 2025 with columnCount 10 gives 202 + 1 = 203
        // pages. columnCount must not be zero.
        pageCount = lightingStars / columnCount + (lightingStars % columnCount > 0 ? 1 : 0);
        count = GameConfig.getLevelsCompleted();
        for (int mapId : TimeUtils.range(pageCount)) {
            // A page gets its star icon once the total count reaches that section's start.
            // Otherwise it gets an empty icon.
            if (count >= GameConfig.getSectionStart(mapId)) {
                pageRewards.add(Maybe.of(GameConfig.sumSectionStars(mapId)));
                continue;
            }
            pageRewards.add(Maybe.none());
        }

        screen.showPage(pageRewards, GameRuntime.analyticsHelper.value.coins.getValue());
    }

    public int getStageCode() {
        // For example, a total count of 25 gives 2025.
        return GameConfig.getLevelsCompleted() + 2000;
    }

    @Override
    public void open(Object value) {
        startAction.execute();
    }

    static {
        NativeLoader.load();
    }
}
