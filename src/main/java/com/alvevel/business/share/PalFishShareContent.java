/*
 * Serializable share payload that the share screen receives through intent extras and forwards
 * through ARouter. It holds a fixed message type, a replaceable content string and a
 * picture-uploaded flag. The flag starts false and is passed to picture transmits and share
 * messages.
 */
package com.alvevel.business.share;

import cn.weldalor.im.chat.ChatMessageType;

import java.io.Serializable;

public class PalFishShareContent implements Serializable {
    private final ChatMessageType mMessageType;

    private String mContent;
    private boolean bIsPictureUploaded;

    public PalFishShareContent(ChatMessageType messageType, String content) {
        mMessageType = messageType;
        mContent = content;

        bIsPictureUploaded = false;
    }

    public String content() {
        return mContent;
    }

    public boolean isPictureUploaded() {
        return bIsPictureUploaded;
    }

    public void setPictureUploaded(boolean pictureUploaded) {
        bIsPictureUploaded = pictureUploaded;
    }

    public ChatMessageType messageType() {
        return mMessageType;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }
}
