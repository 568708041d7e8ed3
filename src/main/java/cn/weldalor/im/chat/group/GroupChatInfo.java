/*
 * Chat-list entry for a group chat that looks up the group in GroupManager by mId on every call to
 * get its avatar, name and owner's VIP type. A group with id 0 is treated as not yet loaded: a
 * profile fetch is started, but the current value is returned anyway. Callers may therefore see
 * empty data first and fuller data on a later call.
 */
package cn.weldalor.im.chat.group;

import android.content.Context;

import cn.weldalor.im.base.Group;
import cn.weldalor.im.chat.ChatInfo;
import cn.weldalor.im.chat.ChatMessage;
import cn.weldalor.im.chat.ChatType;
import cn.weldalor.im.chat.MemberInfoManager;

import com.obvalia.image.MemberInfo;
import com.obvalia.image.Picture;

import org.json.JSONObject;

public class GroupChatInfo extends ChatInfo {
    public GroupChatInfo(JSONObject object) {
        super(ChatType.kGroupChat, object);
    }

    public GroupChatInfo(Context context, ChatMessage chatMessage) {
        super(context, chatMessage);
    }

    public GroupChatInfo(Group group) {
        super(group);
    }

    public GroupChatInfo(long groupId){
        super(groupId, ChatType.kGroupChat);
    }

    @Override
    public Picture cover(Context context) {
        Group group = GroupManager.instance().getGroup(mId);
        if (group.id() == 0) {
            //这里尝试去更新一次群信息
            GroupManager.instance().getGroupProfile(mId, false);
        }

        return group.avatar(context);
    }

    @Override
    public String coverString() {
        Group group = GroupManager.instance().getGroup(mId);
        if (group.id() == 0) {
            //这里尝试去更新一次群信息
            GroupManager.instance().getGroupProfile(mId, false);
        }

        return group.avatarString();
    }

    @Override
    public String name(Context context) {
        Group group = GroupManager.instance().getGroup(mId);
        if (group.id() == 0) {
            //这里尝试去更新一次群信息
            GroupManager.instance().getGroupProfile(mId, false);
        }
        return group.name();
    }

    @Override
    public int vipType() {
        Group group = GroupManager.instance().getGroup(mId);
        if (group.id() == 0) {
            //这里尝试去更新一次群信息
            GroupManager.instance().getGroupProfile(mId, false);
        }else{
            MemberInfo member = MemberInfoManager.instance().getMemberInfo(group.owner());
            if (member != null){
                return member.vipType();
            }
        }
        return 0;
    }
}
