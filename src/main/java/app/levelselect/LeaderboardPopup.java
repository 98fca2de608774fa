/*
 * Builds a leaderboard popup that a StoreScreen module drives. buildLayout creates the backdrop, a
 * titled frame, a column header, two empty list nodes for friend and global ranks, and back,
 * previous and next buttons wired to the module's actions. Callers then fill a list with
 * fillFriendRanks or fillGlobalRanks, which clear it and add one row per entry through addRankRow,
 * or put a loading label in it with showFriendLoading or showGlobalLoading. Every method after
 * buildLayout uses the nodes it assigns, so buildLayout must run first.
 */
package app.levelselect;

import loader.NativeLoader;
import app.collect.FluentList;
import app.collect.IndexedValue;
import app.config.GameConfig;
import app.countdown.Countdown;
import app.game.level.StoreScreen;
import app.score.ScoreEntry;
import app.scene.Node;
import app.screen.ModularScreen;
import app.motion.Button;
import app.scroll.BaseScreen;
import app.ui.graphic.ImageNode;
import com.badlogic.gdx.graphics.Color;
import easing.Easing;
import game.GameRuntime;
import game.Styles;
import game.TimeUtils;

public class LeaderboardPopup extends ModularScreen<LeaderboardPopup, StoreScreen> {
    public ImageNode backdrop;
    public ImageNode frame;
    /**
     * Font scale for the header texts and every row text. The header reads it once in buildLayout,
     * and each row reads it when it is added, so a change applies only to rows added later.
     */
    public float rowScale = 0.8f;
    /**
     * Parent node of the friend rows. It is null until buildLayout, and each fill or loading call
     * disposes its children before adding new ones.
     */
    public Node friendRankList;
    public Node globalRankList;

    static {
        NativeLoader.init();
    }

    @Override
    public Countdown showAnimation() {
        return animateIn();
    }

