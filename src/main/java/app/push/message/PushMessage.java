/*
 * Read-only view of one push notification: its type, the push SDK's request command, timestamp,
 * text fields, target URL or Intent, and display flags and priority.
 */
package app.push.message;

import android.content.Intent;

public interface PushMessage {
    int getType();

    com.vivo.push.BaseCommand getRequest();

    long getTimestamp();

    String getTitle();

    String getDescription();

    String getContent();

    String getUrl();

    Intent getIntent();

    boolean isSilent();

    boolean isOngoing();

    int getPriority();

    boolean isClickable();

    boolean isAutoCancel();

}
