/*
 * Holds the game's static configuration and shared state: build-variant checks, remote and stored
 * settings, fonts and the text styles built on them, colors, treasure animation curves and
 * references to screens and presenters. The variant comes from getPlatformId, which reads a
 * bundled properties file and caches it in platformInfo, and every isVariant and pick helper goes
 * through it. loadSettings fills the slot lists, keys and flags, while loadMainFont and
 * loadStrokeFonts fill only the font fields for the current variant. The four style bindings are
 * built in the static initializer but look up their font through getters on each call, so they
 * return whatever the loaders have stored by then. The label helpers pair a stroke- or
 * shadow-styled copy of a text with the plain text.
 */
package app.config;

import app.callbacks.RunnableFactory;
import app.callbacks.Task;
import app.collect.FluentList;
import app.editor.GameWorld;
import app.board3.GameBoard;
import app.game.level.BoosterScreen;
import app.game.level.CoinShopScreen;
import app.game.level.ConfirmPresenter;
import app.game.level.LevelCompleteScreen;
import app.game.level.LevelResultScreen;
import app.game.level.LevelRewardScreen;
import app.game.level.LevelSelectScreen;
import app.game.level.LevelStartPresenter;
import app.game.level.MainMenuScreen;
import app.game.level.MapPresenter;
import app.game.level.ModeTogglePresenter;
import app.game.level.OptionsScreen;
import app.game.level.PauseScreen;
import app.game.level.PauseScreen2;
import app.game.level.SlotPresenter;
import app.game.level.StoreScreen;
import app.levelselect.ActionButtonPanel;
import app.levelselect.CatPopupLevel;
import app.levelselect.InfoScreen;
import app.levelselect.ItemPopup;
import app.levelselect.LeaderboardPopup;
import app.levelselect.LevelFinishScreen;
import app.levelselect.LevelScreen;
import app.levelselect.MenuScreen;
import app.levelselect.PriceOptionPanel;
import app.levelselect.RetryRewardPanel;
import app.levelselect.RewardScreen;
import app.levelselect.SettingsPopup;
import app.levelselect.SlidePanel;
import app.levelselect.SpinScreen;
import app.levelselect.StageSelectScreen;
import app.levelselect.StarRewardScreen;
import app.localization.LocalizedString;
import app.model2.Atlas;
import app.ui.graphic.TextNode;
import game.GameRuntime;
import game.Palette;
import game.TimeUtils;
import game.track.ColorCatalog;
import game.track.ItemStyle;
import actions.MoveAction;
import actions.MoveSequence;
import app.motion.Button;
import codec.FileDecoder;
import com.badlogic.gdx.graphics.Color;
import curves.ScaleCurve;
import curves.ScaleKeyframe;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import math.Vector2;
import layout.TextAlign;
import loader.NativeLoader;
import option.Maybe;
import app.binding.ObjectBinding;
import text.TimedText;
import text.TextBinder;

/**
 * Unqualified members used here, such as readStringSetting, getStringConfig, logNonFatal and
 * analyticsHelper, come from GameRuntime or its supertypes, since nothing else brings them into
 * scope.
 */
public class GameConfig extends GameRuntime
{