    /**
     * The backdrop fade's countdown is dropped, and only the frame's scale countdown is returned.
     * Both tweens last half of transitionDuration, so they finish together.
     */
    public Countdown animateIn() {
        backdrop.fade(0.0f, 1.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return frame.tweenScale(0.0f, GameRuntime.zoomBase * 1.0f, BaseScreen.transitionDuration / 2.0f)
                .setEasing(Easing.bounceInOut).useGlobalTimeScale().flush();
    }

    /**
     * Picks the green button when friends is true or the entry is highlighted, and the yellow one
     * otherwise. It then adds six texts: three styled white layers at 0.3 alpha, visible only in
     * variants zero and one, then three plain texts for rank, name and score. Rank sits at x -200
     * and score at +200. The plain texts take rankColor except in variant two, where they take
     * labelColor whatever rankColor is.
     */
    public final void addRankRow(Node rankList, IndexedValue<ScoreEntry> entry, boolean friends, Color rankColor) {
        String buttonName = "button_longer_yellow";
        if (friends || entry.value.highlighted) {
            buttonName = "button_longer_green";
        }
        // The button image is shown only outside variant two. row is the sprite's owner, and it is
        // the node that gets positioned below.
        Node row = rankList.addSprite(buttonName).setImageScale(0.9f).setVisibility(GameConfig.isNotVariantTwo()).owner;
        row.getFirstImage()
                .addTextWithStyle(entry.value.displayRank, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(rowScale).nudgeX(-200f)
                .setColor(Styles.white).setColorAlpha(0.3f)
                .addTextWithStyle(entry.value.name, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(rowScale).setColor(Styles.white).setColorAlpha(0.3f)
                .addTextWithStyle(entry.value.displayScore, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(rowScale).nudgeX(200f).setColor(Styles.white).setColorAlpha(0.3f)
                .addText(entry.value.displayRank).setFontScale(rowScale).nudgeX(-200f)
                .setColor(GameConfig.pickIfNotVariantTwo(rankColor, Styles.labelColor))
                .addText(entry.value.name).setFontScale(rowScale)
                .setColor(GameConfig.pickIfNotVariantTwo(rankColor, Styles.labelColor))
                .nudgeX(GameConfig.pickIfNotVariantTwo(0, -10))
                .addText(entry.value.displayScore).setFontScale(rowScale).nudgeX(200f)
                .setColor(GameConfig.pickIfNotVariantTwo(rankColor, Styles.labelColor));
        // The y position comes from the entry's index, a step of -65 and the list size, so rows
        // stack downward in enumerate order.
        row.setPosition(0f, TimeUtils.listPosition(entry.index, -65f, entry.size));
        GameConfig.isVariantTwo();
    }

    /**
     * Every friend row uses the green button, and outside variant two its plain texts use the
     * colour parsed from "ffda6e". An empty list leaves the node with no children. Returns this
     * for chaining.
     */
    public LeaderboardPopup fillFriendRanks(FluentList<ScoreEntry> ranks) {
        this.friendRankList.disposeChildren();
        for (IndexedValue<ScoreEntry> rank : ranks.enumerate()) {
            addRankRow(friendRankList, rank, true, TimeUtils.parseColor("ffda6e"));
        }
        return this;
    }

    /**
     * Replaces any global rows with a two-layer loading label: a styled white layer at 0.3 alpha,
     * visible only in variants zero and one, under the plain text. A later fillGlobalRanks
     * disposes it.
     */
    public LeaderboardPopup showGlobalLoading() {
        this.globalRankList.disposeChildren();
        this.globalRankList.addLocalizedTextChild(GameRuntime.localizedStrings.loading, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setColor(Styles.white).setColorAlpha(0.3f).addLocalizedText(GameRuntime.localizedStrings.loading);
        return this;
    }

    public LeaderboardPopup showFriendLoading() {
        this.friendRankList.disposeChildren();
        this.friendRankList.addLocalizedTextChild(GameRuntime.localizedStrings.loading, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setColor(Styles.white).setColorAlpha(0.3f).addLocalizedText(GameRuntime.localizedStrings.loading);
        return this;
    }

    /**
     * Rows here pass friends as false, so only highlighted entries get the green button. Outside
     * variant two every rankColor is labelColor.
     */
    public LeaderboardPopup fillGlobalRanks(FluentList<ScoreEntry> ranks) {
        this.globalRankList.disposeChildren();
        for (IndexedValue<ScoreEntry> rank : ranks.enumerate()) {
            addRankRow(globalRankList, rank, false, GameConfig.pickIfNotVariantTwo(Styles.labelColor,
                    rank.value.highlighted ? TimeUtils.parseColor("5ee1b0") : Styles.labelColor));
        }
        return this;
    }

    @Override
    public Countdown hideAnimation() {
        return animateOut();
    }

    /**
     * Mirrors animateIn: the backdrop fades from 1 to 0 and the frame scales from zoomBase down to
     * 0 with bounceOut. Only the frame's countdown is returned.
     */
    public Countdown animateOut() {
        backdrop.fade(1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f).useGlobalTimeScale().flush();
        return frame.tweenScale(GameRuntime.zoomBase * 1.0f, 0.0f, BaseScreen.transitionDuration / 2.0f)
                .setEasing(Easing.bounceOut).useGlobalTimeScale().flush();
    }

    public int getRowLimit() {
        return 7;
    }

    public int getRankColumns() {
        return 3;
    }

    /**
     * Assigns backdrop, frame, friendRankList and globalRankList, which the other methods need.
     * The header's rank text is nudged -180, while the row rank texts are nudged -200.
     */
    @Override
    public void buildLayout() {
        this.backdrop = addBackdrop();
        // animateIn and animateOut scale the frame's node, with what hangs on it, between 0 and
        // zoomBase.
        this.frame = root.addSprite("frame_leaderboard").setY(TimeUtils.centerY());

        // Variant 2
        if (GameConfig.isVariantTwo()) {
            // In variant two the cat title sits half the frame's height minus 70 above the frame's
            // centre. For example, a frame 800 high puts it at y 330.
            CatPopupLevel.buildCatTitleShifted(frame.owner, GameRuntime.localizedStrings.topPlayers).setPosition(0f, frame.computeHeight() / 2f - 70f);
        } else {    // Variant 0 & 1
            frame.addLocalizedText(GameRuntime.localizedStrings.topPlayers).fromTop(45f)
                    .setColor(GameConfig.pickIfVariantZero(GameConfig.warmColor, GameConfig.darkColor));
        }

        // The header row sits at y 140, or 205 in variant two, at 0.9 scale. Like the rows, each
        // column has a styled 0.3-alpha layer shown only in variants zero and one, under a plain
        // labelColor text.
        frame.createChild().centerAtY(GameConfig.pickIfVariantTwo(205, 140)).setScale(0.9f)
                .addSprite("button_longer_blue").alignByFactor(0f)
                .addLocalizedTextWithStyle(GameRuntime.localizedStrings.rank, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(rowScale).nudgeX(-180f)
                .setColor(Styles.white).setColorAlpha(0.3f)
                .addLocalizedTextWithStyle(GameRuntime.localizedStrings.name, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(rowScale).setColor(Styles.white).setColorAlpha(0.3f)
                .addLocalizedTextWithStyle(GameRuntime.localizedStrings.score, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(rowScale).nudgeX(200f).setColor(Styles.white).setColorAlpha(0.3f)
                .addLocalizedText(GameRuntime.localizedStrings.rank).setFontScale(rowScale).nudgeX(-180f)
                .setColor(Styles.labelColor)
                .addLocalizedText(GameRuntime.localizedStrings.name).setFontScale(rowScale)
                .setColor(Styles.labelColor)
                .addLocalizedText(GameRuntime.localizedStrings.score).setFontScale(rowScale).nudgeX(200f)
                .setColor(Styles.labelColor);

        // The friends list is centred above the frame's middle and the global list below it. Each
        // y differs in variant two.
        this.friendRankList = frame.createChild().centerAtY(GameConfig.pickIfVariantTwo(335, 280));
        this.globalRankList = frame.createChild().centerAtY(GameConfig.pickIfVariantTwo(-160, -140));

        // close calls closeAction, "<" calls previousPageAction and ">" calls nextPageAction.
        frame.addButton("button_small_yellow", module.closeAction, this).fromBottom(80f).setScale(0.7f).withClickEffect()
                .owner.addLocalizedTextWithStyle(GameRuntime.localizedStrings.back, GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(1.4f).nudgeY(GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(15, 20), 0))
                .setColor(Styles.white).setColorAlpha(0.35f)
                .addLocalizedText(GameRuntime.localizedStrings.back).setFontScale(1.4f).nudgeY(GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(15, 20), 0));
        // The previous button sits 200 left of centre and 80 from the bottom. Its image scale
        // works out as 0.6 in variant zero, 1 in variant one and 0.6 in variant two. The plain "<"
        // is raised 15 in variants zero and one and 5 in variant two.
        frame.addButton("button_circle_yellow", module.previousPageAction, this).placeFromBottom(-200f, 80f).setScale(0.7f).asImageNode().setImageScale(GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(0.6f, 1f), 0.6f))
                .addTextWithStyle("<", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(1.4f).nudgeY(GameConfig.pickIfZeroOrOne(15, 0))
                .setColor(Styles.white).setColorAlpha(0.35f)
                .addText("<").setFontScale(1.4f).nudgeY(GameConfig.pickIfZeroOrOne(15, 5));
        // Mirror of the previous button at x +200. Its plain ">" is raised 15 in variants zero and
        // one, and otherwise pickIfVariantTwo gives 5.
        frame.addButton("button_circle_yellow", module.nextPageAction, this).placeFromBottom(200f, 80f).setScale(0.7f).asImageNode().setImageScale(GameConfig.pickIfZeroOrOne(GameConfig.pickIfVariantZero(0.6f, 1f), 0.6f))
                .addTextWithStyle(">", GameConfig.isZeroOrOne() ? GameConfig.pickIfVariantZero(GameConfig.strokeStyle, GameConfig.shadowStyle) : GameConfig.pickTextStyle()).setVisibility(GameConfig.isZeroOrOne()).setFontScale(1.4f).nudgeY(GameConfig.pickIfZeroOrOne(15, 0))
                .setColor(Styles.white).setColorAlpha(0.35f)
                .addText(">").setFontScale(1.4f).nudgeY(GameConfig.pickIfZeroOrOne(15, GameConfig.pickIfVariantTwo(5, 0)));
    }
}
