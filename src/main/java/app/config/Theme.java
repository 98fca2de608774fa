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
    NativeLoader.load();
  }

  /**
   * Static initializers run in textual order: the native load first, then this factory, then every
   * style below. The factory must stay above the fields that use it, or they would see it null.
   */
  public static final ComponentFactory factory = new ComponentFactory();
  /**
   * Each style is created once, in declaration order, and shared by the whole program. Reordering
   * these lines changes the order of the create calls on the factory.
   */
  public static final FrameComponent textStyleB = factory.createFrame();
  public static final FrameComponent textStyleC = factory.createFrame();
  public static final ImageComponent colorStyleD = factory.createImage();
  public static final ImageComponent colorStyleE = factory.createImage();
  public static final ImageComponent colorStyleF = factory.createImage();
  public static final ImageComponent colorStyleG = factory.createImage();
  public static final ImageComponent colorStyleH = factory.createImage();
  public static final ShapeComponent sizeStyleI = factory.createShape();
  public static final ShapeComponent sizeStyleJ = factory.createShape();
  public static final ShapeComponent sizeStyleK = factory.createShape();
  public static final ShapeComponent sizeStyleL = factory.createShape();
  public static final ShapeComponent sizeStyleM = factory.createShape();
  public static final FrameComponent textStyleN = factory.createFrame();
  public static final FrameComponent textStyleO = factory.createFrame();
  public static final FrameComponent textStyleP = factory.createFrame();
  public static final FrameComponent textStyleQ = factory.createFrame();
  public static final FrameComponent textStyleR = factory.createFrame();
  public static final FrameComponent textStyleS = factory.createFrame();
  public static final FrameComponent textStyleT = factory.createFrame();
  public static final FrameComponent textStyleU = factory.createFrame();
  public static final FrameComponent textStyleV = factory.createFrame();
  public static final FrameComponent textStyleW = factory.createFrame();
  public static final FrameComponent textStyleX = factory.createFrame();
  public static final FrameComponent textStyleY = factory.createFrame();
  public static final FrameComponent textStyleZ = factory.createFrame();
  public static final FrameComponent textStyleA = factory.createFrame();
  public static final FrameComponent textStyleBigB = factory.createFrame();
  public static final FrameComponent textStyleBigC = factory.createFrame();
  public static final FrameComponent textStyleBigD = factory.createFrame();
  public static final FrameComponent textStyleBigE = factory.createFrame();
  public static final FrameComponent textStyleBigF = factory.createFrame();
  public static final FrameComponent textStyleBigG = factory.createFrame();
  public static final ImageComponent colorStyleBigH = factory.createImage();
  public static final ImageComponent colorStyleBigI = factory.createImage();
  public static final ImageComponent colorStyleBigJ = factory.createImage();
  public static final ImageComponent colorStyleBigK = factory.createImage();
  public static final ImageComponent colorStyleBigL = factory.createImage();
  public static final ImageComponent colorStyleBigM = factory.createImage();
  public static final ImageComponent colorStyleBigN = factory.createImage();
  public static final ImageComponent colorStyleBigO = factory.createImage();
  public static final ImageComponent colorStyleBigP = factory.createImage();
  public static final ImageComponent colorStyleBigQ = factory.createImage();
  public static final ImageComponent colorStyleBigR = factory.createImage();
  public static final ImageComponent colorStyleBigS = factory.createImage();
  public static final ImageComponent colorStyleBigT = factory.createImage();
  public static final ImageComponent colorStyleBigU = factory.createImage();
  public static final ImageComponent colorStyleBigV = factory.createImage();
  public static final ImageComponent colorStyleBigW = factory.createImage();
  public static final ImageComponent colorStyleBigX = factory.createImage();
  public static final ImageComponent colorStyleBigY = factory.createImage();
  public static final ImageComponent colorStyleBigZ = factory.createImage();
  public static final ImageComponent colorStyleA0 = factory.createImage();
  public static final ImageComponent colorStyleB0 = factory.createImage();
  public static final ImageComponent colorStyleC0 = factory.createImage();
  public static final ImageComponent colorStyleD0 = factory.createImage();
  public static final ImageComponent colorStyleE0 = factory.createImage();
  public static final ImageComponent colorStyleF0 = factory.createImage();
  public static final ImageComponent colorStyleG0 = factory.createImage();
  public static final ImageComponent colorStyleH0 = factory.createImage();
  public static final ImageComponent colorStyleI0 = factory.createImage();
  public static final TextComponent countStyleJ0 = factory.createText();
  public static final TextComponent countStyleK0 = factory.createText();
  public static final TextComponent countStyleL0 = factory.createText();
  public static final TextComponent countStyleM0 = factory.createText();
  public static final TextComponent countStyleN0 = factory.createText();
  public static final TextComponent countStyleO0 = factory.createText();
  public static final TextComponent countStyleP0 = factory.createText();
  public static final TextComponent countStyleQ0 = factory.createText();
  public static final TextComponent countStyleR0 = factory.createText();
  public static final TextComponent countStyleS0 = factory.createText();
  public static final TextComponent countStyleT0 = factory.createText();
  public static final TextComponent countStyleU0 = factory.createText();
  public static final TextComponent countStyleV0 = factory.createText();
  public static final TextComponent countStyleW0 = factory.createText();
  public static final TextComponent countStyleX0 = factory.createText();
  public static final TextComponent countStyleY0 = factory.createText();
  public static final TextComponent countStyleZ0 = factory.createText();
  public static final TextComponent countStyleA0 = factory.createText();
  public static final TextComponent countStyleB0 = factory.createText();
  public static final LayoutComponent flagStyleC0 = factory.createLayout();
  public static final LayoutComponent flagStyleD0 = factory.createLayout();
  public static final LayoutComponent flagStyleE0 = factory.createLayout();
  public static final LayoutComponent flagStyleF0 = factory.createLayout();
  public static final LayoutComponent flagStyleG0 = factory.createLayout();
  public static final LayoutComponent flagStyleH0 = factory.createLayout();
  public static final LayoutComponent flagStyleI0 = factory.createLayout();
  public static final LayoutComponent flagStyleJ0 = factory.createLayout();
  public static final TextComponent countStyleK0b = factory.createText();
  public static final TextComponent countStyleL0b = factory.createText();
  public static final TextComponent countStyleM0b = factory.createText();
  public static final TextComponent countStyleN0b = factory.createText();
  public static final TextComponent countStyleO0b = factory.createText();
  public static final TextComponent countStyleP0b = factory.createText();
  public static final TextComponent countStyleQ0b = factory.createText();
  public static final TextComponent countStyleR0b = factory.createText();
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
   * The names other classes read. Each is one of the keys above under its meaning, so the factory
   * still creates exactly the keys above, in the same order (aliases create nothing). Which key
   * holds which value was worked out from the readers' types and order; it must match the
   * constants file.
   */
  // Stored ints.
  public static final FrameComponent levelProgress = textStyleB;
  // Undo gives back one bar tile (textStyleC is the interstitial gap BaseScene reads, 60 s).
  public static final FrameComponent undoTileCount = textStyleB;
  public static final FrameComponent platformSetting = textStyleBigC;
  // Remote strings.
  public static final ImageComponent leaderboardVariantZero = colorStyleD;
  public static final ImageComponent leaderboardVariantOne = colorStyleE;
  public static final ImageComponent leaderboardVariantTwo = colorStyleF;
  public static final ImageComponent leaderboardEnabled = colorStyleG;
  public static final ImageComponent extraLifeLevel = colorStyleH;
  public static final ImageComponent rankEnabled = colorStyleBigH;
  public static final ImageComponent settingsKeySuffix = colorStyleBigI;
  public static final ImageComponent OVERLAY_USE_BUTTON = colorStyleBigJ;
  public static final ImageComponent OVERLAY_STORE_BUTTON = colorStyleBigK;
  public static final ImageComponent OVERLAY_RESTART_BUTTON = colorStyleBigL;
  public static final ImageComponent OVERLAY_UNDO_BUTTON = colorStyleBigM;
  public static final ImageComponent OVERLAY_WATCH_BUTTON = colorStyleBigN;
  public static final ImageComponent OVERLAY_CONTINUE_BUTTON = colorStyleBigO;
  public static final ImageComponent OVERLAY_RANK_BUTTON = colorStyleBigP;
  public static final ImageComponent gameOverEvent = colorStyleBigQ;
  public static final ImageComponent giftClaimedEvent = colorStyleBigR;
  public static final ImageComponent cellUnlockedEvent = colorStyleBigS;
  public static final ImageComponent doubleRewardEvent = colorStyleBigT;
  public static final ImageComponent levelCompleteEvent = colorStyleBigU;
  public static final ImageComponent giftWatchedEvent = colorStyleBigV;
  public static final ImageComponent rewardSkippedEvent = colorStyleBigW;
  public static final ImageComponent giftFreePickEvent = colorStyleBigX;
  public static final ImageComponent freeCoinsEvent = colorStyleBigY;
  public static final ImageComponent chestDoubledEvent = colorStyleBigZ;
  public static final ImageComponent spinEvent = colorStyleA0;
  public static final ImageComponent skipWaitEvent = colorStyleB0;
  public static final ImageComponent spinCollectEvent = colorStyleC0;
  // Remote ints.
  public static final TextComponent cellUnlockPrice = countStyleJ0;
  public static final TextComponent eighthCellHiddenFlag = countStyleK0;
  public static final TextComponent spinCooldown = countStyleL0;
  // The spin wheel's eight slots: coin values, then rates, then booster counts, in the order
  // loadSettings reads them.
  public static final TextComponent slotValue1 = countStyleU0;
  public static final TextComponent slotValue2 = countStyleV0;
  public static final TextComponent slotValue3 = countStyleW0;
  public static final TextComponent slotValue4 = countStyleX0;
  public static final TextComponent slotValue5 = countStyleY0;
  public static final TextComponent slotValue6 = countStyleZ0;
  public static final TextComponent slotValue7 = countStyleA0;
  public static final TextComponent slotValue8 = countStyleB0;
  public static final LayoutComponent slotRate1 = flagStyleC0;
  public static final LayoutComponent slotRate2 = flagStyleD0;
  public static final LayoutComponent slotRate3 = flagStyleE0;
  public static final LayoutComponent slotRate4 = flagStyleF0;
  public static final LayoutComponent slotRate5 = flagStyleG0;
  public static final LayoutComponent slotRate6 = flagStyleH0;
  public static final LayoutComponent slotRate7 = flagStyleI0;
  public static final LayoutComponent slotRate8 = flagStyleJ0;
  public static final TextComponent slotCount1 = countStyleK0b;
  public static final TextComponent slotCount2 = countStyleL0b;
  public static final TextComponent slotCount3 = countStyleM0b;
  public static final TextComponent slotCount4 = countStyleN0b;
  public static final TextComponent slotCount5 = countStyleO0b;
  public static final TextComponent slotCount6 = countStyleP0b;
  public static final TextComponent slotCount7 = countStyleQ0b;
  public static final TextComponent slotCount8 = countStyleR0b;

  /**
   * Does nothing with root.
   */
  public static final void applyStyle(SaveManager root) {}
}
