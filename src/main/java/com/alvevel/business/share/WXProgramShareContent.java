/*
 * Builds a WeChat mini-program share object from a Param, reading url, miniprogram_id,
 * miniprogram_path and miniprogram_type, with empty-string defaults and a share ticket always
 * requested.
 */
package com.alvevel.business.share;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.obvalia.log.Param;

public class WXProgramShareContent {

    public static WXMiniProgramObject fromParam(Param param) {
        WXMiniProgramObject content = new WXMiniProgramObject();
        content.webpageUrl = param.getString("url", "");
        content.userName = param.getString("miniprogram_id", "");
        content.path = param.getString("miniprogram_path", "");
        content.miniprogramType = param.getInt("miniprogram_type");
        content.withShareTicket = true;
        return content;
    }
}
