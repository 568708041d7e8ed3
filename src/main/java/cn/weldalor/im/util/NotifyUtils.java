/*
 * Builds and posts Android system notifications with shared defaults. On Android O and later,
 * createChannel must run before getNotificationBuilder, because it assigns the static channel IDs
 * that the builder binds to. The sendSystemNotify overloads fill in missing arguments and funnel
 * into one that calls getNotification and then NotificationManager.notify. In that call the
 * request code becomes the notification ID, which cancelSystemNotify later removes. One overload
 * first downloads a large icon from a URL and falls back to no large icon on any failure. Another
 * overload posts a custom RemoteViews layout.
 */
package cn.weldalor.im.util;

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

import cn.cydevex.webview.ResourceManager;
import cn.weldalor.im.R;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.AppHelper;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NotifyUtils {

	// 呼叫服务通知ID
	public static final int sCallServiceNotifyId = 1441120616;
	// 来电激活应用通知ID
	public static final int sIncomingCallNotifyId = 1470016305;
	// 推送通知ID
	public static final int sPushServiceNotifyId = 1440816149;

	/**
	 * Channel IDs assigned by createChannel and read by getNotificationBuilder; they keep their
	 * initial value until createChannel runs on Android O or later.
	 */
	private static String sChannelID = "";
	private static String sHighImportanceChannelId = "";

	/**
	 * Below Android O this does nothing, since channels do not exist there. Otherwise it derives
	 * two IDs from channelName (e.g. "im" gives "d.im.d" and "h.im.h") and registers a
	 * low-importance and a high-importance channel, labeled with appName plus a suffix. When
	 * checkOppo() is true and the package name matches one fixed value, it instead registers four
	 * fixed-ID channels and points the two IDs at two of them.
	 */
	public static void createChannel(Context context, String channelName, String appName) {
		if (AndroidPlatformUtil.isBuildVersionCompatibleWith(Build.VERSION_CODES.O)) {
			sChannelID = "d." + channelName + ".d";
			sHighImportanceChannelId = "h." + channelName + ".h";

			if (checkOppo() && context.getPackageName().equals("com.palfish.reading.camp")) {
				sChannelID = "chat_msg_chan";
				sHighImportanceChannelId = "pmsg_app_notice";

				// pmsg_interact and pmsg_operate are registered but never chosen as a default ID.
				// Only chat_msg_chan (low) and pmsg_app_notice (default importance) back
				// getNotificationBuilder here, so high-importance notifications get default
				// importance in this branch.
				NotificationChannel chat_msg_chan = new NotificationChannel("chat_msg_chan", context.getString
						(R.string.notify_channel_chat_msg_chan), NotificationManager.IMPORTANCE_LOW);
				NotificationChannel pmsg_interact = new NotificationChannel("pmsg_interact", context.getString
						(R.string.notify_channel_pmsg_interact), NotificationManager.IMPORTANCE_LOW);

				NotificationChannel pmsg_app_notice = new NotificationChannel("pmsg_app_notice", context.getString
						(R.string.notify_channel_pmsg_app_notice), NotificationManager.IMPORTANCE_DEFAULT);
				NotificationChannel pmsg_operate = new NotificationChannel("pmsg_operate", context.getString
						(R.string.notify_channel_pmsg_operate), NotificationManager.IMPORTANCE_MIN);

				// Lights and badges are turned off on each channel. From Android O on, these
				// channel settings, not the notification's own flags and LED fields, decide what
				// the user sees.
				chat_msg_chan.enableLights(false);
				chat_msg_chan.setShowBadge(false);
				chat_msg_chan.setDescription(context.getString(R.string.notify_channel_chat_msg_chan_desc));

				pmsg_app_notice.enableLights(false);
				pmsg_app_notice.setShowBadge(false);
				pmsg_app_notice.setDescription(context.getString(R.string.notify_channel_pmsg_app_notice_desc));

				pmsg_operate.enableLights(false);
				pmsg_operate.setShowBadge(false);
				pmsg_operate.setDescription(context.getString(R.string.notify_channel_pmsg_operate_notice_desc));

				pmsg_interact.enableLights(false);
				pmsg_interact.setShowBadge(false);
				pmsg_interact.setDescription(context.getString(R.string.notify_channel_pmsg_interact_desc));

				NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
						.getSystemService(Context.NOTIFICATION_SERVICE);

				notificationManager.createNotificationChannel(chat_msg_chan);
				notificationManager.createNotificationChannel(pmsg_app_notice);
				notificationManager.createNotificationChannel(pmsg_operate);
				notificationManager.createNotificationChannel(pmsg_interact);
			} else {
				NotificationChannel channel = new NotificationChannel(
						sChannelID,
						appName + "低级",
						NotificationManager.IMPORTANCE_LOW);

				NotificationChannel highLevelChannel = new NotificationChannel(
						sHighImportanceChannelId,
						appName + "高级",
						NotificationManager.IMPORTANCE_HIGH);

				channel.enableLights(false);
				channel.setShowBadge(false);

				highLevelChannel.enableLights(false);
				highLevelChannel.setShowBadge(false);

				NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
						.getSystemService(Context.NOTIFICATION_SERVICE);

				// Re-registering an existing ID updates its name and description but not its
				// importance, so repeated createChannel calls keep the importance from the first
				// registration.
				notificationManager.createNotificationChannel(channel);
				notificationManager.createNotificationChannel(highLevelChannel);
			}
		}
	}

	/**
	 * On Android O and later the builder is bound to one of the IDs set by createChannel; older
	 * versions use the channel-less constructor.
	 */
	public static Notification.Builder getNotificationBuilder(Context context, boolean highImportance) {
		if (AndroidPlatformUtil.isBuildVersionCompatibleWith(Build.VERSION_CODES.O)) {
			if (highImportance) {
				return new Notification.Builder(context, sHighImportanceChannelId);
			} else {
				return new Notification.Builder(context, sChannelID);
			}
		} else {
			return new Notification.Builder(context);
		}
	}

	public static Notification getNotification(Context context,
											   int iconResId,
											   String title,
											   String message,
											   PendingIntent pendingIntent,
											   String topper,
											   String tickerText,
											   boolean vibrate,
											   boolean ignoreProhibit,
											   boolean highImportance) {
		return getNotification(context, iconResId, null, title,
				message, pendingIntent, topper, tickerText, vibrate, ignoreProhibit, highImportance);
	}

	/**
	 * A non-empty topper replaces the title, an empty tickerText falls back to message, and
	 * largeIcon is applied only when it is non-null.
	 */
	public static Notification getNotification(Context context,
											   int iconResId,
											   Bitmap largeIcon,
											   String title,
											   String message,
											   PendingIntent pendingIntent,
											   String topper,
											   String tickerText,
											   boolean vibrate,
											   boolean ignoreProhibit,
											   boolean highImportance) {
		if(!TextUtils.isEmpty(topper)) {
			title = topper;
		}

		if(TextUtils.isEmpty(tickerText)) {
			tickerText = message;
		}

		Notification.Builder builder = getNotificationBuilder(context, highImportance);
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setContentIntent(pendingIntent);
		builder.setSmallIcon(iconResId);
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}

		builder.setTicker(tickerText);
		builder.setWhen(System.currentTimeMillis());

		if (AndroidPlatformUtil.isBuildVersionCompatibleWith(
				Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			builder.setShowWhen(true);
		}

		// getNotification() is the older name for build() and produces the same Notification.
		Notification notification = builder.getNotification();

		// When ignoreProhibit is false and Util.currentTimeIs23_08() returns true, defaults are
		// cleared so no sound or vibration is added. Otherwise vibration follows the
		// vibrate_settings preference, which counts as true when unset, and sound is added only
		// when vibrate is true.
		if (!ignoreProhibit && Util.currentTimeIs23_08()) {
			notification.defaults = 0;
		} else {
			AppHelper helper = new AppHelper(context);

			if (helper.getCommonPreferences().getBoolean("vibrate_settings", true)) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			} else {
				notification.defaults &= ~Notification.DEFAULT_VIBRATE;
			}

			if (vibrate) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
		}

		// Assigning flags overwrites whatever the builder set, leaving only lights and
		// auto-cancel, so the notification is dismissed when tapped. The LED blinks green, 500 ms
		// on and 1000 ms off.
		notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
		notification.ledARGB = Color.GREEN;
		notification.ledOnMS = 500;
		notification.ledOffMS = 1000;
		// Below Android O, where channels carry no importance, a high-importance notification sets
		// the priority field instead. The catch absorbs a NoSuchFieldError if that field is
		// missing at run time.
		if (!AndroidPlatformUtil.isBuildVersionCompatibleWith(Build.VERSION_CODES.O)) {
			if (highImportance) {
				try {
					notification.priority = NotificationManager.IMPORTANCE_HIGH;
				} catch (NoSuchFieldError e) {
				}
			}
		}

		return notification;
	}

	/**
	 * Overloads without highImportance pass false, and those without largeIcon pass null. Each of
	 * these ends in the overload that takes both largeIcon and highImportance, which builds the
	 * notification and posts it.
	 */
	public static void sendSystemNotify(Context context,
										int iconResId,
										String title,
										int requestCode,
										String message,
										PendingIntent pendingIntent,
										String topperText,
										String tickerText,
										boolean playSound,
										boolean ignoreProhibit) {
		sendSystemNotify(context, iconResId, title,
				requestCode, message, pendingIntent,
				topperText, tickerText, playSound, ignoreProhibit, false);
	}

	public static void sendSystemNotify(Context context,
										int iconResId,
										Bitmap largeIcon,
										String title,
										int requestCode,
										String message,
										PendingIntent pendingIntent,
										String topperText,
										String tickerText,
										boolean playSound,
										boolean ignoreProhibit) {
		sendSystemNotify(context, iconResId, largeIcon, title,
				requestCode, message, pendingIntent,
				topperText, tickerText, playSound, ignoreProhibit, false);
	}

	public static void sendSystemNotify(Context context,
										int iconResId,
										String title,
										int requestCode,
										String message,
										PendingIntent pendingIntent,
										String topperText,
										String tickerText,
										boolean playSound,
										boolean ignoreProhibit,
										boolean highImportance) {
		sendSystemNotify(context, iconResId, null, title,
				requestCode, message, pendingIntent, topperText,
				tickerText, playSound, ignoreProhibit, highImportance);
	}

	public static void sendSystemNotify(Context context,
										int iconResId,
										Bitmap largeIcon,
										String title,
										int requestCode,
										String message,
										PendingIntent pendingIntent,
										String topperText,
										String tickerText,
										boolean playSound,
										boolean ignoreProhibit,
										boolean highImportance) {
		Notification notification = getNotification(context,
				iconResId,
				largeIcon,
				title,
				message,
				pendingIntent,
				topperText,
				tickerText,
				playSound,
				ignoreProhibit,
				highImportance);

		NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// requestCode is the notification ID: posting again with the same value replaces the shown
		// notification, and passing it to cancelSystemNotify removes it.
		notificationManager.notify(requestCode, notification);
	}

	public static void sendSystemNotify(final Context context,
										final String iconUrl,
										final int iconResId,
										final String title,
										final int requestCode,
										final String message,
										final PendingIntent pendingIntent,
										final String topperText,
										final String tickerText,
										final boolean vibrate,
										final boolean ignoreProhibit) {
		sendSystemNotify(context,
				iconUrl,
				iconResId,
				title,
				requestCode,
				message,
				pendingIntent,
				topperText,
				tickerText,
				vibrate,
				ignoreProhibit,
				false);
	}

	/**
	 * With a non-empty iconUrl the icon is fetched through ResourceManager and the notification is
	 * posted from its callback, so posting happens later. An empty path, a failed decode or a
	 * download failure each post without a large icon. A null or empty iconUrl posts right away
	 * without one.
	 */
	public static void sendSystemNotify(final Context context,
										final String iconUrl,
										final int iconResId,
										final String title,
										final int requestCode,
										final String message,
										final PendingIntent pendingIntent,
										final String topperText,
										final String tickerText,
										final boolean sound,
										final boolean vibrate,
										final boolean highImportance) {
		if (!TextUtils.isEmpty(iconUrl)) {
			ResourceManager.instance().downloadResource(iconUrl, new ResourceManager.DownloadCallback() {
				@Override
				public void onSuccess(boolean fromMemory, String url, String path) {
					if (TextUtils.isEmpty(path)) {
						sendSystemNotify(context, iconResId, null, title, requestCode, message, pendingIntent, topperText,
								tickerText, sound, vibrate, highImportance);
						return;
					}

					String bitmapPath = path;
					String pffix = "file://";
					if (path.startsWith(pffix)) {
						bitmapPath = path.substring(pffix.length());
					}

					// A null bitmap is treated as a decode failure, and the notification still
					// goes out without a large icon.
					Bitmap largeIcon = com.obvalia.image.BitmapBlur.decodeFileUnthrow(bitmapPath, new BitmapFactory.Options());
					if (largeIcon != null) {
						LogEx.d("load bitmap success");
						sendSystemNotify(context, iconResId, largeIcon, title, requestCode, message,
								pendingIntent, topperText, tickerText, sound, vibrate, highImportance);
					} else {
						LogEx.d("load bitmap error");
						sendSystemNotify(context, iconResId, null, title, requestCode, message, pendingIntent,
								topperText, tickerText, sound, vibrate, highImportance);
					}


				}

				@Override
				public void onFail(String url, int errCode, String msg) {
					sendSystemNotify(context, iconResId, null, title, requestCode, message, pendingIntent, topperText,
							tickerText, sound, vibrate, highImportance);
				}
			});
		} else {
			sendSystemNotify(context, iconResId, null, title, requestCode, message, pendingIntent, topperText,
					tickerText, sound, vibrate, highImportance);
		}
	}

	/**
	 * Posts a notification with a custom RemoteViews layout on the low-importance channel. flags
	 * replaces the builder's flags only when positive, so 0 or a negative value keeps what the
	 * builder produced.
	 */
	public static void sendSystemNotify(Context context,
										int iconResId,
										String tickerText,
										int requestCode,
										int flags,
										RemoteViews contentView) {
		boolean highImportance = false;
		Notification.Builder builder = getNotificationBuilder(context, highImportance);
		builder.setSmallIcon(iconResId);
		builder.setTicker(tickerText);
		builder.setCustomContentView(contentView);
		builder.setWhen(System.currentTimeMillis());
		Notification notification = builder.getNotification();
		if (flags > 0) {
			notification.flags = flags;
		}

		NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(requestCode, notification);
	}

	/**
	 * Same as cancelSystemNotify.
	 */
	public static void cancelNotify(Context context, int notifyId) {
		cancelSystemNotify(context, notifyId);
	}

	public static void cancelSystemNotify(Context context, int notifyId) {
		NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notifyId);
	}

	/**
	 * Reads one Android system property by running the getprop command and returns the first line
	 * of its output. It returns null if the command cannot be run or read, and readLine also
	 * yields null when the output is empty.
	 */
	private static String getSystemProperty(String key) {
		String line;
		BufferedReader input = null;
		try {
			java.lang.Process p = Runtime.getRuntime().exec("getprop " + key);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			LogEx.e("Unable to read sysprop " + key);
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					LogEx.e("Exception while closing InputStream");
				}
			}
		}
		return line;
	}

	/**
	 * True when the named ROM property reads non-empty, or else when Build.MANUFACTURER,
	 * upper-cased so letter case does not matter, equals one fixed name.
	 */
	private static boolean checkOppo() {
		String manufacturer = android.os.Build.MANUFACTURER;
		manufacturer = manufacturer.toUpperCase();
		if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
			return true;
		} else {
			return manufacturer.equals("OPPO");
		}
	}
}
