/*
 * Creates notification channels and builds and posts system notifications. createChannel stores
 * the channel ids in static fields that start empty, so on Android O and later it must run before
 * any builder is requested, because getNotificationBuilder passes those ids to
 * Notification.Builder. The sendSystemNotify overloads supply defaults (showAnyTime false, no
 * large icon) and funnel into one that builds through getNotification and posts with
 * NotificationManager.notify. The imgUrl variant first downloads a large icon and posts without
 * one if that fails. getNotification applies a quiet-time check, the vibrate preference and fixed
 * LED settings.
 */
package cn.weldalor.im.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.weldalor.im.R;

import cn.cydevex.webview.ResourceManager;

import com.obvalia.image.BitmapBlur;
import com.obvalia.utils.AppPreferences;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NotificationUtils {
    /**
     * Fixed ids for notify and cancel; posting again under the same id replaces the shown
     * notification instead of adding another.
     */
    public static final int sPushServiceNotifyId = 1440816149;
    public static final int sCallServiceNotifyId = 1441120616;
    public static final int sIncomingCallNotifyId = 1470016305;

    /**
     * Empty until createChannel runs on O or later; getNotificationBuilder hands whatever value is
     * current to the builder.
     */
    private static String sHighImportanceChannelId = "";
    private static String sChannelID = "";

    /**
     * Removes the notification posted under id, through the application context's
     * NotificationManager.
     */
    public static void cancelNotify(Context context, int id) {
        cancelSystemNotify(context, id);
    }

    public static void cancelSystemNotify(Context context, int id) {
        ((NotificationManager) (context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE))).cancel(id);
    }

    /**
     * Channels exist only from O on, so below that nothing happens. By default the ids are built
     * from vendor: vendor "x" gives a low channel "d.x.d" and a high one "h.x.h".
     */
    public static void createChannel(Context context, String vendor, String appName) {
        if (DeviceUtils.isBuildVersionCompatibleWith(Build.VERSION_CODES.O)) {
            sChannelID = "d." + vendor + ".d";
            sHighImportanceChannelId = "h." + vendor + ".h";
            // For one package on devices where checkOppo() holds, four fixed channels are created
            // instead, and the low and high ids are pointed at two of them.
            if (checkOppo() && context.getPackageName().equals("com.palfish.reading.camp")) {

                // chat_msg_chan is low importance and pmsg_app_notice default importance, so
                // high-importance notifications in this branch land on a default-importance
                // channel.
                sChannelID = "chat_msg_chan";
                sHighImportanceChannelId = "pmsg_app_notice";

                NotificationChannel chatMsgChan = new NotificationChannel("chat_msg_chan", context.getString(R.string.notify_channel_chat_msg_chan),
                        NotificationManager.IMPORTANCE_LOW);
                NotificationChannel pmsgInteract = new NotificationChannel("pmsg_interact", context.getString(R.string.notify_channel_pmsg_interact),
                        NotificationManager.IMPORTANCE_LOW);
                NotificationChannel pmsgAppNotice = new NotificationChannel("pmsg_app_notice", context.getString(R.string.notify_channel_pmsg_app_notice),
                        NotificationManager.IMPORTANCE_DEFAULT);
                NotificationChannel pmsgOperate = new NotificationChannel("pmsg_operate", context.getString(R.string.notify_channel_pmsg_operate),
                        NotificationManager.IMPORTANCE_MIN);

                // Lights and launcher badges are turned off on every channel created in this
                // method.
                chatMsgChan.enableLights(false);
                chatMsgChan.setShowBadge(false);
                chatMsgChan.setDescription(context.getString(R.string.notify_channel_chat_msg_chan_desc));

                pmsgAppNotice.enableLights(false);
                pmsgAppNotice.setShowBadge(false);
                pmsgAppNotice.setDescription(context.getString(R.string.notify_channel_pmsg_app_notice_desc));

                pmsgOperate.enableLights(false);
                pmsgOperate.setShowBadge(false);
                pmsgOperate.setDescription(context.getString(R.string.notify_channel_pmsg_operate_notice_desc));


                pmsgInteract.enableLights(false);
                pmsgInteract.setShowBadge(false);
                pmsgInteract.setDescription(context.getString(R.string.notify_channel_pmsg_interact_desc));

                NotificationManager manager = (NotificationManager) (context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));

                manager.createNotificationChannel(chatMsgChan);
                manager.createNotificationChannel(pmsgAppNotice);
                manager.createNotificationChannel(pmsgOperate);
                manager.createNotificationChannel(pmsgInteract);
            } else {
                // Channel names are appName plus a low or high suffix, with importance LOW and
                // HIGH matching the two ids set above.
                NotificationChannel channel = new NotificationChannel(sChannelID, appName + "低级", NotificationManager.IMPORTANCE_LOW);
                NotificationChannel channel1 = new NotificationChannel(sHighImportanceChannelId, appName + "高级", NotificationManager.IMPORTANCE_HIGH);

                channel.enableLights(false);
                channel.setShowBadge(false);

                channel1.enableLights(false);
                channel1.setShowBadge(false);

                NotificationManager manager = (NotificationManager) (context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));

                manager.createNotificationChannel(channel);
                manager.createNotificationChannel(channel1);
            }
        }
    }

    public static Notification.Builder getNotificationBuilder(Context context, boolean highImportance) {
        // From O a channel id is required, so the stored id is used; before createChannel has run
        // it is still the empty string.
        if (DeviceUtils.isBuildVersionCompatibleWith(Build.VERSION_CODES.O)) {
            if (highImportance) {
                return new Notification.Builder(context, sHighImportanceChannelId);
            } else {
                return new Notification.Builder(context, sChannelID);
            }
        } else {
            return new Notification.Builder(context);
        }
    }

    /**
     * Same as the bitmap overload with no large icon.
     */
    @TargetApi(17)
    public static Notification getNotification(Context context, int iconId, String tickerTitle, String text,
                                               PendingIntent contentIntent, String title, String subText, boolean canMute, boolean showAnyTime, boolean highImportance) {
        return getNotification(context, iconId, null, tickerTitle, text,
                contentIntent, title, subText, canMute, showAnyTime, highImportance);
    }

    /**
     * Defaults showAnyTime to false, so the quiet-time check applies.
     */
    public static void sendSystemNotify(Context context, int iconId, String tickerTitle, int id,
                                        String text, PendingIntent contentIntent, String title, String subText, boolean canMute, boolean highImportance) {
        sendSystemNotify(context, iconId, tickerTitle,
                id, text, contentIntent, title, subText, canMute, false, highImportance);
    }

    @TargetApi(17)
    public static Notification getNotification(Context context, int iconId, Bitmap bitmap, String tickerTitle, String text,
                                               PendingIntent contentIntent, String title, String subText, boolean canMute, boolean showAnyTime, boolean highImportance) {
        // The content title is title when non-empty, otherwise tickerTitle; the ticker is subText,
        // or text when subText is empty. For example, title "", tickerTitle "A", text "B" and
        // subText null give content title "A", content text "B" and ticker "B".
        String tickerText = tickerTitle;

        if (!TextUtils.isEmpty(title)) {
            tickerText = title;
        }

        if (TextUtils.isEmpty(subText)) {
            subText = text;
        }

        Notification.Builder builder = getNotificationBuilder(context, highImportance);
        builder.setContentTitle(tickerText);
        builder.setContentText(text);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(iconId);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        builder.setTicker(subText);
        builder.setWhen(System.currentTimeMillis());
        // setShowWhen exists only from API 17, hence this check and the @TargetApi(17) marker.
        if (DeviceUtils.isBuildVersionCompatibleWith(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            builder.setShowWhen(true);
        }
        Notification notify = builder.getNotification();

        // When currentTimeIs23_08() returns true and showAnyTime is false, defaults are cleared,
        // so there is no default vibration, sound or light. Otherwise vibration follows the
        // "vibrate_settings" preference, which defaults to on, and sound is added only when
        // canMute is true.
        if (showAnyTime || !CommonUtils2.currentTimeIs23_08()) {
            if (new AppPreferences(context).getCommonPreferences().getBoolean("vibrate_settings", true)) {
                notify.defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                notify.defaults &= ~Notification.DEFAULT_VIBRATE;
            }
            if (canMute) {
                notify.defaults |= Notification.DEFAULT_SOUND;
            }
        } else {
            notify.defaults = 0;
        }
        // Plain assignment, so these two flags replace any flags the builder set; FLAG_AUTO_CANCEL
        // dismisses the notification when it is tapped.
        notify.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        // Green LED blinking 500 ms on and 1000 ms off; from O the channel's light setting governs
        // instead, and channels here have lights off.
        notify.ledARGB = Color.GREEN;
        notify.ledOnMS = 500;
        notify.ledOffMS = 1000;

        // Below O there are no channels, so high importance is expressed through priority;
        // NoSuchFieldError is caught for platforms lacking that field.
        if (!DeviceUtils.isBuildVersionCompatibleWith(Build.VERSION_CODES.O)) {
            try {
                if (highImportance) {
                    notify.priority = 4;
                }
            } catch (NoSuchFieldError e) {

            }
        }
        return notify;
    }

    /**
     * Defaults showAnyTime to false.
     */
    public static void sendSystemNotify(Context context, int iconId, Bitmap bitmap, String tickerTitle, int id,
                                        String text, PendingIntent contentIntent, String title, String subText, boolean canMute, boolean highImportance) {
        sendSystemNotify(context, iconId, bitmap, tickerTitle, id, text, contentIntent, title, subText, canMute, false, highImportance);
    }

    public static void sendSystemNotify(Context context, int iconId, String tickerTitle, int id,
                                        String text, PendingIntent contentIntent, String title, String subText, boolean canMute, boolean showAnyTime, boolean highImportance) {
        sendSystemNotify(context, iconId, null, tickerTitle, id, text, contentIntent, title, subText, canMute, showAnyTime, highImportance);
    }

    /**
     * The other text-based overloads end here: build the notification, then post it under id
     * through the application context's NotificationManager.
     */
    public static void sendSystemNotify(Context context, int iconId, Bitmap bitmap, String tickerTitle, int id,
                                        String text, PendingIntent contentIntent, String title, String subText, boolean canMute, boolean showAnyTime, boolean highImportance) {

        Notification notify = getNotification(context, iconId, bitmap, tickerTitle, text,
                contentIntent, title, subText, canMute, showAnyTime, highImportance);

        NotificationManager nm = (NotificationManager) (context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));

        nm.notify(id, notify);
    }

    /**
     * Defaults showAnyTime to false.
     */
    public static void sendSystemNotify(Context context, String imgUrl, int iconId, String tickerTitle, int id,
                                        String text, PendingIntent contentIntent, String title, String subText, boolean canMute, boolean highImportance) {
        sendSystemNotify(context, imgUrl, iconId, tickerTitle, id, text, contentIntent, title, subText, canMute, false, highImportance);
    }

    /**
     * Every branch posts the notification: with the downloaded image as large icon when it
     * decodes, and without one when imgUrl or the path is empty, decoding returns null or the
     * download fails.
     */
    public static void sendSystemNotify(final Context context, String imgUrl, final int iconId,
                                        final String tickerTitle, final int id, final String text, final PendingIntent contentIntent, final String title,
                                        final String subText, final boolean canMute, final boolean showAnyTime, final boolean highImportance) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ResourceManager.instance().downloadResource(imgUrl, new ResourceManager.DownloadCallback() {
                @Override
                public void onSuccess(boolean byCache, String key, String path) {
                    if (TextUtils.isEmpty(path)) {
                        sendSystemNotify(context, iconId, null, tickerTitle, id, text,
                                contentIntent, title, subText, canMute, showAnyTime, highImportance);
                    } else {
                        if (path.startsWith("file://")) {
                            path = path.substring(7);
                        }
                        BitmapFactory.Options bfOp = new BitmapFactory.Options();
                        Bitmap bitmap = BitmapBlur.decodeFileUnthrow(path, bfOp);
                        if (bitmap != null) {
                            Logger.d("load bitmap success");
                            sendSystemNotify(context, iconId, bitmap, tickerTitle, id, text, contentIntent, title, subText, canMute, showAnyTime, highImportance);
                        } else {
                            Logger.d("load bitmap error");
                            sendSystemNotify(context, iconId, null, tickerTitle, id, text,
                                    contentIntent, title, subText, canMute, showAnyTime, highImportance);
                        }
                    }
                }

                @Override
                public void onFail(String url, int errCode, String errMsg) {
                    sendSystemNotify(context, iconId, null, tickerTitle, id, text,
                            contentIntent, title, subText, canMute, showAnyTime, highImportance);
                }
            });
        } else {
            sendSystemNotify(context, iconId, null, tickerTitle, id, text,
                    contentIntent, title, subText, canMute, showAnyTime, highImportance);
        }
    }

    /**
     * Custom-layout variant posted on the low-importance channel. A positive flag replaces the
     * built flags, while zero or less keeps those the builder set.
     */
    public static void sendSystemNotify(Context context, int iconId, String subText, int id,
                                        int flag, RemoteViews contentView) {
        Notification.Builder builder = getNotificationBuilder(context, false);
        builder.setSmallIcon(iconId);
        builder.setTicker(subText);
        builder.setCustomContentView(contentView);
        builder.setWhen(System.currentTimeMillis());
        Notification notify = builder.getNotification();
        if (flag > 0) {
            notify.flags = flag;
        }
        NotificationManager nm = (NotificationManager) (context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
        nm.notify(id, notify);
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. It returns null
     * when the command cannot be run or read, and also when it prints nothing, since readLine
     * returns null at end of stream.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Logger.e("Unable to read sysprop " + propName);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Logger.e("Exception while closing InputStream");
                }
            }
        }
        return line;
    }

    /**
     * True when the vendor ROM property is non-empty, or when the upper-cased manufacturer equals
     * the literal below, which makes that match case-insensitive; a null property counts as absent
     * because TextUtils.isEmpty treats null as empty.
     */
    private static boolean checkOppo() {
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String oppoPatch = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(oppoPatch)) {
            return true;
        }

        if (manufacturer.equals("OPPO")) {
            return true;
        }

        return false;
    }
}
