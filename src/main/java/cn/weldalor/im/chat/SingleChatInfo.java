/*
 * Chat info for a one-to-one chat, whose display data comes from MemberInfoManager, looked up by
 * mId on every call. Member updates, such as those from history replies, therefore show up without
 * rebuilding this object.
 */
package cn.weldalor.im.chat;

import android.content.Context;

import com.obvalia.image.MemberInfo;
import com.obvalia.image.Picture;

import org.json.JSONObject;

public class SingleChatInfo extends ChatInfo {

    public SingleChatInfo(MemberInfo memberInfo) {
        super(memberInfo);
    }

    /**
     * Always builds a single-chat entry from the JSON.
     */
    public SingleChatInfo(JSONObject jsonObject) {
        super(ChatType.kSingleChat, jsonObject);
    }

    public SingleChatInfo(Context context, ChatMessage chatMessage) {
        super(context, chatMessage);
    }

    @Override
    public Picture cover(Context context) {
        MemberInfo memberInfo = MemberInfoManager.instance().getMemberInfo(mId);
        return memberInfo.avatar(context);
    }

    /**
     * Shows the member's remark as the chat name.
     */
    @Override
    public String name(Context context) {
        MemberInfo memberInfo = MemberInfoManager.instance().getMemberInfo(mId);
        return memberInfo.remark();
    }

    @Override
    public String coverString() {
        MemberInfo memberInfo = MemberInfoManager.instance().getMemberInfo(mId);
        return memberInfo.avatarStr();
    }

    @Override
    public int vipType() {
        MemberInfo memberInfo = MemberInfoManager.instance().getMemberInfo(mId);
        return memberInfo.vipType();
    }


}
