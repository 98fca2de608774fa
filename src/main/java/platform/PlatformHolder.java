package platform;

import app.bridge.PlatformBridge;
import app.cell.LoadState;

/**
 * Holds the platform the game runs on. The launcher sets services before anything reads
 * GameGlobals.
 */
public abstract class PlatformHolder {

    public static PlatformBridge services;

    /** Load states of the Android ads, for the debug view. */
    public static LoadState bannerState;
    public static LoadState interstitialState;
}
