package app.levelselect;

import app.collect.FluentList;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.SlotPresenter;
import app.scene.Node;
import app.screen.ModularScreen;
import app.scroll.BaseScreen;
import app.ui.graphic.ImageNode;
import app.ui.graphic.TextNode;
import com.badlogic.gdx.Gdx;
import easing.Easing;
import game.Clock;
import game.GameRuntime;
import game.GameState;
import time.CalendarTime;

/**
 * The daily spin wheel. Eight slots, each a coin value and an item with a count, sit on a wheel
 * that the spin button turns until the slot the presenter drew stops under the pointer. The
 * reward then shows over the wheel with a "Watch xN" and a "Collect" button. Between spins a
 * countdown to the next free spin is shown, with a button that skips the wait by an ad.
 */
public class SpinScreen extends ModularScreen<SpinScreen, SlotPresenter> {
    public static final int SLOT_COUNT = 8;
    public static final float SLOT_ANGLE = 360f / SLOT_COUNT;
    public static final float SPIN_TIME = 4f;
    public static final int SPIN_TURNS = 5;
    public static final float LABEL_RADIUS = 190f;
    /** The wheel's centre above the frame's centre: low enough that the title clears the pointer. */
    public static final float WHEEL_Y = -30f;

    public ImageNode backdrop;
    public ImageNode frame;
    public Node wheel;
    public Node labelGroup;
    public Node spinSlot;
    public Node skipSlot;
    public Node rewardGroup;
    public TextNode timerLabel;

    /**
     * True from the start of a spin until the reward is collected, so the presenter does not
     * switch the wheel back to its ready state while the reward is on screen.
     */
    public boolean rewardPending;

    /**
     * When the next free spin opens, or null when a spin is available.
     */
    public CalendarTime nextSpin;

    /**
     * The wheel's angle now, and the angles and time of the running spin.
     */
    public float wheelAngle;
    public float spinStartAngle;
    public float spinEndAngle;
    public float spinElapsed;
    public boolean spinning;

    /**
     * The reward of the running spin, shown once the wheel stops.
     */
    public int pendingCoins;
    public String pendingName;
    public int pendingCount;
    /**
     * Set once the reward has been shown; a later showReward is the doubled reward after the ad.
     */
    public boolean rewardShown;

    static {
        loader.NativeLoader.load();
    }

