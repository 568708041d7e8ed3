// Stand-in for the vivo push SDK's extension message model (not served), filled by
// OnExtensionPushCommand from a JSON array.
package pushmodel;

public class ExtensionMessage {
    private long msgId;
    private int type;
    private String token;
    private String title;
    private String body;
    private String image;
    private long notifyId;
    private int clickType;
    private String clickUrl;
    private String extraData;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNotifyId(long notifyId) {
        this.notifyId = notifyId;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
