/*
 * Reports ad show and click events through UMAnalyticsHelper, each with one SpmInfo filled via
 * setB, setC and setD and a JSON string of extra parameters. The Kot variants send the ad id,
 * order and priority as string values under the a_id, order and priority keys. The other variants
 * send long-valued parameters or none at all. The page and area constants are what callers pass as
 * spmB and spmC.
 */
package com.alvevel.business.advertise;

import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.data.buried.BuriedEventType;
import com.obvalia.log.model.SpmInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdvertiseSpm {

    //广告打点
    public static final String SPM_MAIN_PAGE = "2_Main_page";
    public static final String SPM_YEAR_MAIN_PAGE = "2_Homepage_edition_v3_page";

    public static final String SPM_VIP_PAGE = "2_VIP_page";
    public static final String SPM_HUIBENYEAR_PAGE = "2_Newomepage_page";
    public static final String SPM_GROUP_PAGE = "2_Square_page";
    public static final String SPM_MYGRADE_PAGE = "2_Class_moments_page";

    public static final String SPM_HBG_PAGE = "2_PBM_page";
    public static final String SPM_BOOKDETAIL_PAGE = "2_PBD_page";
    public static final String SPM_MY_PAGE = "2_Me_page";
    public static final String SPM_OPEN_PAGE = "2_App_open_screen_page";

    public static final String SPM_MAIN_PAGE_ICON = "2_Main_advertisement_spicon_area";
    //重点页轮播文字
    public static final String SPM_MAIN_PAGE_MESSAGE = "2_Main_advertisement_topstrip_area";
    //重点页底部两个icon轮播图
    public static final String SPM_MAIN_PAGE_ENTRANCE = "2_Main_page_advertisement_Icons_area";
    public static final String SPM_MAIN_PAGE_YEARENTRANCE = "2_Icons_area";

    //重点页弹窗
    public static final String SPM_MAIN_PAGE_DIALOG = "2_Main_advertisement_popup_area";
    //绘本列表页轮播图
    public static final String SPM_HBG_PAGE_ADVIEW = "2_PBM_advertisement_banner_area";

    public static final String SPM_VIP_PAGE_TOPVIEW = "2_VIP_advertisement_banner_area";
    public static final String SPM_VIP_PAGE_ADVERVIEW = "2_VIP_advertisement_lowstrip_area";

    public static final String SPM_HUIBENYEAR_PAGE_ADVIEW = "2_Newomepage_advertisement_banner_area";

    public static final String SPM_GROUP_PAGE_ADVIEW = "2_Square_advertisement_banner_area";
    public static final String SPM_MYGRADE_PAGE_ADVIEW = "2_Class_advertisement_banner_area";

    public static final String SPM_BOOKDETAIL_PAGE_ADVERVIEW = "2_PBD_advertisement_lowstrip_area";

    public static final String SPM_MY_PAGE_AREA = "2_Me_advertisement_servicetab_area";
    public static final String SPM_OPEN_PAGE_ADVIEW = "2_App_open_screen_area";
    public static final String SPM_MY_PAGE_ICON = "2_Me_advertisement_spicon_area";


    /**
     * Keys of the string map built by the Kot methods.
     */
    public static final String SPM_IDKEY = "a_id";

    public static final String SPM_IDZERO = "0";

    public static final String SPM_ORDERKEY = "order";

    public static final String SPM_PRIORITYKEY = "priority";

    /**
     * 广告曝光打点
     *
     * @param spmB    页面id
     * @param spmC    位置id
     * @param a_id    广告ID
     * @param order    同一位置里第几个
     * @param priority 广告优先级
     */

    public static void setSpmShowKot(String spmB, String spmC, String a_id, String order, String priority) {
        // Builds the a_id, order and priority map and sends it as a SHOW event, with D left null.
        Map<String, String> params = new HashMap<>();
        params.put(SPM_IDKEY, a_id);
        params.put(SPM_ORDERKEY, order);
        params.put(SPM_PRIORITYKEY, priority);
        dealSpm2(BuriedEventType.SHOW, spmB, spmC, null, params);
    }

    /**
     * Same map as setSpmShowKot, sent as a CLICK event.
     */
    public static void setSpmClickKot(String spmB, String spmC, String a_id, String order, String priority) {
        Map<String, String> params = new HashMap<>();
        params.put(SPM_IDKEY, a_id);
        params.put(SPM_ORDERKEY, order);
        params.put(SPM_PRIORITYKEY, priority);
        dealSpm2(BuriedEventType.CLICK, spmB, spmC, null, params);
    }

    //常规广告打点
    public static void setSpmShow(String spmB, String spmC) {
        // Null params make the payload the empty string rather than "{}".
        dealSpm(BuriedEventType.SHOW, spmB, spmC, null, null);
    }

    /**
     * Example: spmD "x" with params {a_id=12} reports D as "x" and the payload {"a_id":12}.
     */
    public static void setSpmShow(String spmB, String spmC, String spmD, Map<String, Long> params) {
        dealSpm(BuriedEventType.SHOW, spmB, spmC, spmD, params);
    }

    public static void setSpmClick(String spmB, String spmC) {
        dealSpm(BuriedEventType.CLICK, spmB, spmC, null, null);
    }

    public static void setSpmClick(String spmB, String spmC, String spmD, Map<String, Long> params) {
        dealSpm(BuriedEventType.CLICK, spmB, spmC, spmD, params);
    }


    //广告缺省或者其他自定义公式
    private static void dealSpm(BuriedEventType eventType, String spmB, String spmC, String spmD, Map<String, Long> params) {

        // Puts B, C and D on one SpmInfo and passes it as a one-element array, with the JSON
        // payload and a first argument of false. Any exception is printed and swallowed, so
        // reporting never throws to the caller.
        try {
            SpmInfo[] spmInfo = {new SpmInfo()};

            spmInfo[0].setB(spmB);
            spmInfo[0].setC(spmC);
            spmInfo[0].setD(spmD);

            String jsonFormat = "";

            if (null != params) {
                JSONObject jsonObject = new JSONObject(params);
                jsonFormat = jsonObject.toString();
            }

            UMAnalyticsHelper.reportCustomBuried(false, eventType, jsonFormat, spmInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //广告 字符串key value模式
    private static void dealSpm2(BuriedEventType eventType, String spmB, String spmC, String spmD, Map<String, String> params) {

        // Same as dealSpm except that the parameter values are strings, so they appear quoted in
        // the payload: order "2" is sent as {"order":"2"}.
        try {
            SpmInfo[] spmInfo = {new SpmInfo()};

            spmInfo[0].setB(spmB);
            spmInfo[0].setC(spmC);
            spmInfo[0].setD(spmD);

            String jsonFormat = "";

            if (null != params) {
                JSONObject jsonObject = new JSONObject(params);
                jsonFormat = jsonObject.toString();
            }

            UMAnalyticsHelper.reportCustomBuried(false, eventType, jsonFormat, spmInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
