/*
 * Keeps the process in the foreground by posting a low-importance notification whose tap opens
 * MainActivity. The service offers no binding and does nothing else once created.
 */
package cn.fendedex.zuhao.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.MainActivity;
import cn.fendedex.zuhao.util.NotificationUtil;

public class FrontNoticeService extends Service{
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {

            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // getChannelIdLow creates the low-importance channel on first use on Android 8.0 and
            // above, so it runs before the notification is built.
            Notification notification = new NotificationCompat.Builder(getApplicationContext(),NotificationUtil.getChannelIdLow())
                    .setSmallIcon(R.mipmap.icon_app)
                    .setTicker("提示")
                    .setContentTitle("正在后台运行")
                    .setContentText("游戏上号时，请在任务列表中锁定本程序")
                    .setContentIntent(pendingIntent)
                    .build();
            // The notification is tied to this service under the fixed id 8868. Any failure here
            // is only printed.
            startForeground(8868, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
