/*
 * Declares no members of its own; one shared instance is held in INSTANCE.
 */
package game;

import app.events.EventHandler;

public final class NoOpListener implements EventHandler {

	public static final NoOpListener INSTANCE = new NoOpListener();

}