    /**
     * The four style bindings are final and assigned once in the static initializer. Each language
     * method returns the matching font field at call time, not the value passed to the
     * constructor.
     */
    public static final ObjectBinding coinStyle;
    public static final ObjectBinding pantonStyle;
    public static final ObjectBinding shadowStyle;
    public static final ObjectBinding strokeStyle;
    public static final TextAlign textAlign;
    /**
     * Filled by loadSettings. It holds "campaign" when getStringOrDefault falls back to its
     * default.
     */
    public static String campaignKey;
    /**
     * slotRates, slotCounts and slotValues each get eight entries in loadSettings, in the order of
     * the numbered settings, so index 0 comes from setting 1 and index 7 from setting 8.
     */
    public static FluentList<Float> slotRates;
    public static FluentList<Integer> slotCounts;
    public static FluentList<Integer> slotValues;
    public static Color coolColor;
    public static Color darkColor;
    public static String leaderboardId;
    public static boolean leaderboardEnabled;
    public static boolean hasExtraLife;
    public static Color mintColor;
    public static TextBinder treasureImageCurve;
    public static Color warmColor;
    public static String valueKey;
    public static float baseScale;
    /**
     * Divisor for the section helpers and passed to TimeUtils for section bounds. It is set to 20
     * in the static initializer.
     */
    public static int sectionSize;
    public static MoveSequence treasureScaleCurve;
    public static BitmapFont coinFont;
    /**
     * Cache for getPlatformId. It stays null until the first variant check reads the properties
     * file.
     */
    public static SaveSlot platformInfo;
    public static GameWorld editor;
    public static SlidePanel rateDialog;
    public static SlotPresenter spinWheelModule;
    /**
     * True only when both the leaderboard flag and the rank flag are set. loadSettings recomputes
     * it on each call.
     */
    public static boolean showRank;
    public static ColorCatalog tileCatalog;
    public static OptionsScreen languageModule;
    public static ModeTogglePresenter settingsMenuModule;
    public static LeaderboardPopup leaderboardPopup;
    public static ConfirmPresenter updatePromptModule;
    public static SettingsPopup languagePopup;
    public static ScaleCurve treasureMoveCurve;
    public static MapPresenter levelListModule;
    public static ActionButtonPanel exitDialog;
    public static BitmapFont orangeNumFont;
    public static PriceOptionPanel cellUnlock;
    public static LevelCompleteScreen levelCompleteModule;
    public static LevelResultScreen gameOverModule;
    public static ItemPopup boosterPopup;
    public static RetryRewardPanel gameOver;
    public static StarRewardScreen levelList;
    public static StoreScreen leaderboardModule;
    public static RewardScreen dailyGift;
    public static LevelStartPresenter stageSelectModule;
    public static GameBoard levelController;
    public static LevelSelectScreen levelModule;
    public static InfoScreen updatePrompt;
    public static LevelFinishScreen levelComplete;
    public static PauseScreen exitDialogModule;
    public static Atlas levelMaps;
    public static Color tealColor;
    public static LevelRewardScreen dailyGiftModule;
    /**
     * Starts as ItemStyle.create() in loadSettings and is replaced only when the remote string
     * parses without an exception.
     */
    public static ItemStyle remoteConfig;
    public static BitmapFont strokeFont;
    public static BitmapFont shadowFont;
    public static StageSelectScreen stageSelect;
    public static BoosterScreen boosterModule;
    public static PauseScreen2 rateDialogModule;
    public static MenuScreen mainMenu;
    public static MainMenuScreen mainMenuModule;
    public static LevelScreen levelScreen;
    public static CatPopupLevel settingsMenu;
    public static CoinShopScreen cellUnlockModule;
    public static SpinScreen spinWheel;
    public static BitmapFont pantonFont;
    public static BitmapFont blueNumFont;


