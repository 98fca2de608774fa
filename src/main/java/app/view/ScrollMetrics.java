package app.view;

import app.scroll.BaseScreen;

public class ScrollMetrics {

    /**
     * The time of a screen's show or hide, as BaseScreen.transitionDuration: a popup's backdrop
     * and frame each tween over half of it.
     */
    public static float viewWidth = BaseScreen.transitionDuration;
}
