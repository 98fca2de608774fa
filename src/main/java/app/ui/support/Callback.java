package app.ui.support;

/**
 * A callback with no methods of its own; EmptyCallback is its shared instance.
 */
public interface Callback {
}
