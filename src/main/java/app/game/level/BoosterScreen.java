/*
 * Runs the booster offer popup for the find, undo and shuffle items. offerAction records the
 * offered icon and price, freezes time and shows the popup. watchAction pays for the item with a
 * rewarded video and buyAction pays with coins. Either one adds iconAmount units to that item's
 * counter, saves, reports an event, animates the items and closes through closeAction, which
 * resumes the level. The icon-keyed lookups map the three icon names to a label, a configured
 * price, a counter and a configured amount, and each one throws for any other name.
 */
package app.game.level;

import app.scroll.ScreenModule;
import app.levelselect.ItemPopup;
import game.TimeUtils;
import loader.NativeLoader;

public class BoosterScreen extends ScreenModule<BoosterScreen,ItemPopup> {

    public int selectedPrice;
    public String selectedIcon;
    /**
     * The chosen icon and price are kept in fields because watchAction and buyAction read them
     * later. They always hold the most recently offered booster.
     */
    public app.callbacks.Action<ItemPopup.ItemData> offerAction = new app.callbacks.Action<ItemPopup.ItemData>(){@Override public void accept(ItemPopup.ItemData item){
        selectedIcon = item.icon;
        selectedPrice = item.price;
        // Time stays frozen while the popup is up; closeAction's resume path sets it back to 1.
        timing.TimeScaling.scale = 0.0f;
        // The popup is filled from the item and the current coin balance, and show is called on
        // the object that applyItemData returns.
        screen.applyItemData(item, game.GameRuntime.analyticsHelper.value.coins.getValue()).show();
    }};

    public String randomIcon() {
        // iconOptions builds a new list of the same three names on each call, so the pick always
        // comes from those three.
        return (iconOptions().getRandom());
    }

    /**
     * Each lookup tests the names in the same order with TimeUtils.matches, and a name matching
     * none of them ends in a RuntimeException that names the icon.
     */
    public String iconLabel(String icon) {
        if (TimeUtils.matches(icon , "item_search")) {
            return ("find");
        } else if (TimeUtils.matches(icon , "item_retry")) {
            return ("undo");
        } else if (TimeUtils.matches(icon , "item_shuffle")) {
            return ("shuffle");
        } else {
            throw new RuntimeException(("Not found icon face " + icon));
        }
    }

    /**
     * The price comes from remote config at call time; buyAction instead charges selectedPrice,
     * which offerAction copied from the popup item.
     */
    public int iconCost(String icon) {
        if (TimeUtils.matches(icon , "item_search")) {
            return (app.config.GameConfig.remoteConfig.findPrice);
        } else if (TimeUtils.matches(icon , "item_retry")) {
            return (app.config.GameConfig.remoteConfig.undoPrice);
        } else if (TimeUtils.matches(icon , "item_shuffle")) {
            return (app.config.GameConfig.remoteConfig.shufflePrice);
        } else {
            throw new RuntimeException(("Not found icon face " + icon));
        }
    }

    /**
     * The counter object itself is returned, so callers change the stored count by incrementing
     * what comes back.
     */
    public value.IntValue iconCounter(String icon) {
        if (TimeUtils.matches(icon , "item_search")) {
            return (game.GameRuntime.analyticsHelper.value.searches);
        } else if (TimeUtils.matches(icon , "item_retry")) {
            return (game.GameRuntime.analyticsHelper.value.retries);
        } else if (TimeUtils.matches(icon , "item_shuffle")) {
            return (game.GameRuntime.analyticsHelper.value.shuffles);
        } else {
            throw new RuntimeException(("Not found icon face " + icon));
        }
    }

    public int iconAmount(String icon) {
        if (TimeUtils.matches(icon , "item_search")) {
            return (app.config.GameConfig.remoteConfig.findAmount);
        } else if (TimeUtils.matches(icon , "item_retry")) {
            return (app.config.GameConfig.remoteConfig.undoAmount);
        } else if (TimeUtils.matches(icon , "item_shuffle")) {
            return (app.config.GameConfig.remoteConfig.shuffleAmount);
        } else {
            throw new RuntimeException(("Not found icon face " + icon));
        }
    }

    public app.callbacks.Task watchAction = new app.callbacks.Task(){@Override public void execute(){
        game.GameRuntime.showRewardedVideo(new adcallback.AdCallback() {

        @Override
        public void onResult(boolean done) {
            // When the video does not finish, nothing is granted and closeAction is not run, so
            // time stays at 0 here.
            if (done) {
                for (int i : TimeUtils.range(iconAmount(selectedIcon))) {
                    iconCounter(selectedIcon).increment();
                }
                // The event name is the use-button setting string with the item's label appended,
                // such as that prefix followed by "shuffle", and it carries the current level.
                game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_USE_BUTTON) + iconLabel(selectedIcon), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.levelController.currentLevel));
                // Saved before the flight, so the shown count is already persisted.
                game.GameRuntime.analyticsHelper.saveDump();
                // The count is read after the grant, so the animation shows the new total.
                screen.flyLeftItems(selectedIcon, iconCounter(selectedIcon).getValue());
                // Resuming the level here undoes the time freeze that offerAction set.
                closeAction.execute();
            }
        }
    });
    }};

    public app.callbacks.Task closeAction = new app.callbacks.Task(){@Override public void execute(){
        app.config.GameConfig.levelModule.resumeAction.execute();
    }};

    public app.collect.FluentList<String> iconOptions() {
        return (new app.collect.FluentList<String>(new String[]{"item_search", "item_retry", "item_shuffle"}));
    }

    public app.callbacks.Task buyAction = new app.callbacks.Task(){@Override public void execute(){
        // selectedPrice coins are both checked and deducted, while the counter grows once per
        // unit of iconAmount, the count the popup shows. With 100 coins and a selectedPrice of
        // 100, the purchase goes through and leaves 0.
        if (game.GameRuntime.analyticsHelper.value.coins.getValue().compareTo(selectedPrice) >= 0) {
            for (int i : TimeUtils.range(iconAmount(selectedIcon))) {
                iconCounter(selectedIcon).increment();
            }
            // Coins are taken after the grant and before the save, so one save holds both changes.
            game.GameRuntime.analyticsHelper.value.coins.subtract(selectedPrice);
            game.GameRuntime.analyticsHelper.saveDump();
            game.GameRuntime.reportEvent(game.GameRuntime.readStringSetting(app.config.Theme.OVERLAY_STORE_BUTTON) + iconLabel(selectedIcon), new app.config.IntOptionsBuilder().setLevel(app.config.GameConfig.levelController.currentLevel));
            screen.flyRightItems(selectedIcon, iconCounter(selectedIcon).getValue());
            closeAction.execute();
        } else {
            // On a shortfall nothing is granted, deducted or saved, and closeAction is not run, so
            // time stays frozen.
            screen.showNotEnoughCoins();
        }
    }};
    static{NativeLoader.load();}
}
