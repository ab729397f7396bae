/*
 * Lazily obtains the NotificationManager and creates two channels: a high-importance one for
 * message alerts and a low-importance one for the background notice. Each channel id is cached in
 * a static field. show posts notifications on the high channel, using either an id from a rising
 * counter or one the caller supplies. Below Android 8.0 the getters return null, and
 * NotificationCompat ignores the channel on those versions.
 */
package cn.fendedex.zuhao.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.R;

public class NotificationUtil {

    /**
     * This field is set on the first channel lookup, and show relies on that lookup having run
     * before it calls notify.
     */
    private static NotificationManager notificationManager;
    private static String CHANNEL_ID_HIGH=null;
    private static String CHANNEL_ID_LOW=null;


    /**
     * The null check on the id means the channel is created once per process; later calls just
     * return the cached id.
     */
    public static String getChannelIdHigh() {
        if(notificationManager==null) {
            notificationManager = (NotificationManager) FendedexApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Android 8.0 及以上
        if (CHANNEL_ID_HIGH == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ID_HIGH = "cn.jhw.hwzh.notification.channel.id.high";
            String channelName = "通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_HIGH, channelName, importance);

            channel.enableLights(true);
            channel.enableVibration(true);
            // Sound, lights and vibration take effect only when the channel is first created.
            // Android keeps an existing channel's settings, so changing these lines later does not
            // affect installs that already have the channel.
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.setLightColor(Color.WHITE);

            notificationManager.createNotificationChannel(channel);

        }
        return CHANNEL_ID_HIGH;
    }


    public static String getChannelIdLow() {
        if(notificationManager==null) {
            notificationManager = (NotificationManager) FendedexApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Android 8.0 及以上
        if (CHANNEL_ID_LOW == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ID_LOW = "cn.jhw.hwzh.notification.channel.id.low";
            String channelName = "提示";
            // With low importance, the notice makes no sound and does not pop up over the screen.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_LOW, channelName, importance);

            channel.enableLights(false);
            channel.enableVibration(false);


            notificationManager.createNotificationChannel(channel);

        }
        return CHANNEL_ID_LOW;
    }

    /**
     * The counter starts at 0, so automatic ids begin at 1001, and it resets when the process
     * restarts.
     */
    private static int idIndex=0;
    public static void show(String title, String content, Intent intent) {
        idIndex++;
        // Example: the third call in a process posts notification id 1003.
        show(1000 + idIndex, title, content, intent);
    }
    public static void show(int notifyId, String title, String content, Intent intent) {
        try {
            NotificationCompat.Builder builder =  new NotificationCompat.Builder(FendedexApp.getContext(), NotificationUtil.getChannelIdHigh())
                    .setSmallIcon(R.mipmap.icon_app)
                    .setTicker("您有新的消息")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL);


            PendingIntent pendingIntent = null;
            if(intent!=null) {
                // notifyId also serves as the PendingIntent request code, so each notification
                // keeps its own intent. FLAG_UPDATE_CURRENT replaces the extras when a code is
                // reused.
                pendingIntent= PendingIntent.getActivity(FendedexApp.getContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            }

            if(pendingIntent!=null) {
                builder.setContentIntent(pendingIntent);
            }

            Notification notification=builder.build();

            // notificationManager is non-null here because getChannelIdHigh ran while the builder
            // was being made. Any failure is only printed.
            notificationManager.notify(notifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
