/*
 * Reports fixed word-game events for screen exposures and button clicks through UMAnalyticsHelper,
 * each call using the application context from ContextUtil. Every method builds the same call
 * shape: a JSON string holding the third_party_analytics_name key with a fixed event name, plus a
 * fixed element path string. Only the event name, the path and one integer argument differ between
 * methods. The methods share no state, need no call order and return nothing.
 */
package app.garnofen;

import com.obvalia.utils.ContextUtil;

import com.obvalia.data.UMAnalyticsHelper;
import com.obvalia.data.Util;

/**
 * Stateless; each static method sends one analytics event per user action in the word game.
 */
public final class GarnoFenAnalytics {
  /**
   * This instance exists only as a handle; every method is static, and the private constructor
   * blocks any other instance.
   */
  public static final GarnoFenAnalytics INSTANCE = new GarnoFenAnalytics();

  private GarnoFenAnalytics() {
  }

  public static void clickGarnoFenBookHomeButton() {
    // The key passed to Util.getJsonString is the same in every method; only the event text and
    // the trailing path string vary.
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-单词本-点击"), "25.2_A4990117_page.2_Default_area.2_A5080106_ele");
  }

  public static void clickGarnoFenBookWordDetail() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-单词本-单词-点击"), "25.2_A4990117_page.2_Default_area.2_A5080110_ele");
  }

  public static void clickGarnoFenBox() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-宝箱-点击"), "25.2_A4990117_page.2_Default_area.2_A5080113_ele");
  }

  public static void clickGarnoFenHelp() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-常见问题-点击"), "25.2_A4990117_page.2_Default_area.2_A5080108_ele");
  }

  public static void clickGarnoFenLevel() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-关卡-点击"), "25.2_A4990117_page.2_Default_area.2_A5080105_ele");
  }

  public static void showGarnoFenBookList() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-单词本列表-曝光"), "25.2_A4990117_page.2_Default_area.2_A5080111_ele");
  }

  public static void showGarnoFenBookListDetail() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-单词本详情-曝光"), "25.2_A4990117_page.2_Default_area.2_A5080112_ele");
  }

  public static void showGarnoFenGameHomePage() {
    // Unlike the other exposure method, showGarnoFenBookList, and every click method, this one
    // passes 1 rather than 2 as the third argument.
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 1, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-曝光"), "25.2_A4990117_page.2_Default_area.2_A5080104_ele");
  }

  public static void switchGarnoFenLevel() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-切换级别-点击"), "25.2_A4990117_page.2_Default_area.2_A5080109_ele");
  }

  public static void switchGarnoFenLibrary() {
    UMAnalyticsHelper.reportBuriedLog(ContextUtil.getContext(), false, 2, Util.getJsonString("third_party_analytics_name", "单词消消乐_单词消消乐-切换词库-点击"), "25.2_A4990117_page.2_Default_area.2_A5080107_ele");
  }
}