    @Override
    public Countdown showAnimation() {
        backdrop.fade(0f, 1f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        return frame.tweenScale(0f, GameRuntime.zoomBase, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    @Override
    public Countdown hideAnimation() {
        backdrop.fade(1f, 0f, BaseScreen.transitionDuration / 2f).useGlobalTimeScale().flush();
        return frame.tweenScale(GameRuntime.zoomBase, 0f, BaseScreen.transitionDuration / 2f).setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    @Override
    public void buildLayout() {
        backdrop = addBackdrop();
        frame = root.addSprite("frame");
        Node content = frame.owner;

        // The close button goes back to the main menu.
        Node closeSlot = content.createChild("close");
        closeSlot.setPosition(frame.computeWidth() / 2f - 40f, frame.computeHeight() / 2f - 40f);
        closeSlot.addButton("closeButton", module.backAction, this);

        // The wheel turns under a fixed pointer at its top.
        wheel = content.createChild("wheel");
        wheel.setPosition(0f, WHEEL_Y);
        wheel.addSprite("spinWheel");
        labelGroup = wheel.createChild();
        content.addSprite("spinPointer").setY(WHEEL_Y + LABEL_RADIUS + 60f);

        // The title is built after the wheel, so it is drawn over it.
        if (GameConfig.isNotVariantTwo()) {
            content.addLocalizedText(GameRuntime.localizedStrings.spin).setY(frame.computeHeight() / 2f - 45f)
                    .setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        } else {
            CatPopupLevel.buildCatTitleShifted(content, GameRuntime.localizedStrings.spin);
        }

        spinSlot = content.createChild("spin");
        spinSlot.setPosition(0f, -330f);
        spinSlot.addButton("button_long_green", module.spinAction, this);
        spinSlot.addLocalizedText(GameRuntime.localizedStrings.spin).setColor(GameState.white);

        skipSlot = content.createChild("skip");
        skipSlot.setPosition(0f, -330f);
        skipSlot.addButton("button_long_blue", module.skipWaitAction, this);
        skipSlot.addSprite("icon_face_watch").setX(-150f);
        skipSlot.addLocalizedText(GameRuntime.localizedStrings.watch).setColor(GameState.white);

        timerLabel = content.addText("").setY(-240f).setColor(GameConfig.pickIfZeroOrOne(GameConfig.darkColor, GameConfig.tealColor));

        applyState(true, null);
    }

    @Override
    public void onShow() {
        module.refreshAction.execute();
    }

    /**
     * Ready shows the spin button; otherwise the skip-by-ad button and the time left until
     * nextSpin.
     */
    public SpinScreen applyState(boolean ready, CalendarTime next) {
        nextSpin = next;
        spinSlot.setActive(ready);
        skipSlot.setActive(!ready);
        timerLabel.setVisibility(!ready && next != null);
        updateTimer();
        return this;
    }

    /**
     * Puts one label per slot around the wheel: the coin value, and the item icon with its count
     * when the slot gives items. Slot i sits i steps counterclockwise from the pointer, so turning
     * the wheel i steps clockwise brings it under the pointer.
     */
    public SpinScreen addWheelLabels(FluentList<Integer> values, FluentList<Integer> counts, FluentList<String> names) {
        if (labelGroup.isPending()) {
            labelGroup.dispose();
        }
        // Plain children of the wheel (createChild(name)): createChild() would keep their size on
        // the stage, none while the frame is closed to scale 0, as it is when the wheel is opened
        // again.
        labelGroup = wheel.createChild("labels");
        for (int i = 0; i < values.size(); i++) {
            Node slot = labelGroup.createChild("slot");
            slot.rotate(i * SLOT_ANGLE);
            slot.addText(GameState.formatter.formatLong(values.get(i))).setY(LABEL_RADIUS).setColor(GameConfig.darkColor);
            if (counts.get(i) > 0) {
                slot.addSprite(names.get(i)).setY(LABEL_RADIUS - 60f).setImageScale(0.5f);
                slot.addText("x" + counts.get(i)).setY(LABEL_RADIUS - 95f).setFontScale(0.7f).setColor(GameConfig.darkColor);
            }
        }
        return this;
    }

    /**
     * Turns the wheel several full turns and stops with slot index under the pointer; the reward
     * shows when it stops.
     */
    public void startSpin(int index, int value, String name, int count) {
        rewardPending = true;
        rewardShown = false;
        pendingCoins = value;
        pendingName = name;
        pendingCount = count;
        spinSlot.setActive(false);
        spinStartAngle = wheelAngle;
        float target = index * SLOT_ANGLE;
        float current = wheelAngle % 360f;
        spinEndAngle = wheelAngle + SPIN_TURNS * 360f + ((target - current) % 360f + 360f) % 360f;
        spinElapsed = 0f;
        spinning = true;
        GameRuntime.playSound("spin");
    }

    /**
     * Shows the reward over the wheel. The first call after a spin offers the ad that multiplies
     * it; the call that follows the ad shows the multiplied amounts with only the collect button.
     */
    public void showReward(int coins, String name, int count) {
        boolean offerAd = !rewardShown;
        rewardShown = true;
        if (rewardGroup != null && rewardGroup.isPending()) {
            rewardGroup.dispose();
        }
        rewardGroup = root.createChild();
        ImageNode overlay = rewardGroup.addSprite(game.GameGlobals.pixelSprite);
        overlay.setSize(game.GameGlobals.rightBound - game.GameGlobals.leftBound, game.GameGlobals.topBound - game.GameGlobals.bottomBound);
        overlay.setColor(GameState.dialogColor).setColorAlpha(0.85f);

        rewardGroup.addSprite("coins").setPositionXY(-100f * GameRuntime.zoomBase, 140f * GameRuntime.computeZoomPower(0.4f)).setImageScale(0.4f);
        rewardGroup.addText("+" + GameState.formatter.formatLong(coins)).setPosition(-100f * GameRuntime.zoomBase, 70f * GameRuntime.computeZoomPower(0.8f)).setColor(GameState.white);
        if (count > 0) {
            rewardGroup.addSprite("button_woodCircle").owner.setPosition(100f * GameRuntime.zoomBase, 140f * GameRuntime.computeZoomPower(0.4f)).addSprite(name).setImageScale(0.6f);
            rewardGroup.addText("+" + count).setPosition(100f * GameRuntime.zoomBase, 70f * GameRuntime.computeZoomPower(0.8f)).setColor(GameState.white);
        }

        if (offerAd) {
            Node watchSlot = rewardGroup.createChild("watch");
            watchSlot.setPosition(0f, -350f * GameRuntime.zoomBase);
            watchSlot.setScale(0.8f * GameRuntime.zoomBase);
            watchSlot.addButton("button_long_blue", module.doubleRewardAction, this);
            watchSlot.addSprite("icon_face_watch").setX(-150f);
            watchSlot.addLocalizedText(GameRuntime.localizedStrings.watchMultiplier(GameConfig.remoteConfig.rewardMultiplier)).setColor(GameState.white);
        }
        Node collectSlot = rewardGroup.createChild("collect");
        collectSlot.setPosition(0f, -470f * GameRuntime.zoomBase);
        collectSlot.setScale(0.85f * GameRuntime.zoomBase);
        collectSlot.addButton("button_long_green", module.collectAction, this);
        collectSlot.addLocalizedText(GameRuntime.localizedStrings.collect).setColor(GameState.white);

        GameRuntime.playSound("Star Collect");
    }

    /**
     * Takes the reward off the screen and lets the wheel follow the presenter's state again.
     */
    public void finishSpin() {
        if (rewardGroup != null && rewardGroup.isPending()) {
            rewardGroup.dispose();
        }
        rewardGroup = null;
        rewardPending = false;
        GameRuntime.playSound("Coins 3");
    }

    /**
     * Per frame: turns the wheel while a spin runs, easing out to its stop, and counts the time
     * to the next free spin down.
     */
    @Override
    public void onFrame() {
        if (spinning) {
            spinElapsed += Gdx.graphics == null ? 0f : Gdx.graphics.getDeltaTime();
            float progress = Math.min(1f, spinElapsed / SPIN_TIME);
            float angle = spinStartAngle + (spinEndAngle - spinStartAngle) * Easing.pow3Out.apply(progress);
            wheel.rotate(-(angle - wheelAngle));
            wheelAngle = angle;
            if (progress >= 1f) {
                spinning = false;
                showReward(pendingCoins, pendingName, pendingCount);
            }
        }
        updateTimer();
    }

    public final void updateTimer() {
        if (nextSpin == null) {
            timerLabel.setText("");
            return;
        }
        timerLabel.setText(GameRuntime.localizedStrings.nextSpin.getCurrent() + " " + nextSpin.minus(Clock.now()));
    }
}
