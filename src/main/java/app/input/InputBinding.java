package app.input;

import app.callbacks.Task;
import input.KeyBindings;

/**
 * A task bound to an input: update() is polled once per frame and runs the task on the frame the
 * input is pressed.
 */
public class InputBinding {
    public final KeyBindings.Binding input;
    public final Task task;

    public InputBinding(KeyBindings.Binding input, Task task) {
        this.input = input;
        this.task = task;
    }

    public void update() {
        if (input.isJustPressed()) {
            task.execute();
        }
    }
}
