package game;

import app.tween.curve.PropertySetters;

/**
 * The one shared set of curve executors; CurveLibrary's tracks read it while they are built.
 */
public final class Setters {

    public static final PropertySetters SETTERS = new PropertySetters();

    private Setters() {
    }
}
