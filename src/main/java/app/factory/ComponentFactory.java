/*
 * Creates the five component kinds from one IdCounter made in the constructor, so every component
 * from one factory takes its count from the same counter, one next() call per create call, in call
 * order.
 */
package app.factory;

import loader.NativeLoader;
import app.core.IdCounter;

public class ComponentFactory {
    static {
        NativeLoader.load();
    }

    public ComponentFactory() {
        this.context = new IdCounter();
    }

    public LayoutComponent createLayout() {
        return new LayoutComponent(context);
    }

    public TextComponent createText() {
        return new TextComponent(context);
    }

    public ImageComponent createImage() {
        return new ImageComponent(context);
    }

    public ShapeComponent createShape() {
        return new ShapeComponent(context);
    }

    public FrameComponent createFrame() {
        return new FrameComponent(context);
    }

    /**
     * Public and replaceable; create calls made after a swap read from the new counter.
     */
    public IdCounter context;
}
