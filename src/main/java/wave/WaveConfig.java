package wave;

/**
 * When the 8th bar cell can be bought.
 */
public class WaveConfig {
    /** The level index from which the 8th cell is offered for coins. */
    public static int threshold = 10;
}
