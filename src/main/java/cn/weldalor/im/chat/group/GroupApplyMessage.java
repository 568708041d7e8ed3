/*
 * Holds one request to join a group: request id, update time, target group and applying user. It
 * is parsed from and written back to JSON with short keys, and the same format serves both server
 * replies and the manager's cache file.
 */
package cn.weldalor.im.chat.group;

import cn.weldalor.im.base.Group;

import com.obvalia.image.MemberInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupApplyMessage implements Serializable{
    private static final String kKeyApplyId = "askid";
    private static final String kKeyUpdateTime = "ut";
    private static final String kKeyGroup = "group";
    private static final String kKeyUser = "user";

    /**
     * Used by the manager as the map key and as the sort key for newest-first order.
     */
    private long mApplyId;

    //seconds
    private long mUpdateTime;

    private Group mGroup;

    private MemberInfo mUser;

    public GroupApplyMessage(){
    }
    public Group group(){
        return mGroup;
    }

    public long id(){
        return mApplyId;
    }

    /**
     * Stored in seconds and returned in milliseconds; for example, ut 1700000000 gives
     * 1700000000000.
     */
    public long updateTime(){
        return mUpdateTime * 1000;
    }

    public MemberInfo user(){
        return mUser;
    }

    /**
     * Missing numeric keys become 0. Returns this so callers can chain new
     * GroupApplyMessage().parse(one).
     */
    public GroupApplyMessage parse(JSONObject object){
        mApplyId = object.optLong(kKeyApplyId);
        mUpdateTime = object.optLong(kKeyUpdateTime);
        JSONObject groupJson = object.optJSONObject(kKeyGroup);
        mGroup = new Group().parseBaseInfo(groupJson);
        JSONObject userJson = object.optJSONObject(kKeyUser);
        mUser = new MemberInfo().parse(userJson);

        return this;
    }

    /**
     * Writes the raw seconds back, so parse followed by toJson keeps "ut" unchanged. A
     * JSONException is printed and the partly filled object is still returned.
     */
    public JSONObject toJson(){
        JSONObject object = new JSONObject();
        try {
            object.put(kKeyApplyId, mApplyId);
            object.put(kKeyUpdateTime, mUpdateTime);
            object.put(kKeyGroup, mGroup.baseToJson());
            object.put(kKeyUser, mUser.toJson());
        }catch (JSONException e){
            e.printStackTrace();
        }

        return object;
    }
}
