// Stand-in for the vivo push SDK's notification model (not served), carried as JSON by OnNotifyArrivedCommand.
package pushmodel;

public class NotificationMessage {
    private boolean noShowOnForeground;
    private long msgId;

    public boolean isNoShowOnForeground() {
        return noShowOnForeground;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
