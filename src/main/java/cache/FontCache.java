package cache;

/**
 * Shared for the whole run from GameGlobals; nothing is stored in it yet.
 */
public class FontCache {
}
