/*
 * Exposes layout ids from app.resources.R, the R of this package, so no import is needed, for
 * LayoutInflater.inflate or setContentView. Each value is read when the class initializes and
 * inlined by javac only when the R field is a compile-time constant. Removing a layout from that
 * module's resources breaks compilation here.
 */
package app.resources;

/**
 * Layout resource ids from R.layout as public constants.
 */
public final class LayoutResources {

  private LayoutResources() {
  }

  public static final int activity_land_webview_lib = R.layout.activity_land_webview_lib;
  /**
   * Several layouts come as a plain id and a _pad id, like view_number_check and
   * view_number_check_pad. They are separate resources, so the caller chooses which one to
   * inflate.
   */
  public static final int view_number_check = R.layout.view_number_check;
  public static final int view_number_check_pad = R.layout.view_number_check_pad;
  public static final int base_title_bar = R.layout.base_title_bar;
  public static final int base_title_bar_pad = R.layout.base_title_bar_pad;
  public static final int dlg_app_force_update = R.layout.dlg_app_force_update;
  public static final int dlg_qr_pay = R.layout.dlg_qr_pay;
  public static final int growup_dialog_fold_comment = R.layout.growup_dialog_fold_comment;
  public static final int include_media_track_anim = R.layout.include_media_track_anim;
  public static final int include_no_wechat_qrcode = R.layout.include_no_wechat_qrcode;
  public static final int include_rv_horizontal_layout = R.layout.include_rv_horizontal_layout;
  public static final int include_rv_layout = R.layout.include_rv_layout;
  public static final int include_share_to_wx = R.layout.include_share_to_wx;
  public static final int include_video_class_multi_choice_item = R.layout.include_video_class_multi_choice_item;
  public static final int notify_download_update_apk = R.layout.notify_download_update_apk;
  public static final int view_normal_back = R.layout.view_normal_back;
  public static final int base_back_title_view2 = R.layout.base_back_title_view2;
  public static final int base_back_title_view_pad2 = R.layout.base_back_title_view_pad2;
  public static final int base_media_control_layout = R.layout.base_media_control_layout;
  public static final int base_media_control_layout_pad = R.layout.base_media_control_layout_pad;
}
