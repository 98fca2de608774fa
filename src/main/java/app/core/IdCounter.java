/*
 * Hands out ids 0, 1, 2 and on, since counter starts at -1.
 */
package app.core;

import loader.NativeLoader;

public class IdCounter {

    public int counter = -1;

    static {
        NativeLoader.init();
    }

    public int next() {
        return ++counter;
    }
}
