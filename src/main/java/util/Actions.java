package util;

import app.callbacks.Task;

/**
 * Ready-made completion tasks for animations that need one.
 */
public final class Actions {
    /**
     * A completion task that does nothing, for repeating animations that never complete.
     */
    public static Task none() {
        return new Task() {
            @Override
            public void execute() {
            }
        };
    }
}
