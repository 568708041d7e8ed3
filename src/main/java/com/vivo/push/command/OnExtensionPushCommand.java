/*
 * Received command of type 2024 for an extension push, built on the notify id handling of
 * OnNotifyIdCommand. Writing packs NotifyExtension fields into a JSON array string, and it adds an
 * optional image and two times taken from the clock. Reading parses a JSON array string back into
 * an ExtensionMessage tagged with the notify id, and it stamps the arrival time from the clock.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;
import com.vivo.push.util.PushLogger;

import org.json.JSONArray;

import pushmodel.ExtensionMessage;
import pushmodel.NotifyExtension;

public final class OnExtensionPushCommand extends OnNotifyIdCommand {
    /**
     * Set on read; null before any read or when parsing fails.
     */
    protected ExtensionMessage extensionMsg;
    protected NotifyExtension extension;
    /**
     * Raw string as read from "extension_msg_v1", kept even when parsing fails.
     */
    private String msgJson;
    private long sendTime;
    private int timeout;
    private long arriveClientTime;

    public OnExtensionPushCommand() {
        super(2024);
    }

    public final void setExtension(NotifyExtension notifyExtension) {
        this.extension = notifyExtension;
    }

    public final void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override // com.vivo.push.command.OnNotifyIdCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        this.sendTime = System.currentTimeMillis();
        // With no extension, an empty string is still written, so the key is always present.
        String extensionJson = "";
        if (this.extension != null) {
            // The put order fixes the array layout: show flag, title, body, badge operate type,
            // badge number, click type, click url.
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(this.extension.getIsShowNotification());
            jSONArray.put(this.extension.getTitle());
            jSONArray.put(this.extension.getBody());
            jSONArray.put(this.extension.getBadgeOperateType());
            jSONArray.put(this.extension.getBadgeNum());
            jSONArray.put(this.extension.getClickType());
            jSONArray.put(this.extension.getClickUrl());
            extensionJson = jSONArray.toString();
        }
        commandBundle.put("extension_msg_v1", extensionJson);
        // The image goes under its own key, and only when both the extension and its image are
        // non-null.
        if (!(this.extension == null || this.extension.getImage() == null)) {
            commandBundle.put("extension_image", this.extension.getImage());
        }
        commandBundle.put("extension_arrive_client_time", this.arriveClientTime);
        commandBundle.put("extension_send_time", this.sendTime);
    }

    @Override // com.vivo.push.command.OnNotifyIdCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        String json = commandBundle.getString("extension_msg_v1");
        this.msgJson = json;
        // super.readFromBundle must run first, because the notify id it fills in becomes the
        // parsed message's msg id.
        ExtensionMessage parsedMessage = parseExtensionMessage(json);
        this.extensionMsg = parsedMessage;
        if (parsedMessage != null) {
            parsedMessage.setMsgId(getNotifyId());
        }
        this.arriveClientTime = System.currentTimeMillis();
        // A bundle without "timeout_time" gives a timeout of 10.
        this.timeout = commandBundle.getInt("timeout_time", 10);
        PushLogger.info("OnExtensionPushCommand", "onReceive msgId:" + getNotifyId());
    }

    public final String getMsgJson() {
        return this.msgJson;
    }

    public final ExtensionMessage getExtensionMsg() {
        return this.extensionMsg;
    }

    public final long getArriveClientTime() {
        return this.arriveClientTime;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    /**
     * Reads a JSON array by position: 0 type, 1 token, 2 title, 3 body, 4 image, 5 notify id, 6
     * click type, then 7 click url and 8 extra data only if present. A 7-element array leaves both
     * optional fields unset, and an 8-element one sets only the click url. Any exception, such as
     * a missing index or a value of the wrong type, is logged and yields null.
     */
    private static ExtensionMessage parseExtensionMessage(String json) {
        ExtensionMessage extensionMessage = new ExtensionMessage();
        try {
            JSONArray jSONArray = new JSONArray(json);
            extensionMessage.setType(jSONArray.getInt(0));
            extensionMessage.setToken(jSONArray.getString(1));
            extensionMessage.setTitle(jSONArray.getString(2));
            extensionMessage.setBody(jSONArray.getString(3));
            extensionMessage.setImage(jSONArray.getString(4));
            extensionMessage.setNotifyId(jSONArray.getLong(5));
            extensionMessage.setClickType(jSONArray.getInt(6));
            if (jSONArray.length() > 7) {
                extensionMessage.setClickUrl(jSONArray.getString(7));
            }
            if (jSONArray.length() > 8) {
                extensionMessage.setExtraData(jSONArray.getString(8));
            }
            return extensionMessage;
        } catch (Exception e) {
            PushLogger.error("OnExtensionPushCommand", "jsonToNotificationInfo error", e);
            return null;
        }
    }

    public final void setArriveClientTime(long arriveClientTime) {
        this.arriveClientTime = arriveClientTime;
    }
}
