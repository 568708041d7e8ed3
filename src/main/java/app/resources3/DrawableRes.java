/*
 * Holds a fixed table of named int constants and nothing else: no state changes after class
 * initialization, and no methods run beyond the static block. Almost every field is a compile-time
 * constant, so javac copies its value into each class that reads it, and a changed value only
 * reaches callers that are recompiled. The two podcast fields are the exception: they are blank
 * finals set in the static block, so callers read them from this class at run time. Values rise
 * strictly in declaration order and no two are equal, but they leave gaps.
 */
package app.resources3;

/**
 * The class is final and its only constructor is private, so the fields are reached statically and
 * never through an instance or subclass.
 */
public final class DrawableRes {
  /**
   * From here through abc_vector_test the values form one unbroken run, 2131230761 to 2131230839,
   * each one more than the line before: 79 fields for 79 consecutive numbers.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;

  public static final int abc_action_bar_item_background_material = 2131230762;

  public static final int abc_btn_borderless_material = 2131230763;

  public static final int abc_btn_check_material = 2131230764;

  public static final int abc_btn_check_material_anim = 2131230765;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;

  public static final int abc_btn_colored_material = 2131230768;

  public static final int abc_btn_default_mtrl_shape = 2131230769;

  public static final int abc_btn_radio_material = 2131230770;

  public static final int abc_btn_radio_material_anim = 2131230771;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;

  public static final int abc_cab_background_internal_bg = 2131230776;

  public static final int abc_cab_background_top_material = 2131230777;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230778;

  public static final int abc_control_background_material = 2131230779;

  public static final int abc_dialog_material_background = 2131230780;

  public static final int abc_edit_text_material = 2131230781;

  public static final int abc_ic_ab_back_material = 2131230782;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;

  public static final int abc_ic_clear_material = 2131230784;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;

  public static final int abc_ic_go_search_api_material = 2131230786;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;

  public static final int abc_ic_menu_overflow_material = 2131230789;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;

  public static final int abc_ic_search_api_material = 2131230793;

  public static final int abc_ic_voice_search_api_material = 2131230794;

  public static final int abc_item_background_holo_dark = 2131230795;

  public static final int abc_item_background_holo_light = 2131230796;

  public static final int abc_list_divider_material = 2131230797;

  public static final int abc_list_divider_mtrl_alpha = 2131230798;

  public static final int abc_list_focused_holo = 2131230799;

  public static final int abc_list_longpressed_holo = 2131230800;

  public static final int abc_list_pressed_holo_dark = 2131230801;

  public static final int abc_list_pressed_holo_light = 2131230802;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230803;

  public static final int abc_list_selector_background_transition_holo_light = 2131230804;

  public static final int abc_list_selector_disabled_holo_dark = 2131230805;

  public static final int abc_list_selector_disabled_holo_light = 2131230806;

  public static final int abc_list_selector_holo_dark = 2131230807;

  public static final int abc_list_selector_holo_light = 2131230808;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;

  public static final int abc_popup_background_mtrl_mult = 2131230810;

  public static final int abc_ratingbar_indicator_material = 2131230811;

  public static final int abc_ratingbar_material = 2131230812;

  public static final int abc_ratingbar_small_material = 2131230813;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230818;

  public static final int abc_seekbar_thumb_material = 2131230819;

  public static final int abc_seekbar_tick_mark_material = 2131230820;

  public static final int abc_seekbar_track_material = 2131230821;

  public static final int abc_spinner_mtrl_am_alpha = 2131230822;

  public static final int abc_spinner_textfield_background_material = 2131230823;

  public static final int abc_star_black_48dp = 2131230824;

  public static final int abc_star_half_black_48dp = 2131230825;

  public static final int abc_switch_thumb_material = 2131230826;

  public static final int abc_switch_track_mtrl_alpha = 2131230827;

  public static final int abc_tab_indicator_material = 2131230828;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230829;

  public static final int abc_text_cursor_material = 2131230830;

  public static final int abc_text_select_handle_left_mtrl = 2131230831;

  public static final int abc_text_select_handle_middle_mtrl = 2131230832;

  public static final int abc_text_select_handle_right_mtrl = 2131230833;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230834;

  public static final int abc_textfield_default_mtrl_alpha = 2131230835;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;

  public static final int abc_textfield_search_material = 2131230838;

  /**
   * Last field of the unbroken run; the next value jumps from 2131230839 to 2131230883, so code
   * must not step past this field by adding 1.
   */
  public static final int abc_vector_test = 2131230839;

