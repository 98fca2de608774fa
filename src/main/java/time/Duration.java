/*
 * Holds a signed length of time in milliseconds as a public field. The serializer reads and writes
 * that field as "period" through the static accessors, without going through setMillis. The
 * getters split the length into clock components, and toString formats them as H:mm:ss with hours
 * wrapped at 24.
 */
package time;

import app.collect.FluentList;

import accessors.LongAccessor;

import loader.NativeLoader;

import serializers.FieldListener;
import serializers.SerializerBase;

public class Duration {

    static {
        NativeLoader.load();
    }

    public static final SerializerBase<Duration> DESCRIPTOR = new SerializerBase<Duration>(Duration.class) {
        @Override
        public void declareListeners(FluentList<FieldListener<Duration>> listeners) {
            listeners.add(new LongAccessor<Duration>("period") {
                @Override
                public Long get(Duration obj) {
                    return Duration.readPeriod(obj);
                }

                @Override
                public void set(Duration obj, Long value) {
                    Duration.writePeriod(obj, value);
                }
            });
        }
    };

    public long millis;

    public Duration() {
        super();
    }

    public Duration(long millis) {
        this();
        setMillis(millis);
    }

    // Static accessors used by the serializer
    public static long readPeriod(Duration duration) {
        return duration.millis;
    }

    public static void writePeriod(Duration duration, long millis) {
        duration.millis = millis;
    }

    public final String padTwoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    public Duration setMillis(long millis) {
        this.millis = millis;
        return this;
    }

    public int getHours() {
        // Hours wrap modulo 24, so whole days are dropped. For example, 90,061,000 ms gives 25
        // hours, which becomes 1, and toString then yields "1:01:01".
        return (int) (getMillis() / (1000 * 60 * 60)) % 24;
    }

    public long getMillis() {
        return millis;
    }

    public int getMinutes() {
        return (int) (getMillis() / (1000 * 60)) % 60;
    }

    public float getTotalMinutes() {
        // Returns fractional minutes as a float, so 90,000 ms gives 1.5.
        return getMillis() / (1000.f * 60.f);
    }

    public int getSeconds() {
        // The division truncates before the modulo, so any leftover milliseconds never round a
        // second up.
        return (int) (getMillis() / 1000) % 60;
    }

    public float getTotalSeconds() {
        return getMillis() / 1000.f;
    }

    @Override
    public String toString() {
        return getHours() + ":" + padTwoDigits(getMinutes()) + ":" + padTwoDigits(getSeconds());
    }
}
