package hud;

/**
 * Which screen edge a debug line is drawn against.
 */
public enum Align {
    LEFT,
    RIGHT
}
