package adcallback;

/**
 * Result of a rewarded video: true when the player watched it to the end and earned the reward,
 * false when it was not available, failed or was closed early.
 */
public interface AdCallback {
    void onResult(boolean rewarded);
}
