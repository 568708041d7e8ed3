/*
 * Exposes view ids from app.resources.R, the R of this package, for findViewById lookups. Each
 * field is read when the class initializes and inlined by javac only when the R field is itself a
 * compile-time constant, which decides whether it may be a switch case label. The private
 * constructor keeps the class uninstantiable, and deleting an id from that module's resources
 * breaks compilation here.
 */
package app.resources;

/**
 * View id values from R.id as public constants.
 */
public final class ResourceIds {

  private ResourceIds() {
  }

  public static final int baseIvBack = R.id.baseIvBack;
  public static final int baseTvTitle = R.id.baseTvTitle;
  public static final int flowLayout = R.id.flowLayout;
  public static final int inputLinear = R.id.inputLinear;
  public static final int inputedHintLinear = R.id.inputedHintLinear;
  public static final int dlgRoot = R.id.dlgRoot;
  /**
   * This is the same R field that DialogUpdateBinding.bind looks up first, so it always equals the
   * id that binding reports when ivClose is missing.
   */
  public static final int ivClose = R.id.ivClose;
  public static final int ivIcon = R.id.ivIcon;
  public static final int ivNotifyIcon = R.id.ivNotifyIcon;
  /**
   * iv_close is a separate id from ivClose, just as tv_update_desc is separate from the
   * tvUpdateDesc id that DialogUpdateBinding uses; a view carries only one of them.
   */
  public static final int iv_close = R.id.iv_close;
  public static final int iv_fullscreen = R.id.iv_fullscreen;
  public static final int iv_go_on_learn = R.id.iv_go_on_learn;
  public static final int iv_interaction_fish = R.id.iv_interaction_fish;
  public static final int iv_multi_choice_item = R.id.iv_multi_choice_item;
  public static final int iv_no_wechat_code = R.id.iv_no_wechat_code;
  public static final int iv_play_recorde = R.id.iv_play_recorde;
  public static final int iv_recorde_mic = R.id.iv_recorde_mic;
  public static final int iv_score_status = R.id.iv_score_status;
  public static final int iv_top_fish = R.id.iv_top_fish;
  public static final int lav_anim_view = R.id.lav_anim_view;
  public static final int lav_back_view = R.id.lav_back_view;
  public static final int pBar = R.id.pBar;
  public static final int recycler_view = R.id.recycler_view;
  public static final int tvCancel = R.id.tvCancel;
  public static final int tvContent = R.id.tvContent;
  public static final int tvFold = R.id.tvFold;
  public static final int tvLeft = R.id.tvLeft;
  public static final int tvProgress = R.id.tvProgress;
  public static final int tvReport = R.id.tvReport;
  public static final int tvRight = R.id.tvRight;
  public static final int tvTitle = R.id.tvTitle;
  public static final int tv_count_down = R.id.tv_count_down;
  public static final int tv_go_on_learn = R.id.tv_go_on_learn;
  public static final int tv_skip = R.id.tv_skip;
  public static final int tv_start_update = R.id.tv_start_update;
  public static final int tv_update_desc = R.id.tv_update_desc;
  public static final int tv_voice_score = R.id.tv_voice_score;
  public static final int tv_wx_circle = R.id.tv_wx_circle;
  public static final int tv_wx_friend = R.id.tv_wx_friend;
  public static final int v_interaction_bg = R.id.v_interaction_bg;
  public static final int iv_title_back = R.id.iv_title_back;
  public static final int ll_controller_container = R.id.ll_controller_container;
  public static final int tvTimeLength = R.id.tvTimeLength;
  public static final int sbProgress = R.id.sbProgress;
  public static final int dlgBgRoot = R.id.dlgBgRoot;
}
