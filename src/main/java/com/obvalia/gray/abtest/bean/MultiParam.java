/*
 * Pairs a client id with a map of conditions and derives a cached MD5 key from them. getParamKey
 * joins every condition key and value, appends the client id, and hashes the result once. When no
 * client id was given, the device id stands in for it.
 */
package com.obvalia.gray.abtest.bean;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.StringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MultiParam {
    private String mClientId;
    private Map mConditionMap;
    private String mParamKey;

    public MultiParam(String clientId, Map condtions) {
        mClientId = clientId;
        mConditionMap = condtions;
    }

    public Map getCondtion(){
        return this.mConditionMap;
    }

    public String getClientId(Context context){
        // An empty or null id from the constructor is replaced by the device id and kept, so later
        // calls skip the lookup.
        if(TextUtils.isEmpty(mClientId)){
            mClientId = AndroidPlatformUtil.getDeviceID(context);
        }
        return mClientId;
    }

    public String getParamKey(Context context){
        // The key is computed once and stored, so changing the condition map afterwards does not
        // change the returned key.
        if(TextUtils.isEmpty(mParamKey)){
            StringBuilder buffer = new StringBuilder();
            if(mConditionMap != null){
                Set<Map.Entry<String,String>> entrySet=mConditionMap.entrySet();//转换成一个entry对象
                Iterator<Map.Entry<String,String>> iterator = entrySet.iterator();
                // Entries are joined in the map's own iteration order with no separator, so
                // {"a":"1","b":"2"} with client id "dev" hashes "a1b2dev".
                while (iterator.hasNext()) {
                    Map.Entry<String,String> entry = iterator.next();
                    String key=entry.getKey();
                    String value=entry.getValue();
                    buffer.append(key + value);
                }
            }
            //多参数的md5 key要加入一个设备标申，确保单设备一致
            buffer.append(getClientId(context));
            mParamKey = StringUtil.toMD5Hex(buffer.toString());
        }
        return mParamKey;
    }

    public String toString(){
        return "MultiParam{"
                + "mClientId='" + mClientId + '\''
                + ", mConditionMap=" + mConditionMap
                + ", mParamKey='" + mParamKey + '\''
                + '}';
    }
}