  /**
   * From here on the values still rise but skip numbers, so the distance between two fields says
   * nothing about how many fields lie between them.
   */
  public static final int base_white_loading = 2131230883;

  public static final int bg_bottom_corner_white_24 = 2131230890;

  public static final int bg_corner_white_14 = 2131230914;

  public static final int bg_custom_toast = 2131230917;

  public static final int bg_f0_stroke_corner_24 = 2131230924;

  public static final int bg_item_normal = 2131230943;

  public static final int bg_item_pressed = 2131230944;

  public static final int bg_orange_stroke_corner_24 = 2131230977;

  /**
   * The eight btn_ fields run without gaps from 2131231188 to 2131231195.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231188;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231189;

  public static final int btn_checkbox_unchecked_mtrl = 2131231190;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231191;

  public static final int btn_radio_off_mtrl = 2131231192;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231193;

  public static final int btn_radio_on_mtrl = 2131231194;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231195;

  /**
   * check_box_checked and check_box_selector differ by 2 (2131231220 and 2131231222), so no field
   * here holds 2131231221.
   */
  public static final int check_box_checked = 2131231220;

  public static final int check_box_selector = 2131231222;

  public static final int check_box_uncheck = 2131231223;

  public static final int common_item_pressed = 2131231283;

  public static final int default_avatar = 2131231301;

  public static final int default_ptr_flip = 2131231305;

  public static final int default_ptr_rotate = 2131231306;

  public static final int dialog_bg = 2131231318;

  /**
   * The eight dlg_ fields run without gaps from 2131231324 to 2131231331.
   */
  public static final int dlg_item_bg_left = 2131231324;

  /**
   * The trailing underscore makes this a separate field with its own value, 2131231325, one above
   * dlg_item_bg_left; the two must not be swapped.
   */
  public static final int dlg_item_bg_left_ = 2131231325;

  public static final int dlg_item_bg_left_pressed = 2131231326;

  public static final int dlg_item_bg_right = 2131231327;

  public static final int dlg_item_bg_right_ = 2131231328;

  public static final int dlg_item_bg_right_pressed = 2131231329;

  public static final int dlg_item_click_selector = 2131231330;

  public static final int dlg_item_normal = 2131231331;

  /**
   * The three et_bg_ fields run without gaps from 2131231382 to 2131231384.
   */
  public static final int et_bg_blue_selector = 2131231382;

  public static final int et_bg_normal = 2131231383;

  public static final int et_bg_pressed = 2131231384;

  public static final int ic_check = 2131231621;

  public static final int icon_share_right = 2131231730;

  public static final int icon_unlock_close = 2131231733;

  /**
   * indicator_arrow is 2131231766 and indicator_bg_bottom is 2131231768, so 2131231767 belongs to
   * none of these fields.
   */
  public static final int indicator_arrow = 2131231766;

  public static final int indicator_bg_bottom = 2131231768;

  public static final int indicator_bg_top = 2131231769;

  public static final int item_sheet_selector = 2131231771;

  public static final int item_sheet_selector_night = 2131231772;

  public static final int load_fail = 2131231871;

  public static final int loading = 2131231872;

  public static final int loading_fish_holder = 2131231873;

  /**
   * The twelve notification fields, through notify_panel_notification_icon_bg, run without gaps
   * from 2131232069 to 2131232080.
   */
  public static final int notification_action_background = 2131232069;

  public static final int notification_bg = 2131232070;

  public static final int notification_bg_low = 2131232071;

  public static final int notification_bg_low_normal = 2131232072;

  public static final int notification_bg_low_pressed = 2131232073;

  public static final int notification_bg_normal = 2131232074;

  public static final int notification_bg_normal_pressed = 2131232075;

  public static final int notification_icon_background = 2131232076;

  public static final int notification_template_icon_bg = 2131232077;

  public static final int notification_template_icon_low_bg = 2131232078;

  public static final int notification_tile_bg = 2131232079;

  public static final int notify_panel_notification_icon_bg = 2131232080;

