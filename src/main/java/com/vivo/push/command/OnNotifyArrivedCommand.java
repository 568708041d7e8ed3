/*
 * Received command of type 4 for an arrived notification, keeping both a NotificationMessage and
 * its JSON string. Writing serializes the message and caches the string, and reading parses the
 * string under "notification_v1" back into a message tagged with the notify id.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.CommandBundle;
import com.vivo.push.util.NotificationJsonUtil;

import pushmodel.NotificationMessage;

public final class OnNotifyArrivedCommand extends OnNotifyIdCommand {
    protected NotificationMessage notification;
    private String notificationJson;

    public OnNotifyArrivedCommand() {
        super(4);
    }

    @Override // com.vivo.push.command.OnNotifyIdCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        // Caching lets getNotificationJson return the string without serializing again.
        String json = NotificationJsonUtil.toJson(this.notification);
        this.notificationJson = json;
        commandBundle.put("notification_v1", json);
    }

    @Override // com.vivo.push.command.OnNotifyIdCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        String json = commandBundle.getString("notification_v1");
        this.notificationJson = json;
        // An empty or null string leaves the notification as it was, which is null for a freshly
        // built command.
        if (!TextUtils.isEmpty(json)) {
            NotificationMessage parsedMessage = NotificationJsonUtil.fromJson(this.notificationJson);
            this.notification = parsedMessage;
            if (parsedMessage != null) {
                // Runs after super.readFromBundle, so getNotifyId already holds the value from
                // "notify_id", or -1 if it was absent.
                parsedMessage.setMsgId(getNotifyId());
            }
        }
    }

    public final NotificationMessage getNotification() {
        return this.notification;
    }

    public final String getNotificationJson() {
        // Falls back to serializing the current notification when no string is cached, and returns
        // null when there is neither.
        if (TextUtils.isEmpty(this.notificationJson)) {
            NotificationMessage notificationMessage = this.notification;
            if (notificationMessage == null) {
                return null;
            }
            return NotificationJsonUtil.toJson(notificationMessage);
        }
        return this.notificationJson;
    }

    public final boolean isNoShowOnForeground() {
        NotificationMessage notificationMessage = this.notification;
        return notificationMessage != null && notificationMessage.isNoShowOnForeground();
    }

    public final String toString() {
        return "OnNotifyArrivedCommand";
    }
}
