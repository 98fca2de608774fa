package game;

import time.CalendarTime;

/**
 * The present moment on the device's clock.
 */
public class Clock {

	public static CalendarTime now() {
		return new CalendarTime();
	}
}