    public static final void loadSettings()
    {
        remoteConfig = ItemStyle.create();
        // The config key is derived at run time by TimeUtils.shiftChars from the literal. When no
        // value is present, the default assigned just above stays in place.
        Maybe<String> remoteValue = getStringConfig(TimeUtils.shiftChars("rgnoRs`shb", 1));
        if (remoteValue.present)
            try
            {
                remoteConfig = ItemStyle.PROPERTIES.readFromPath(remoteValue.value);
            }
            catch (Exception exception)
            {
                // The failure is logged as non-fatal and not rethrown. remoteConfig keeps the
                // ItemStyle.create() result because the assignment above never completed.
                logNonFatal(new RuntimeException("Got from firebase but crashed:", exception));
            }
        // Only variants 0, 1 and 2 assign leaderboardId. For any other platform id it keeps its
        // earlier value, which is null on the first call.
        if (isVariantOne())
            leaderboardId = TimeUtils.unscramble(readStringSetting(Theme.leaderboardVariantOne), 3);
        else
        if (isVariantZero())
            leaderboardId = TimeUtils.unscramble(readStringSetting(Theme.leaderboardVariantZero), 3);
        else
        if (isVariantTwo())
            leaderboardId = TimeUtils.unscramble(readStringSetting(Theme.leaderboardVariantTwo), 3);
        // Each setting is read individually, so a change in the number of slots means editing all
        // three lists so they keep the same length.
        slotValues = new FluentList<>(new Integer[] {
            Integer.valueOf(readIntSetting(Theme.slotValue1)), Integer.valueOf(readIntSetting(Theme.slotValue2)), Integer.valueOf(readIntSetting(Theme.slotValue3)), Integer.valueOf(readIntSetting(Theme.slotValue4)), Integer.valueOf(readIntSetting(Theme.slotValue5)), Integer.valueOf(readIntSetting(Theme.slotValue6)), Integer.valueOf(readIntSetting(Theme.slotValue7)), Integer.valueOf(readIntSetting(Theme.slotValue8))
        });
        slotRates = new FluentList<>(new Float[] {
            Float.valueOf(readFloatSetting(Theme.slotRate1)), Float.valueOf(readFloatSetting(Theme.slotRate2)), Float.valueOf(readFloatSetting(Theme.slotRate3)), Float.valueOf(readFloatSetting(Theme.slotRate4)), Float.valueOf(readFloatSetting(Theme.slotRate5)), Float.valueOf(readFloatSetting(Theme.slotRate6)), Float.valueOf(readFloatSetting(Theme.slotRate7)), Float.valueOf(readFloatSetting(Theme.slotRate8))
        });
        slotCounts = new FluentList<>(new Integer[] {
            Integer.valueOf(readIntSetting(Theme.slotCount1)), Integer.valueOf(readIntSetting(Theme.slotCount2)), Integer.valueOf(readIntSetting(Theme.slotCount3)), Integer.valueOf(readIntSetting(Theme.slotCount4)), Integer.valueOf(readIntSetting(Theme.slotCount5)), Integer.valueOf(readIntSetting(Theme.slotCount6)), Integer.valueOf(readIntSetting(Theme.slotCount7)), Integer.valueOf(readIntSetting(Theme.slotCount8))
        });
        // The setting key for campaignKey comes from TimeUtils.unscramble with offset 45, and the
        // key for valueKey comes from the same call with offset 65. The second argument to
        // getStringOrDefault is the fallback.
        campaignKey = getStringOrDefault(TimeUtils.unscramble("9d8e9f8e9a739c9f8c967992a39299", 45), "campaign");
        valueKey = getStringOrDefault(TimeUtils.unscramble("b1a2b3a2ae87b0b3a0b4b5a2b3", 65), "value");
        // leaderboardEnabled must be set before showRank is computed below, because showRank reads
        // it.
        leaderboardEnabled = getBoolOrDefault(readStringSetting(Theme.leaderboardEnabled), false);
        // The threshold level comes from settings and falls back to Integer.MAX_VALUE, which keeps
        // the flag false for any real progress. With a threshold of 10, progress 12 gives true and
        // progress 9 gives false.
        hasExtraLife = getIntOrDefault(readStringSetting(Theme.extraLifeLevel), Integer.MAX_VALUE) <= readIntStorage(Theme.levelProgress);
        // This sets showRank to leaderboardEnabled && rankEnabled. The rank setting is read only when
        // the leaderboard is enabled.
        boolean rank = false;
        if (leaderboardEnabled)
        {
            if (getBoolOrDefault(readStringSetting(Theme.rankEnabled), false))
                rank = true;
        }
        showRank = rank;
    }

    /**
     * The builder starts at the number of entries in analyticsHelper.value.values, the same count
     * getLevelsCompleted reports.
     */
    public static final IntOptionsBuilder createLevelOptions()
    {
        IntOptionsBuilder options = new IntOptionsBuilder();
        options.setLevel(getLevelsCompleted());
        return options;
    }

    /**
     * Adds the stars of the section's levels, from getSectionStart(section) to
     * getSectionEnd(section), end included, and stops early at the end of the list. Returns 0 when
     * the start is already past the list.
     */
    public static int sumSectionStars(int section)
    {
        // The walk starts at the section's first index. For example, with 25 entries and a section
        // spanning 20 to 39, it adds indices 20 to 24 and stops at the list size.
        int level = getSectionStart(section);
        int sum = 0;
        while (level < analyticsHelper.value.values.size() && level >= getSectionStart(section) && level <= getSectionEnd(section)) 
        {
            sum += analyticsHelper.value.values.get(level).intValue();
            level++;
        }
        return sum;
    }

    /**
     * Variant 2 uses coinStyle, which reads coinFont, the only main font loaded on that variant.
     * All other ids, including ones outside 0 to 2, get pantonStyle.
     */
    public static final ObjectBinding pickTextStyle()
    {
        if (isVariantTwo())
            return coinStyle;
        else
            return pantonStyle;
    }

