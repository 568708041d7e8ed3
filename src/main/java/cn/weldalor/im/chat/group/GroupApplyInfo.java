/*
 * Pinned chat-list entry for group join requests, showing the group avatar from the wrapped
 * request and a fixed group-notification title. On reset, its unread count is set to the number of
 * requests GroupApplyMessageManager currently holds rather than to zero; for example, 3 stored
 * requests leave a count of 3.
 */
package cn.weldalor.im.chat.group;

import android.content.Context;

import cn.weldalor.im.R;

import cn.weldalor.im.chat.ChatInfo;

import com.obvalia.image.Picture;

public class GroupApplyInfo extends ChatInfo {
    private GroupApplyMessage mApplyMessage;

    public GroupApplyInfo(GroupApplyMessage applyMessage) {
        super(applyMessage);
        mApplyMessage = applyMessage;
        mTop = true;
    }

    @Override
    public Picture cover(Context context) {
        return mApplyMessage.group().avatar(context);
    }

    @Override
    public String coverString() {
        return mApplyMessage.group().avatarString();
    }

    @Override
    public String name(Context context) {
        return context.getString(R.string.group_notification);
    }

    @Override
    public void resetUnreadMessageCount() {
        mUnreadMessageCount = GroupApplyMessageManager
                .instance().messages().size();
    }
}
