/*
 * Holds the desktop debug keys and one mouse button as Binding values. Each Binding polls libGDX
 * input for the frame it goes down. bind pairs a Binding with a task in an InputBinding.
 */
package input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.callbacks.Task;
import app.input.InputBinding;

/**
 * The desktop debug keys, and the mouse button the debug inspector toggles its selection with.
 */
public class KeyBindings {
    public final Binding resetTimeScale = Binding.key(Input.Keys.NUM_1);
    public final Binding fastTimeScale = Binding.key(Input.Keys.NUM_5);
    public final Binding speedUp = Binding.key(Input.Keys.PLUS);
    public final Binding speedUpAlt = Binding.key(Input.Keys.EQUALS);
    public final Binding slowDown = Binding.key(Input.Keys.MINUS);
    public final Binding flushLayout = Binding.key(Input.Keys.L);
    public final Binding refreshTexts = Binding.key(Input.Keys.R);
    public final Binding toggleWatch = Binding.key(Input.Keys.W);
    public final Binding clearTempMusic = Binding.key(Input.Keys.F9);
    public final Binding resetAll = Binding.key(Input.Keys.F12);
    /**
     * The only mouse binding. Its code is an Input.Buttons value, so isJustPressed reads it as a
     * button.
     */
    public final Binding inspectorToggle = Binding.mouse(Input.Buttons.RIGHT);

    /**
     * One key or mouse button.
     */
    public static class Binding {
        public final int code;
        /**
         * Tells isJustPressed how to read code: a mouse button when true, a keyboard key when
         * false.
         */
        public final boolean mouse;

        public Binding(int code, boolean mouse) {
            this.code = code;
            this.mouse = mouse;
        }

        public static Binding key(int keycode) {
            return new Binding(keycode, false);
        }

        public static Binding mouse(int button) {
            return new Binding(button, true);
        }

        /**
         * True on the frame the key or button goes down.
         */
        public boolean isJustPressed() {
            // While Gdx.input is not yet set, every binding reads as not pressed rather than
            // failing.
            if (Gdx.input == null) {
                return false;
            }
            // Just-pressed holds only on the frame of the press, so a held key fires once, not
            // every frame.
            return mouse ? Gdx.input.isButtonJustPressed(code) : Gdx.input.isKeyJustPressed(code);
        }

        public InputBinding bind(Task task) {
            return new InputBinding(this, task);
        }
    }
}
