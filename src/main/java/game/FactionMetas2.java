package game;

/**
 * Prefix of the messages the clip player writes to the log.
 */
public final class FactionMetas2 {

    public static final String messagePrefix = "[Animation] ";

    private FactionMetas2() {
    }
}
