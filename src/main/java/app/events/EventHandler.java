package app.events;

/**
 * Marks a receiver of the game's events; implementations that need no events, such as
 * NoOpListener, declare nothing more.
 */
public interface EventHandler {
}
