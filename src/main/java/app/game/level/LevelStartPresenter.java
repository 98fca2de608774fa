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

    public Task showStagesAction = new Task() {
        @Override
        public void execute() {
            screen.show();

            // Variants zero and one show the stages up to the shown level count. All other
            // variants show level info and coins instead.
            if (GameConfig.isVariantZero() || GameConfig.isVariantOne()) {
                showStages(getShownLevelCount());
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

    public final Action<Integer> stageAction = new Action<Integer>() {
        @Override
        public void accept(Integer stage) {
            GameConfig.levelListModule.action.accept(stage);
        }
    };

    public void showStages(int levelCount) {
        int stageCount;
        int levelsCompleted;

        FluentList<Maybe<Integer>> stageStars = new FluentList<>();
        int sectionSize = GameConfig.sectionSize;

        // Rounds up to whole stages. A level count of 2025 with sectionSize 20 gives 101 + 1 = 102
        // stages. sectionSize must not be zero.
        stageCount = levelCount / sectionSize + (levelCount % sectionSize > 0 ? 1 : 0);
        levelsCompleted = GameConfig.getLevelsCompleted();
        for (int stage : TimeUtils.range(stageCount)) {
            // A stage gets its stars once the completed levels reach that section's start.
            // Otherwise it gets none.
            if (levelsCompleted >= GameConfig.getSectionStart(stage)) {
                stageStars.add(Maybe.of(GameConfig.sumSectionStars(stage)));
                continue;
            }
            stageStars.add(Maybe.none());
        }

        screen.showPage(stageStars, GameRuntime.analyticsHelper.value.coins.getValue());
    }

    public int getShownLevelCount() {
        // For example, 25 completed levels give 2025.
        return GameConfig.getLevelsCompleted() + 2000;
    }

    @Override
    public void open(Object value) {
        showStagesAction.execute();
    }

    static {
        NativeLoader.load();
    }
}
