/*
 * Holds an integer id and a CalendarTime, and builds a static serializer schema for them. The
 * schema has one accessor per field, keyed "id" and "time"; the time accessor passes
 * CalendarTime.DESCRIPTOR for its value.
 */
package app.model;

import app.collect.FluentList;
import loader.NativeLoader;
import accessors.IntAccessor;
import accessors.ObjectAccessor;
import serializers.FieldListener;
import serializers.SerializerBase;
import time.CalendarTime;

public class HistoryEntry {
	public static SerializerBase<HistoryEntry> SCHEMA;

	public int id;
	public CalendarTime time;

	static {
		NativeLoader.load();
		// The schema is built while the class initializes, so any reference to SCHEMA, such as the
		// one in NotificationStore, finds it already set.
		SCHEMA = new SerializerBase<HistoryEntry>(HistoryEntry.class) {
			@Override
			public void declareListeners(FluentList<FieldListener<HistoryEntry>> listeners) {
				listeners.add(new IntAccessor<HistoryEntry>("id") {
					@Override
					public Integer get(HistoryEntry object) {
						return Integer.valueOf(object.id);
					}

					@Override
					public void set(HistoryEntry object, Integer value) {
						// The unboxing throws NullPointerException if value is null.
						object.id = value.intValue();
					}
				});
				listeners.add(new ObjectAccessor<HistoryEntry, CalendarTime>("time", CalendarTime.DESCRIPTOR) {
					@Override
					public CalendarTime get(HistoryEntry object) {
						return object.time;
					}

					@Override
					public void set(HistoryEntry object, CalendarTime value) {
						object.time = value;
					}
				});
			}
		};
	}
}
