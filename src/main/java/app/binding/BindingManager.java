/*
 * Holds a cursor list of bindings and re-applies them when the language setting changes.
 * setLanguage stores the language in the shared game settings and saves that state, then
 * refreshAll walks the list and applies each binding whose target is still attached. Bindings
 * enter and leave through add and remove.
 */
package app.binding;

import app.collect.CursorList;
import app.config.GameConfig;
import app.settings.GameSettings;
import debug.StateDumper;
import game.GameRuntime;
import loader.NativeLoader;

public class BindingManager extends GameConfig {

    static {
        NativeLoader.init();
    }

    public final void refreshAll() {
        // The walk starts from the front of the list each time, so every binding present at the
        // call is visited.
        bindings.reset();
        while (bindings.hasCurrent()) {
            // Bindings with a detached target are removed during the walk instead of applied, so
            // the list shrinks as components go away.
            if (bindings.current().isReady())
                bindings.current().apply();
            else
                bindings.removeCurrent();
            bindings.advance();
        }
    }

    public CursorList<Binding> bindings = new CursorList();

    /**
     * Stores language (its id) as the language setting. It saves the state before refreshing, so bindings
     * read the new setting.
     */
    public void setLanguage(String language) {
        GameRuntime.countEvent(language);
        StateDumper state = GameRuntime.gameState;
        ((GameSettings) state.value).language = language;
        state.saveDump();
        refreshAll();
    }

    public void add(Binding binding) {
        bindings.add(binding);
    }

    public boolean remove(Binding binding) {
        return bindings.remove(binding);
    }
}
