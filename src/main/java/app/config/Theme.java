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

  /**
   * Does nothing with root.
   */
  public static final void applyStyle(SaveManager root) {}
}