    // Build variant (0, 1 or 2), read once from the bundled properties file.
    public static int getPlatformId()
    {
        if (platformInfo == null)
        {
            // Once platformInfo is non-null, later calls skip the file and return the cached id,
            // so the variant cannot change while the process runs.
            platformInfo = SaveSlot.schema.readFromPath(FileDecoder.read(openFileHandle("unique/8id/myGame.properties"), 25));
        }
        return platformInfo.platformId;
    }

    /**
     * Only one of coinFont and pantonFont is loaded, so the style bound to the other font returns
     * null on this variant.
     */
    public static final void loadMainFont()
    {
        if (isVariantTwo())
        {
            coinFont = loadFont("coiny40");
            return;
        } else
        {
            pantonFont = loadFont("iCielPanton-Light");
            return;
        }
    }

    /**
     * Variant 2 loads the two number fonts and leaves strokeFont and shadowFont unset. Other
     * variants load the stroke and shadow variants of the same base font that loadMainFont uses.
     */
    public static final void loadStrokeFonts()
    {
        if (isVariantTwo())
        {
            orangeNumFont = loadFont("merkinNum_Orange");
            blueNumFont = loadFont("merkinNum_Blue");
            return;
        } else
        {
            strokeFont = loadFontVariant("iCielPanton-Light", "_stroke");
            shadowFont = loadFontVariant("iCielPanton-Light", "_shadow");
            return;
        }
    }

    /**
     * The first node is the styled copy: stroke style on variant 0, shadow style on variant 1,
     * pickTextStyle otherwise, and visible only on variants 0 and 1. Its alpha is 0.35 on variants
     * 0 and 2 and 0.75 on others. The second node is the plain text with the same scale, y and 480
     * wrap width. The list returns them in that order.
     */
    public static FluentList<TextNode> addLabelTexts(Button button, LocalizedString text, float y)
    {
        return new FluentList<>(new TextNode[] {
            button.owner.addLocalizedTextWithStyle(text, isZeroOrOne() ? pickIfVariantZero(strokeStyle, shadowStyle) : pickTextStyle()).setVisibility(isZeroOrOne()).setFontScale(1.4F).setY(y).setColor(Palette.WHITE)
                .setColorAlpha(pickIfVariantZero(Float.valueOf(0.35F), pickIfVariantTwo(Float.valueOf(0.35F), Float.valueOf(0.75F))).floatValue()).setWrapWidth(480F),
            button.owner.addLocalizedText(text).setFontScale(1.4F).setY(y).setWrapWidth(480F)
        });
    }

    /**
     * The styled copy uses the variant style, while the plain text uses font. Both share a y
     * offset of 15 on variant 0, 20 on variant 1 and 0 otherwise, so the two texts stay aligned.
     */
    public static Button addTitledLabel(Button button, String text, BitmapFont font, BitmapFont font1)
    {
        ((TextNode)button.owner.addTextWithStyle(text, isZeroOrOne() ? pickIfVariantZero(strokeStyle, shadowStyle) : pickTextStyle()).setVisibility(isZeroOrOne()).setFontScale(1.4F)
                .setY(isZeroOrOne() ? pickIfVariantZero(Integer.valueOf(15), Integer.valueOf(20)).intValue() : 0.0F).setColor(Palette.WHITE))
                .setColorAlpha(pickIfVariantZero(Float.valueOf(0.35F), Float.valueOf(0.75F)).floatValue());
        // The offset is computed the same way as for the styled copy above. If it changes in one
        // place, it must change in both, or the texts separate.
        button.owner.addStyledText(text, font).setFontScale(1.4F).setY(isZeroOrOne() ? pickIfVariantZero(Integer.valueOf(15), Integer.valueOf(20)).intValue() : 0.0F);
        return button;
    }

