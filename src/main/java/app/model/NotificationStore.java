/*
 * Keeps a list of HistoryEntry records and removes those whose time has already passed. It also
 * builds a serializer schema that reads and writes the whole list under the key "notifications",
 * with HistoryEntry.SCHEMA describing each element.
 */
package app.model;

import app.collect.FluentList;
import app.config.GameConfig;
import loader.NativeLoader;
import accessors.ObjectAccessor;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;
import time.CalendarTime;

public class NotificationStore extends GameConfig {
	public FluentList<HistoryEntry> notifications = new FluentList<>();
	public static SerializerBase<NotificationStore> SCHEMA;

	public void removeExpired() {
		// now is taken once, so every entry is compared with the same moment.
		CalendarTime now = new CalendarTime();
		// The loop runs over copy() while removeValue shrinks notifications itself. An entry whose
		// time is null throws here.
		for (HistoryEntry entry : this.notifications.copy()) {
			if (entry.time.isBefore(now)) {
				this.notifications.removeValue(entry);
			}
		}
	}

	static {
		NativeLoader.load();
		SCHEMA = new SerializerBase<NotificationStore>(NotificationStore.class) {
			@Override
			public void declareListeners(FluentList<FieldListener<NotificationStore>> listeners) {
				// Reading HistoryEntry.SCHEMA runs HistoryEntry's static initializer first if it
				// has not run yet, so the element schema exists when the list schema is built.
				listeners.add(new ObjectAccessor<NotificationStore, FluentList<HistoryEntry>>("notifications", TimeUtils.listOf(HistoryEntry.SCHEMA)) {
					@Override
					public FluentList<HistoryEntry> get(NotificationStore object) {
						return object.notifications;
					}

					@Override
					public void set(NotificationStore object, FluentList<HistoryEntry> value) {
						object.notifications = value;
					}
				});
			}
		};
	}
}
