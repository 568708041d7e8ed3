/*
 * Builds a WeChat mini program share object from a JSON parameter map. Missing string fields
 * default to empty strings.
 */
package com.alvevel.business.share;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.obvalia.log.JsonMap;

public class MiniProgramObjectFactory {

    public static WXMiniProgramObject fromParam(JsonMap param) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = param.getString("url", "");        //网页链接
        miniProgram.userName = param.getString("miniprogram_id","");  // 小程序原始ID
        miniProgram.path = param.getString("miniprogram_path","");             //小程序页面路径
        miniProgram.miniprogramType = param.getInt("miniprogram_type"); //小程序类型
        // Set to true for every object built here, whatever the parameter map contains.
        miniProgram.withShareTicket = true;
        return miniProgram;
    }
}