    /**
     * Same layout as addTitledLabel, but with localized text and the default font for the plain
     * copy. It returns the button so calls can be chained.
     */
    public static Button addStyledButton(Button button, LocalizedString text)
    {
        ((TextNode)button.owner.addLocalizedTextWithStyle(text, isZeroOrOne() ? pickIfVariantZero(strokeStyle, shadowStyle) : pickTextStyle()).setVisibility(isZeroOrOne()).setFontScale(1.4F)
                .setY(isZeroOrOne() ? pickIfVariantZero(Integer.valueOf(15), Integer.valueOf(20)).intValue() : 0.0F).setColor(Palette.WHITE))
                .setColorAlpha(pickIfVariantZero(Float.valueOf(0.35F), Float.valueOf(0.75F)).floatValue());
        button.owner.addLocalizedText(text).setFontScale(1.4F).setY(isZeroOrOne() ? pickIfVariantZero(Integer.valueOf(15), Integer.valueOf(20)).intValue() : 0.0F);
        return button;
    }

    /**
     * Both texts are moved 30 to the right to leave room for the icon placed at x -70.
     */
    public static Button addFaceIcon(Button button, LocalizedString text)
    {
        button.owner.addLocalizedTextWithStyle(text, isZeroOrOne() ? pickIfVariantZero(strokeStyle, shadowStyle) : pickTextStyle()).setVisibility(isZeroOrOne()).setFontScale(1.4F)
                .setY(isZeroOrOne() ? pickIfVariantZero(Integer.valueOf(15), Integer.valueOf(20)).intValue() : 0.0F).setColor(Palette.WHITE)
                .setColorAlpha(pickIfVariantZero(Float.valueOf(0.35F), Float.valueOf(0.75F)).floatValue()).setX(30F);
        button.owner.addLocalizedText(text).setFontScale(1.4F).setY(isZeroOrOne() ? pickIfVariantZero(Integer.valueOf(15), Integer.valueOf(20)).intValue() : 0.0F).setX(30F);
        // The icon sits left of the texts, 15 up on variants 0 and 1 and 3 up on variant 2, at scale
        // 0.8.
        button.owner.addSprite("icon_face_watch").setX(-70F).setY(pickIfZeroOrOne(Integer.valueOf(15), Integer.valueOf(3)).intValue()).setImageScale(0.8F);
        return button;
    }

    public static void resetState()
    {
        // No static field of this class is changed directly here, so the cached variant, fonts and
        // settings survive.
        analyticsHelper.clearDump();
    }

    public static int getCurrentSection()
    {
        // Integer division drops a partial last section. For example, 45 levels in sections of 20 give 2.
        return getLevelsCompleted() / sectionSize;
    }

    public static int getSectionOf(int i)
    {
        // With sectionSize 20, index 45 maps to 2 and index 19 maps to 0.
        return i / sectionSize;
    }

    /**
     * Counts the entries in the same list whose values sumSectionStars adds, so each entry stands
     * for one level.
     */
    public static int getLevelsCompleted()
    {
        return analyticsHelper.value.values.size();
    }

    /**
     * Java evaluates both arguments before the call, so the branch that is not chosen is still
     * built. Each pick helper repeats the variant check through getPlatformId.
     */
    public static <T> T pickIfVariantOne(T ifTrue, T otherwise)
    {
        if (isVariantOne())
            return ifTrue;
        else
            return otherwise;
    }

    public static boolean isVariantOne()
    {
        return getPlatformId() == 1;
    }

    public static <T> T pickIfVariantTwo(T ifTrue, T otherwise)
    {
        if (isVariantTwo())
            return ifTrue;
        else
            return otherwise;
    }

    public static boolean isVariantTwo()
    {
        return getPlatformId() == 2;
    }

    public static <T> T pickIfVariantZero(T ifTrue, T otherwise)
    {
        if (isVariantZero())
            return ifTrue;
        else
            return otherwise;
    }

    public static boolean isVariantZero()
    {
        return getPlatformId() == 0;
    }

    public static <T> T pickIfZeroOrOne(T ifTrue, T otherwise)
    {
        if (isZeroOrOne())
            return ifTrue;
        else
            return otherwise;
    }

    /**
     * False for variant 2 and for any id outside 0 to 2.
     */
    public static boolean isZeroOrOne()
    {
        return isVariantZero() || isVariantOne();
    }

    public static <T> T pickIfNotVariantTwo(T ifTrue, T otherwise)
    {
        if (isNotVariantTwo())
            return ifTrue;
        else
            return otherwise;
    }

    /**
     * True for ids 0 and 1 and for any id other than 2.
     */
    public static boolean isNotVariantTwo()
    {
        return !isVariantTwo();
    }