  public static final int palfish_webview_img_back = 2131232084;

  public static final int pic_default = 2131232098;

  public static final int pic_default_blur = 2131232099;

  /**
   * Declared without an initializer, so Java requires exactly one assignment in the static block;
   * the field is not a constant expression and cannot serve as a switch case label or an
   * annotation value.
   */
  public static final int podcast_comment_message;

  /**
   * Also a blank final assigned in the static block; like the field above, each read goes through
   * this class at run time instead of being copied into the caller.
   */
  public static final int podcast_create_messge;

  /**
   * The value jumps from 2131232110, set in the static block, to 2131232234, keeping the values in
   * rising order.
   */
  public static final int shape_view_progress_hud = 2131232234;

  public static final int shape_view_splash_skip = 2131232235;

  public static final int shape_view_splash_skip_horizontal = 2131232236;

  public static final int sheet_bg = 2131232250;

  public static final int sheet_bg2 = 2131232251;

  public static final int sheet_bg_night = 2131232252;

  /**
   * The two splash_view fields and the ten submarine fields after them run without gaps from
   * 2131232292 to 2131232303.
   */
  public static final int splash_view_mute = 2131232292;

  public static final int splash_view_sound = 2131232293;

  /**
   * The frames _00 to _09 are consecutive, so submarine_00 plus i gives frame i for i from 0 to 9,
   * for example 2131232294 + 3 = 2131232297 = submarine_03; this only holds while no value in the
   * run changes.
   */
  public static final int submarine_00 = 2131232294;

  public static final int submarine_01 = 2131232295;

  public static final int submarine_02 = 2131232296;

  public static final int submarine_03 = 2131232297;

  public static final int submarine_04 = 2131232298;

  public static final int submarine_05 = 2131232299;

  public static final int submarine_06 = 2131232300;

  public static final int submarine_07 = 2131232301;

  public static final int submarine_08 = 2131232302;

  public static final int submarine_09 = 2131232303;

  public static final int test_level_drawable = 2131232306;

  public static final int toast_background = 2131232314;

  public static final int tooltip_frame_dark = 2131232315;

  public static final int tooltip_frame_light = 2131232316;

  /**
   * The twelve umcsdk fields run without gaps from 2131232320 to 2131232331.
   */
  public static final int umcsdk_check_image = 2131232320;

  public static final int umcsdk_load_dot_white = 2131232321;

  public static final int umcsdk_login_btn_bg = 2131232322;

  public static final int umcsdk_mobile_logo = 2131232323;

  public static final int umcsdk_return_bg = 2131232324;

  /**
   * The values keep rising in declaration order here, although the names do not keep alphabetical
   * order.
   */
  public static final int umcsdk_fenronia_authbackground = 2131232325;

  public static final int umcsdk_fenronia_btn_normal = 2131232326;

  public static final int umcsdk_fenronia_btn_press = 2131232327;

  public static final int umcsdk_fenronia_loading_bg = 2131232328;

  public static final int umcsdk_fenronia_progress_anim = 2131232329;

  public static final int umcsdk_fenronia_progress_bar_states = 2131232330;

  public static final int umcsdk_uncheck_image = 2131232331;

  /**
   * The eight web fields, through webview_pbar, run without gaps from 2131232371 to 2131232378.
   */
  public static final int web_full_screen_close = 2131232371;

  public static final int web_icon_share_right = 2131232372;

  public static final int web_icon_share_right_gold = 2131232373;

  public static final int web_nav_back_blue = 2131232374;

  public static final int web_navi_back_gold = 2131232375;

  public static final int web_navi_back_white = 2131232376;

  public static final int web_navi_share_right_white = 2131232377;

  /**
   * Largest value in the table; the two fields set in the static block are smaller than this one.
   */
  public static final int webview_pbar = 2131232378;

  static {
    // 2131232109 sits between pic_default_blur at 2131232099 and the next value of 2131232110,
    // which keeps the values rising in declaration order.
    podcast_comment_message = 2131232109;
    // One more than podcast_comment_message, matching the order of the two declarations.
    podcast_create_messge = 2131232110;
  }

  /**
   * Private and empty, so no instance can be made outside this class.
   */
  private DrawableRes() {
  }
}
