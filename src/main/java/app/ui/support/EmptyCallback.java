/*
 * One shared Callback instance that adds no members of its own.
 */
package app.ui.support;

public final class EmptyCallback implements Callback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
