// Stand-in for the vivo push SDK's notification message model (not served): the fields that a clicked
// notification carries to OpenClientPushMessageReceiver.onNotificationMessageClicked.
package message;

public class PushNotificationMessage {
    private final long msgId;
    private final String skipContent;

    public PushNotificationMessage(long msgId, String skipContent) {
        this.msgId = msgId;
        this.skipContent = skipContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