    /**
     * The bounds come from TimeUtils using the current sectionSize. sumSectionStars treats the end
     * as inclusive.
     */
    public static int getSectionEnd(int i)
    {
        return TimeUtils.sectionEnd(i, sectionSize);
    }

    public static int getSectionStart(int i)
    {
        return TimeUtils.sectionStart(i, sectionSize);
    }

    /**
     * enabled is captured when the task is created. Later changes to the caller's variable do not
     * affect execute().
     */
    public static Task createToggleCallback(final Button button, final boolean enabled)
    {
        return new Task() {

            @Override
            public void execute()
            {
                // Each call to execute applies the same captured value, so running the task twice
                // leaves the button in the same state.
                button.setEnabled(enabled);
            }

            @Override
            public Runnable asRunnable()
            {
                // Wraps this task through RunnableFactory, so the Runnable ends up calling execute
                // on this same instance.
                return RunnableFactory.toRunnable(this);
            }
        };
    }

    /**
     * Returns null until loadMainFont has run on a variant other than 2. The same holds for the
     * stroke and shadow getters with loadStrokeFonts. coinFont is set only on variant 2.
     */
    public static BitmapFont getPantonFont()
    {
        return pantonFont;
    }

    public static BitmapFont getCoinFont()
    {
        return coinFont;
    }

    public static BitmapFont getShadowFont()
    {
        return shadowFont;
    }

    public static BitmapFont getStrokeFont()
    {
        return strokeFont;
    }

    public static final void loadLevels()
    {
        // The catalog prefix is "0_" on variant 2 and empty on all other variants.
        tileCatalog = new ColorCatalog(isVariantTwo() ? "0_" : "");
        // The levels are loaded with the tile catalog they are drawn from.
        levelMaps = Atlas.load();
    }

