package app.frame;

/**
 * Measures the frame rate over the last frames: tick() once per frame, getFps() gives the frames
 * per second over the window.
 */
public class FrameCounter {
    public final long[] stamps;
    public int count;
    public int next;

    /**
     * @param window number of frames the rate is averaged over
     */
    public FrameCounter(int window) {
        stamps = new long[window + 1];
    }

    public void tick() {
        stamps[next] = System.nanoTime();
        next = (next + 1) % stamps.length;
        if (count < stamps.length) {
            count++;
        }
    }

    /**
     * Frames per second over the window, rounded; 0 until two frames have been counted.
     */
    public int getFps() {
        if (count < 2) {
            return 0;
        }
        int newest = (next - 1 + stamps.length) % stamps.length;
        int oldest = (next - count + stamps.length) % stamps.length;
        long span = stamps[newest] - stamps[oldest];
        if (span <= 0) {
            return 0;
        }
        return Math.round((count - 1) * 1e9f / span);
    }
}
