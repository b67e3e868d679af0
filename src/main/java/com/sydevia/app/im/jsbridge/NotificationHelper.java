/*
 * Builds and posts status-bar notifications whose tap opens an activity. A notification is either
 * a generic alert that returns to the main screen, or a push item routed to an order or
 * system-message screen. The public methods fill the shared notification field through
 * makeNotification, then post or cancel it through the system notification manager. The field is
 * built only while it is null, so every later post reuses the first notification built.
 */
package com.sydevia.app.im.jsbridge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.sydevia.app.R;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.order.OrderDetailActivity;
import com.sydevia.app.usercenter.UserProfileService;
import com.renrenex.core.event.DTOPushItem;

/**
 * @Description: 处理状态栏提示
 */
public class NotificationHelper {
    private Context context;//上下文
    private NotificationManager notificationManager;//系统状提示管理
    /**
     * Fixed for the process run. It serves as the generic notification's id and as the request
     * code of every PendingIntent made here.
     */
    private static final int NOTIFY_ID = NotificationHelper.class.hashCode();
    private Notification notification;//状态栏

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a notification only when none exists yet. The app name becomes the title, and the
     * ticker fills both the body text and the ticker.
     */
    private void buildCallingNotification(String ticker) {
        if (notification == null) {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            // SINGLE_TOP reuses the main activity when it is already on top instead of stacking
            // another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // From API 21 small icons are drawn as a white silhouette, so the white variant is
            // picked there.
            int smallIcon = Build.VERSION.SDK_INT >= 21 ? R.mipmap.ic_launcher_white : R.mipmap.ic_launcher;
            // FLAG_UPDATE_CURRENT with the shared request code makes an existing matching
            // PendingIntent take this intent's extras.
            notification = makeNotification(
                    PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT),
                    context.getString(R.string.app_name),
                    ticker,
                    ticker,
                    smallIcon,
                    R.mipmap.ic_launcher,
                    true,
                    true);
        }
    }

    private void buildOrderCallingNotification(DTOPushItem item) {
        if (notification == null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A non-zero type opens the order detail screen with the order id. Type 0 is routed by
            // message type instead.
            if (item.getType() != 0) {
                intent.setClass(context, OrderDetailActivity.class);
                intent.putExtra("id", item.getOrder_id());
                intent.putExtra("MessageId", item.getMessage_id());
            }else{
                configSystemMessageNavigator(intent,item);
            }
            int smallIcon = Build.VERSION.SDK_INT >= 21 ? R.mipmap.ic_launcher_white : R.mipmap.ic_launcher;
            notification = makeNotification(
                    PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT),
                    item.getTitle(),
                    item.getContent(),
                    item.getTitle(),
                    smallIcon,
                    R.mipmap.ic_launcher,
                    true,
                    true);
        }
    }

    /**
     * Points the intent at the screen for message types 1 to 4, and any other type leaves the
     * intent with no target class. Concatenating with "" turns each value into a String, so a null
     * arrives as the text "null".
     */
    private void configSystemMessageNavigator(Intent intent,DTOPushItem item){
        switch (item.getMessage_type()){
            case 1:
                intent.setClass(context, item.getSystemTitleContentMessageClazz());
                intent.putExtra("title", item.getTitle() + "");
                intent.putExtra("content", item.getContent() + "");
                intent.putExtra("MessageId", item.getMessage_id() + "");
                break;
            case 2:
                intent.setClass(context, item.getSystemTechnicianMessageClazz());
                intent.putExtra("id", item.getMessage_attachment() + "");
                intent.putExtra("MessageId", item.getMessage_id() + "");
                break;
            case 3:
                intent.setClass(context, item.getSystemStoreMessageClazz());
                intent.putExtra("id", item.getMessage_attachment() + "");
                intent.putExtra("MessageId", item.getMessage_id() + "");
                break;
            case 4://为推荐项
                intent.setClass(context, item.getSystemRecommendsMessageClazz());
                intent.putExtra("url", item.getMessage_attachment() + "");
                intent.putExtra("title", item.getTitle() + "");
                intent.putExtra("MessageId", item.getMessage_id() + "");
                break;
        }
    }

    private Notification makeNotification(PendingIntent contentIntent, String title, String content, String tickerText
            , int smallResid, int largeResid, boolean needSound, boolean needVibrator) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this.context);
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setTicker(tickerText)
                .setSmallIcon(smallResid)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                this.context.getResources(), largeResid));

        // Lights are always on. When both sound and vibration are requested, as every caller here
        // does, the defaults become LIGHTS | VIBRATE | SOUND.
        int defaults = Notification.DEFAULT_LIGHTS;

        if (needVibrator) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (needSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }

        mBuilder.setDefaults(defaults);
        return mBuilder.build();
    }

    /**
     * True posts the generic notification under NOTIFY_ID; false cancels it.
     */
    public void activeCallingNotification(boolean bool, String ticker) {
        if (notificationManager != null) {
            if (bool) {

                buildCallingNotification(ticker);
                notificationManager.notify(NOTIFY_ID, notification);

            } else {
                notificationManager.cancel(NOTIFY_ID);
            }
        }
    }

    public void activeCallingOrderNotification(boolean bool, DTOPushItem item) {
        // Nothing is posted or cancelled while no user is logged in.
        if(!UserProfileService.isUserLogin())
            return;
        if (notificationManager != null) {
            if (bool) {

                buildOrderCallingNotification(item);
                // Each message id hashes to its own notification id, so several messages can show
                // at once and cancel removes only the matching one.
                notificationManager.notify(item.getMessage_id().hashCode(), notification);

            } else {
                notificationManager.cancel(item.getMessage_id().hashCode());
            }
        }
    }

}
