/*
 * Builds one shared set of UI components when the class initializes. Native code loads first, then
 * one ComponentFactory is built, then a long run of static final frame, image, shape, text and
 * layout components is made in declaration order. Each component comes from the factory method
 * that matches its declared type. Two names at the end alias an existing frame and create nothing.
 */
package app.config;

import app.core.SaveManager;
import app.factory.ComponentFactory;
import app.factory.FrameComponent;
import app.factory.ImageComponent;
import app.factory.LayoutComponent;
import app.factory.ShapeComponent;
import app.factory.TextComponent;
import loader.NativeLoader;

public class Theme {

  static {
    // This runs before the factory is built, because static initializers execute in textual order
    // and this block sits above every field.
    NativeLoader.load();
  }

  /**
   * This must stay above every component field, since each initializer below calls it. A field
   * declared above it would see it still null and throw a NullPointerException during class
   * initialization.
   */
  public static final ComponentFactory factory = new ComponentFactory();
  /**
   * final fixes only the reference each name holds, not the state of the component it points to.
   * Creation order follows declaration order, so moving a line changes which factory call produces
   * that field.
   */
  public static final FrameComponent textStyleB = factory.createFrame();
  public static final FrameComponent interstitialSeconds = factory.createFrame();
  /**
   * Three variant images are declared together here, followed by a separate enabled image, each
   * from its own createImage call.
   */
  public static final ImageComponent leaderboardVariantZero = factory.createImage();
  public static final ImageComponent leaderboardVariantOne = factory.createImage();
  public static final ImageComponent leaderboardVariantTwo = factory.createImage();
  public static final ImageComponent leaderboardEnabled = factory.createImage();
  public static final ImageComponent extraLifeLevel = factory.createImage();
  /**
   * These five fields are the only ones made with createShape.
   */
  public static final ShapeComponent sizeStyleI = factory.createShape();
  public static final ShapeComponent sizeStyleJ = factory.createShape();
  public static final ShapeComponent firstStarMark = factory.createShape();
  public static final ShapeComponent secondStarMark = factory.createShape();
  public static final ShapeComponent thirdStarMark = factory.createShape();
  /**
   * The chest fields, a goal, a min and max pair and a factor, are all frames.
   */
  public static final FrameComponent chestGoal = factory.createFrame();
  public static final FrameComponent chestCoinsMin = factory.createFrame();
  public static final FrameComponent chestCoinsMax = factory.createFrame();
  public static final FrameComponent chestCoinsFactor = factory.createFrame();
  public static final FrameComponent rewardMultiplier = factory.createFrame();
  public static final FrameComponent freeCoins = factory.createFrame();
  /**
   * Price and amount frames pair up by name. Find, undo and shuffle each have one of each, and
   * continue has only a price.
   */
  public static final FrameComponent findPrice = factory.createFrame();
  public static final FrameComponent undoPrice = factory.createFrame();
  public static final FrameComponent shufflePrice = factory.createFrame();
  public static final FrameComponent findAmount = factory.createFrame();
  public static final FrameComponent undoAmount = factory.createFrame();
  public static final FrameComponent shuffleAmount = factory.createFrame();
  public static final FrameComponent continuePrice = factory.createFrame();
  public static final FrameComponent textStyleA = factory.createFrame();
  public static final FrameComponent textStyleBigB = factory.createFrame();
  public static final FrameComponent platformSetting = factory.createFrame();
  public static final FrameComponent textStyleBigD = factory.createFrame();
  public static final FrameComponent textStyleBigE = factory.createFrame();
  public static final FrameComponent textStyleBigF = factory.createFrame();
  public static final FrameComponent textStyleBigG = factory.createFrame();
  public static final ImageComponent rankEnabled = factory.createImage();
  public static final ImageComponent settingsKeySuffix = factory.createImage();
  /**
   * The seven overlay button images use upper-case constant-style names but are built exactly like
   * the other images.
   */
  public static final ImageComponent OVERLAY_USE_BUTTON = factory.createImage();
  public static final ImageComponent OVERLAY_STORE_BUTTON = factory.createImage();
  public static final ImageComponent OVERLAY_RESTART_BUTTON = factory.createImage();
  public static final ImageComponent OVERLAY_UNDO_BUTTON = factory.createImage();
  public static final ImageComponent OVERLAY_WATCH_BUTTON = factory.createImage();
  public static final ImageComponent OVERLAY_CONTINUE_BUTTON = factory.createImage();
  public static final ImageComponent OVERLAY_RANK_BUTTON = factory.createImage();
  /**
   * Thirteen images named for events follow, each a separate createImage result.
   */
  public static final ImageComponent gameOverEvent = factory.createImage();
  public static final ImageComponent giftClaimedEvent = factory.createImage();
  public static final ImageComponent cellUnlockedEvent = factory.createImage();
  public static final ImageComponent doubleRewardEvent = factory.createImage();
  public static final ImageComponent levelCompleteEvent = factory.createImage();
  public static final ImageComponent giftWatchedEvent = factory.createImage();
  public static final ImageComponent rewardSkippedEvent = factory.createImage();
  public static final ImageComponent giftFreePickEvent = factory.createImage();
  public static final ImageComponent freeCoinsEvent = factory.createImage();
  public static final ImageComponent chestDoubledEvent = factory.createImage();
  public static final ImageComponent spinEvent = factory.createImage();
  public static final ImageComponent skipWaitEvent = factory.createImage();
  public static final ImageComponent spinCollectEvent = factory.createImage();
  /**
   * There are six colour styles with suffix 0 here and three more with suffix 1 after the slot
   * block.
   */
  public static final ImageComponent colorStyleD0 = factory.createImage();
  public static final ImageComponent colorStyleE0 = factory.createImage();
  public static final ImageComponent colorStyleF0 = factory.createImage();
  public static final ImageComponent colorStyleG0 = factory.createImage();
  public static final ImageComponent colorStyleH0 = factory.createImage();
  public static final ImageComponent colorStyleI0 = factory.createImage();
  /**
   * cellUnlockPrice and spinCooldown are text components, while the similar price and amount
   * settings above are frames.
   */
  public static final TextComponent cellUnlockPrice = factory.createText();
  public static final TextComponent eighthCellHiddenFlag = factory.createText();
  public static final TextComponent spinCooldown = factory.createText();
  /**
   * Count styles M0 through T0 make eight fields. S0 and T0 are distinct fields from the later S0b
   * and T0b, each with its own createText call.
   */
  public static final TextComponent countStyleM0 = factory.createText();
  public static final TextComponent countStyleN0 = factory.createText();
  public static final TextComponent countStyleO0 = factory.createText();
  public static final TextComponent countStyleP0 = factory.createText();
  public static final TextComponent countStyleQ0 = factory.createText();
  public static final TextComponent countStyleR0 = factory.createText();
  public static final TextComponent countStyleS0 = factory.createText();
  public static final TextComponent countStyleT0 = factory.createText();
  // The spin wheel's eight slots: coin values, then rates, then booster counts, in the order
  // loadSettings reads them.
  public static final TextComponent slotValue1 = factory.createText();
  public static final TextComponent slotValue2 = factory.createText();
  public static final TextComponent slotValue3 = factory.createText();
  public static final TextComponent slotValue4 = factory.createText();
  public static final TextComponent slotValue5 = factory.createText();
  public static final TextComponent slotValue6 = factory.createText();
  public static final TextComponent slotValue7 = factory.createText();
  public static final TextComponent slotValue8 = factory.createText();
  /**
   * The eight rates are the only fields made with createLayout. Values, rates and counts each
   * number one to eight, so a given slot index lines up across the three groups.
   */
  public static final LayoutComponent slotRate1 = factory.createLayout();
  public static final LayoutComponent slotRate2 = factory.createLayout();
  public static final LayoutComponent slotRate3 = factory.createLayout();
  public static final LayoutComponent slotRate4 = factory.createLayout();
  public static final LayoutComponent slotRate5 = factory.createLayout();
  public static final LayoutComponent slotRate6 = factory.createLayout();
  public static final LayoutComponent slotRate7 = factory.createLayout();
  public static final LayoutComponent slotRate8 = factory.createLayout();
  public static final TextComponent slotCount1 = factory.createText();
  public static final TextComponent slotCount2 = factory.createText();
  public static final TextComponent slotCount3 = factory.createText();
  public static final TextComponent slotCount4 = factory.createText();
  public static final TextComponent slotCount5 = factory.createText();
  public static final TextComponent slotCount6 = factory.createText();
  public static final TextComponent slotCount7 = factory.createText();
  public static final TextComponent slotCount8 = factory.createText();
  /**
   * Nine more count styles, S0b through Z0b and then A1, follow the slot block.
   */
  public static final TextComponent countStyleS0b = factory.createText();
  public static final TextComponent countStyleT0b = factory.createText();
  public static final TextComponent countStyleU0b = factory.createText();
  public static final TextComponent countStyleV0b = factory.createText();
  public static final TextComponent countStyleW0b = factory.createText();
  public static final TextComponent countStyleX0b = factory.createText();
  public static final TextComponent countStyleY0b = factory.createText();
  public static final TextComponent countStyleZ0b = factory.createText();
  public static final TextComponent countStyleA1 = factory.createText();
  public static final ImageComponent colorStyleB1 = factory.createImage();
  public static final ImageComponent colorStyleC1 = factory.createImage();
  public static final ImageComponent colorStyleD1 = factory.createImage();

  /*
   * Two names other classes read for the first key: the stored level progress the extra life is
   * compared with, and the bar tiles an undo gives back (one).
   */
  public static final FrameComponent levelProgress = textStyleB;
  /**
   * Both aliases hold the same reference as textStyleB, so no new component is made here. Any
   * change made through one of the three names shows through the other two.
   */
  public static final FrameComponent undoTileCount = textStyleB;

  public static final void applyStyle(SaveManager root) {}
}
