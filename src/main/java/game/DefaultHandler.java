/*
 * Declares no members of its own; one shared instance is held in INSTANCE.
 */
package game;

import app.callbacks.TypePair;

public final class DefaultHandler implements TypePair {

	public static final DefaultHandler INSTANCE = new DefaultHandler();

}
