package math;

/**
 * How often an animation repeats once it has played: a number of times, or endlessly.
 */
public final class Loop {

    public static final int ENDLESS = -1;

    /** Repeats after the first play; ENDLESS never stops. */
    public final int count;

    public Loop(int count) {
        this.count = count;
    }

    /** An endless repeat. */
    public static Loop create() {
        return new Loop(ENDLESS);
    }

    public boolean isEndless() {
        return count == ENDLESS;
    }
}
