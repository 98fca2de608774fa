package com.zalteTor.DanhBeoSdks.Notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zalteTor.Launchers.AndroidLauncher;
import com.dpig.tilematchanimal.R;

//thuc hien broadcaster duoc phan phai tu PendingIntent
public class AlarmReceiver extends BroadcastReceiver {

    // tao notification
    public void showNotification(Context context, String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one passed to the builder below. Creating it again on
            // every alarm keeps the existing channel's importance.
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Gift Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01");
        builder.setSmallIcon(R.mipmap.ic_launcher); // can phai co
        builder.setContentTitle(title); // can phai co
        builder.setAutoCancel(true);
        builder.setContentText(message);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        Intent actionIntent = new Intent(context, AndroidLauncher.class);
        // An alarm without an "id" extra forwards 0.
        actionIntent.putExtra("id",intent.getIntExtra("id",0));
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        taskStackBuilder.addNextIntent(actionIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its "id" extra is
        // overwritten by the latest alarm.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // The fixed id 1 means each new alarm replaces the notification already shown instead of
        // adding another.
        notificationManager.notify(1,notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TEST","TEST");
        showNotification(context, intent.getStringExtra("header"),intent.getStringExtra("content"),intent);
    }
}
