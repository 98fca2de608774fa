/*
 * Checks that AlarmReceiver turns an alarm intent into a notification: the "header", "content" and
 * "id" extras become the title, the text and an extra on the intent that reopens AndroidLauncher.
 * The tests find each notification at id 1 in Robolectric's shadow notification manager, on
 * channel "channel-01", so a later alarm replaces the earlier one instead of adding a second.
 */
package com.zalteTor.DanhBeoSdks.Notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dpig.tilematchanimal.R;
import com.zalteTor.Launchers.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the intent as the alarm would deliver it and calls onReceive directly, with no
     * broadcast dispatch.
     */
    private void alarm(String title, String text, int id) {
        Intent alarm = new Intent(context, AlarmReceiver.class)
            .putExtra("header", title).putExtra("content", text).putExtra("id", id);
        new AlarmReceiver().onReceive(context, alarm);
    }

    /**
     * The content intent is a PendingIntent; its shadow keeps the intents it wraps, and the last
     * of them is the activity it opens.
     */
    private static Intent opened(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void alarmShowsGiftNotificationThatOpensLauncherWithItsId() {
        alarm("A gift", "Come and take it", 7);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("channel-01", notification.getChannelId());
        assertEquals("Gift Notification", notifications.getNotificationChannel("channel-01").getName().toString());
        assertEquals("A gift", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come and take it", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());

        Intent opened = opened(notification);
        assertEquals(AndroidLauncher.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("id", 0));
        // Only these two flag bits are compared, so other flags on the intent do not fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
            opened.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Test
    public void laterAlarmReplacesTheNotificationAndItsId() {
        alarm("First", "one", 3);
        alarm("Second", "two", 4);

        ShadowNotificationManager manager = shadowOf(context.getSystemService(NotificationManager.class));
        // Both alarms posted at id 1, so the second replaced the first; its id extra is 4, not 3.
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(1);
        assertEquals("Second", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(4, opened(notification).getIntExtra("id", 0));
    }

    @Test
    public void alarmWithoutIdOpensTheLauncherWithIdZero() {
        // The intent has no "content" or "id" extra. It is read with default -1, so an id extra
        // that went missing would show as -1 rather than 0.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class).putExtra("header", "A gift"));

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(0, opened(notification).getIntExtra("id", -1));
    }
}