    static
    {
        // Runs first in the class initializer, before any style, color or curve below is created.
        NativeLoader.load();
        textAlign = TextAlign.RIGHT;
        // The constructor receives the field's value at class initialization. Every language
        // override instead calls getPantonFont, so a font loaded later is still returned.
        pantonStyle = new ObjectBinding(pantonFont) {

            @Override
            public BitmapFont english()
            {
                return getPantonFont();
            }

            @Override
            public BitmapFont spanish()
            {
                return getPantonFont();
            }

            @Override
            public BitmapFont filipino()
            {
                return getPantonFont();
            }

            @Override
            public BitmapFont indonesian()
            {
                return getPantonFont();
            }

            @Override
            public BitmapFont portuguese()
            {
                return getPantonFont();
            }

            @Override
            public BitmapFont vietnamese()
            {
                return getPantonFont();
            }

        };
        coinStyle = new ObjectBinding(coinFont) {

            @Override
            public BitmapFont english()
            {
                return getCoinFont();
            }

            @Override
            public BitmapFont spanish()
            {
                return getCoinFont();
            }

            @Override
            public BitmapFont filipino()
            {
                return getCoinFont();
            }

            @Override
            public BitmapFont indonesian()
            {
                return getCoinFont();
            }

            @Override
            public BitmapFont portuguese()
            {
                return getCoinFont();
            }

            @Override
            public BitmapFont vietnamese()
            {
                return getCoinFont();
            }

        };
        strokeStyle = new ObjectBinding(strokeFont) {

            @Override
            public BitmapFont english()
            {
                return getStrokeFont();
            }

            @Override
            public BitmapFont spanish()
            {
                return getStrokeFont();
            }

            @Override
            public BitmapFont filipino()
            {
                return getStrokeFont();
            }

            @Override
            public BitmapFont indonesian()
            {
                return getStrokeFont();
            }

            @Override
            public BitmapFont portuguese()
            {
                return getStrokeFont();
            }

            @Override
            public BitmapFont vietnamese()
            {
                return getStrokeFont();
            }

        };
        shadowStyle = new ObjectBinding(shadowFont) {

            @Override
            public BitmapFont english()
            {
                return getShadowFont();
            }

            @Override
            public BitmapFont spanish()
            {
                return getShadowFont();
            }

            @Override
            public BitmapFont filipino()
            {
                return getShadowFont();
            }

            @Override
            public BitmapFont indonesian()
            {
                return getShadowFont();
            }

            @Override
            public BitmapFont portuguese()
            {
                return getShadowFont();
            }

            @Override
            public BitmapFont vietnamese()
            {
                return getShadowFont();
            }

        };
        // The five colors are parsed from six-digit hex strings once, when the class loads.
        warmColor = TimeUtils.parseColor("f7e6ac");
        darkColor = TimeUtils.parseColor("5d1e0e");
        coolColor = TimeUtils.parseColor("1c3546");
        mintColor = TimeUtils.parseColor("81eba6");
        tealColor = TimeUtils.parseColor("467999");
        // sectionSize is a divisor in getCurrentSection and getSectionOf, so it must never be 0.
        sectionSize = 20;
        // Keyframe times rise from 0 to 0.78 and must stay in ascending order. This list ends at
        // the same time as treasureScaleCurve.
        treasureMoveCurve = new ScaleCurve(new ScaleKeyframe[] {
            new ScaleKeyframe(0.0F, new Vector2(0.0F, 0.0F)), new ScaleKeyframe(0.01F, new Vector2(0.0F, -0.69F)), new ScaleKeyframe(0.03F, new Vector2(0.0F, 0.1F)), new ScaleKeyframe(0.05F, new Vector2(0.0F, 0.3F)), new ScaleKeyframe(0.08F, new Vector2(0.0F, 0.3F)), new ScaleKeyframe(0.11F, new Vector2(0.0F, 0.3F)), new ScaleKeyframe(0.13F, new Vector2(0.0F, -0.8F)), new ScaleKeyframe(0.15F, new Vector2(0.0F, -2.19F)), new ScaleKeyframe(0.16F, new Vector2(0.0F, -3.3F)), new ScaleKeyframe(0.18F, new Vector2(0.0F, -3.3F)), new ScaleKeyframe(0.2F, new Vector2(4.6F, -8.5F)), new ScaleKeyframe(0.21F, new Vector2(2.0F, -8.5F)), new ScaleKeyframe(0.23F, new Vector2(-0.3F, -10.3F)), new ScaleKeyframe(0.25F, new Vector2(2.89F, -11.6F)), new ScaleKeyframe(0.26F, new Vector2(5.3F, -12.0F)), new ScaleKeyframe(0.28F, new Vector2(1.39F, -14.2F)), new ScaleKeyframe(0.3F, new Vector2(-0.39F, -16.4F)), 
            new ScaleKeyframe(0.31F, new Vector2(1.69F, -17.4F)), new ScaleKeyframe(0.33F, new Vector2(3.8F, -20.0F)), new ScaleKeyframe(0.35F, new Vector2(2.89F, -21.0F)), new ScaleKeyframe(0.36F, new Vector2(3.1F, -22.8F)), new ScaleKeyframe(0.38F, new Vector2(1.6F, -22.8F)), new ScaleKeyframe(0.4F, new Vector2(-0.19F, -22.8F)), new ScaleKeyframe(0.41F, new Vector2(-0.19F, -22.8F)), new ScaleKeyframe(0.43F, new Vector2(-1.69F, -26.6F)), new ScaleKeyframe(0.46F, new Vector2(-1.69F, -31.7F)), new ScaleKeyframe(0.48F, new Vector2(-1.69F, -33.6F)), new ScaleKeyframe(0.5F, new Vector2(-1.69F, -34.8F)), new ScaleKeyframe(0.51F, new Vector2(-1.69F, 33.6F)), new ScaleKeyframe(0.53F, new Vector2(-1.69F, 107.5F)), new ScaleKeyframe(0.55F, new Vector2(0.6F, 101.1F)), new ScaleKeyframe(0.56F, new Vector2(0.0F, 90.1F)), new ScaleKeyframe(0.58F, new Vector2(0.6F, 78.1F)), new ScaleKeyframe(0.6F, new Vector2(0.6F, 57.6F)), 
            new ScaleKeyframe(0.61F, new Vector2(-0.1F, 41.7F)), new ScaleKeyframe(0.63F, new Vector2(0.5F, 25.0F)), new ScaleKeyframe(0.65F, new Vector2(-0.1F, 12.5F)), new ScaleKeyframe(0.66F, new Vector2(0.6F, 6.5F)), new ScaleKeyframe(0.68F, new Vector2(0.1F, 3.0F)), new ScaleKeyframe(0.7F, new Vector2(0.1F, -0.6F)), new ScaleKeyframe(0.73F, new Vector2(0.1F, -2.3F)), new ScaleKeyframe(0.75F, new Vector2(0.1F, -3.1F)), new ScaleKeyframe(0.76F, new Vector2(0.1F, -2.5F)), new ScaleKeyframe(0.78F, new Vector2(0.1F, -1.6F))
        });
        // Times rise from 0 to 0.78, matching treasureMoveCurve. The first entry is (1, 1).
        treasureScaleCurve = new MoveSequence(new MoveAction[] {
            new MoveAction(0.0F, new Vector2(1.0F, 1.0F)), new MoveAction(0.01F, new Vector2(0.978F, 1.001020F)), new MoveAction(0.03F, new Vector2(0.966F, 0.998966F)), new MoveAction(0.05F, new Vector2(0.961F, 0.998960F)), new MoveAction(0.06F, new Vector2(0.946F, 0.998944F)), new MoveAction(0.08F, new Vector2(0.930F, 0.998926F)), new MoveAction(0.1F, new Vector2(0.917F, 0.998911F)), new MoveAction(0.11F, new Vector2(0.908F, 1.0F)), new MoveAction(0.13F, new Vector2(0.896F, 1.0F)), new MoveAction(0.15F, new Vector2(0.887F, 1.0F)), new MoveAction(0.16F, new Vector2(0.883F, 1.001130F)), new MoveAction(0.18F, new Vector2(0.883F, 1.0F)), new MoveAction(0.2F, new Vector2(0.835F, 1.0F)), new MoveAction(0.21F, new Vector2(0.837F, 1.0F)), new MoveAction(0.23F, new Vector2(0.815F, 1.0F)), new MoveAction(0.25F, new Vector2(0.805F, 1.0F)), 
            new MoveAction(0.26F, new Vector2(0.816F, 1.0F)), new MoveAction(0.28F, new Vector2(0.797F, 1.0F)), new MoveAction(0.3F, new Vector2(0.774F, 1.0F)), new MoveAction(0.31F, new Vector2(0.774F, 1.0F)), new MoveAction(0.33F, new Vector2(0.75F, 1.0F)), new MoveAction(0.35F, new Vector2(0.74F, 1.0F)), new MoveAction(0.36F, new Vector2(0.728F, 1.0F)), new MoveAction(0.41F, new Vector2(0.728F, 1.0F)), new MoveAction(0.43F, new Vector2(0.695F, 1.0F)), new MoveAction(0.46F, new Vector2(0.657F, 1.0F)), new MoveAction(0.48F, new Vector2(0.646F, 1.0F)), new MoveAction(0.5F, new Vector2(0.637F, 1.0F)), new MoveAction(0.51F, new Vector2(0.845F, 1.0F)), new MoveAction(0.53F, new Vector2(1.085F, 1.0F)), new MoveAction(0.55F, new Vector2(1.087F, 1.0F)), new MoveAction(0.56F, new Vector2(1.087F, 1.0F)), new MoveAction(0.58F, new Vector2(1.087F, 1.0F)), 
            new MoveAction(0.6F, new Vector2(1.037F, 1.0F)), new MoveAction(0.61F, new Vector2(1.014F, 1.0F)), new MoveAction(0.63F, new Vector2(0.989F, 1.0F)), new MoveAction(0.65F, new Vector2(0.963F, 1.0F)), new MoveAction(0.66F, new Vector2(0.968F, 1.0F)), new MoveAction(0.68F, new Vector2(0.933F, 1.0F)), new MoveAction(0.7F, new Vector2(0.908F, 1.0F)), new MoveAction(0.73F, new Vector2(0.893F, 1.0F)), new MoveAction(0.75F, new Vector2(0.879F, 1.0F)), 
            new MoveAction(0.76F, new Vector2(0.882F, 1.0F)), new MoveAction(0.78F, new Vector2(0.886F, 1.0F))
        });
        // The image switches from "treasure" to "treasure_open" at 0.533, right after the x scale
        // rises between 0.5 and 0.53 and before the 0.78 end of the other two curves.
        treasureImageCurve = new TextBinder(new TimedText[] {
            new TimedText(0.0F, "treasure"), new TimedText(0.533F, "treasure_open")
        });
        baseScale = 0.5625F;
    }
}
