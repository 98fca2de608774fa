/*
 * Wraps a java.util.Calendar, created with the default time zone and locale, and keeps all of its
 * state in that calendar's millisecond instant. The serializer, the comparator, equals and
 * hashCode all go through getMillis, so two instances that hold the same instant are treated as
 * the same value. The text getters zero-pad the calendar fields, and toString combines them as
 * dd/MM/yyyy-HH:mm:ss.SSS with an unpadded year.
 */
package time;

import app.collect.FluentList;

import accessors.LongAccessor;

import functional.Factory;

import game.TimeUtils;

import java.util.Calendar;

import loader.NativeLoader;

import ordering.Ordering;

import serializers.FieldListener;
import serializers.SerializerBase;

/**
 * Wrapper around a Calendar object that offers additional functionality,
 * such as date formatting.
 */
public class CalendarTime {

    static {
        NativeLoader.load();
    }

    /**
     * The factory starts each deserialized instance at epoch, and only "millis" is restored, so
     * the time zone always comes from the new instance's own Calendar.
     */
    public static final SerializerBase<CalendarTime> DESCRIPTOR = new SerializerBase<CalendarTime>(new Factory<CalendarTime>() {
        @Override
        public CalendarTime create() {
            return CalendarTime.epoch();
        }
    }) {
        @Override
        public void declareListeners(FluentList<FieldListener<CalendarTime>> listeners) {
            listeners.add(new LongAccessor<CalendarTime>("millis") {
                @Override
                public Long get(CalendarTime obj) {
                    return obj.getMillis();
                }

                @Override
                public void set(CalendarTime obj, Long value) {
                    obj.setMillis((long) value);
                }
            });
        }
    };

    public static final Ordering<CalendarTime> COMPARATOR =
            new Ordering<CalendarTime>() {
                @Override
                public int compare(CalendarTime a, CalendarTime b) {
                    // Compares the instants directly rather than subtracting them, so a long
                    // difference is never narrowed to an int.
                    if (a.getMillis() > b.getMillis())
                        return 1;
                    else if (a.getMillis() < b.getMillis())
                        return -1;
                    else
                        return 0;
                }
            };

    public static CalendarTime epoch() {
        return new CalendarTime().setMillis(0L);
    }

    /**
     * Each instance owns its own Calendar, and the copy constructor transfers only the instant, so
     * copies never share mutable state.
     */
    public Calendar calendar = Calendar.getInstance();

    public CalendarTime() {
    }

    public CalendarTime(CalendarTime copy) {
        setMillis(copy.getMillis());
    }

    public final String pad(int value) {
        // Adds a single leading zero below 10, so 7 becomes "07" and 12 stays "12".
        return value < 10 ? "0" + value : "" + value;
    }

    public CalendarTime addMinutes(int minutes) {
        // Mutates this instance, which plusMinutes avoids by copying first. The default Calendar
        // is lenient, so minute 50 plus 15 becomes 65 and rolls over to :05 of the next hour.
        calendar.set(Calendar.MINUTE, getMinute() + minutes);
        return this;
    }

    public CalendarTime copy() {
        return new CalendarTime(this);
    }

    public Duration durationSince(CalendarTime time) {
        // The result is positive when this instant is later than the argument, and minus returns
        // the same value.
        return new Duration(getMillis() - time.getMillis());
    }

    @Override
    public boolean equals(Object other) {
        return TimeUtils.isInstance(other, CalendarTime.class) && (getMillis() == ((CalendarTime) other).getMillis());
    }

    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public String getDayOfMonthText() {
        return pad(getDayOfMonth());
    }

    public String getDate() {
        return getDayOfMonthText() + "/" + getMonthText() + "/" + getYear();
    }

    public String getHourText() {
        return pad(getHour());
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public String getMillisText() {
        String s = "";
        // Pads to three digits, so 5 becomes "005" and 42 becomes "042".
        int millis = getMillisOfSecond();
        if (millis < 100)
            s += "0";
        if (millis < 10)
            s += "0";
        s += millis;
        return s;
    }

    public int getMillisOfSecond() {
        return calendar.get(Calendar.MILLISECOND);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public String getMinuteText() {
        return pad(getMinute());
    }

    public long getMillis() {
        return calendar.getTimeInMillis();
    }

    public String getMonthText() {
        return pad(getMonth());
    }

    public int getMonth() {
        // Calendar.MONTH counts from zero, so adding one gives the range 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public String getTime() {
        return getHourText() + ":" + getMinuteText() + ":" + getSecondText();
    }

    @Override
    public int hashCode() {
        // Hashes the same millis that equals compares, which keeps equal instances in the same
        // hash bucket.
        return Long.hashCode(getMillis());
    }

    public boolean isBefore(CalendarTime time) {
        return COMPARATOR.isLess(this, time);
    }

    public Duration minus(CalendarTime other) {
        return durationSince(other);
    }

    public CalendarTime plusMinutes(int minutes) {
        return copy().addMinutes(minutes);
    }

    public CalendarTime setMillis(long millis) {
        calendar.setTimeInMillis(millis);
        return this;
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    public String getSecondText() {
        return pad(getSecond());
    }

    @Override
    public String toString() {
        return getDate() + "-" + getTime() + "." + getMillisText();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }
}
