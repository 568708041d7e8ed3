/*
 * Holds a fixed table of named int constants in a final class with a private constructor, so the
 * class is never instantiated or extended and its static fields are its whole interface. Each
 * value is a compile-time constant, so code that reads a field gets the number inlined when that
 * code is compiled, and changing a value here has no effect on compiled callers until they are
 * rebuilt. Fields are declared in name order, and their values rise in the same order, in runs of
 * consecutive numbers with gaps between runs.
 */
package com.obvalia.image;

public final class DrawableRes {

  /**
   * The first consecutive run starts here and spans 79 fields through abc_vector_test, since
   * 2131230839 - 2131230761 + 1 = 79. The values are distinct constants, so a switch can use any
   * of them as its own case label without a duplicate-label error.
   */
  public final static int abc_ab_share_pack_mtrl_alpha = 2131230761;

  public final static int abc_action_bar_item_background_material = 2131230762;

  public final static int abc_btn_borderless_material = 2131230763;

  public final static int abc_btn_check_material = 2131230764;

  public final static int abc_btn_check_material_anim = 2131230765;

  public final static int abc_btn_check_to_on_mtrl_000 = 2131230766;

  public final static int abc_btn_check_to_on_mtrl_015 = 2131230767;

  public final static int abc_btn_colored_material = 2131230768;

  public final static int abc_btn_default_mtrl_shape = 2131230769;

  public final static int abc_btn_radio_material = 2131230770;

  public final static int abc_btn_radio_material_anim = 2131230771;

  public final static int abc_btn_radio_to_on_mtrl_000 = 2131230772;

  public final static int abc_btn_radio_to_on_mtrl_015 = 2131230773;

  public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230774;

  public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230775;

  public final static int abc_cab_background_internal_bg = 2131230776;

  public final static int abc_cab_background_top_material = 2131230777;

  public final static int abc_cab_background_top_mtrl_alpha = 2131230778;

  public final static int abc_control_background_material = 2131230779;

  public final static int abc_dialog_material_background = 2131230780;

  public final static int abc_edit_text_material = 2131230781;

  public final static int abc_ic_ab_back_material = 2131230782;

  public final static int abc_ic_arrow_drop_right_black_24dp = 2131230783;

  public final static int abc_ic_clear_material = 2131230784;

  public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230785;

  public final static int abc_ic_go_search_api_material = 2131230786;

  public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;

  public final static int abc_ic_menu_cut_mtrl_alpha = 2131230788;

  public final static int abc_ic_menu_overflow_material = 2131230789;

  public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;

  public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230791;

  public final static int abc_ic_menu_share_mtrl_alpha = 2131230792;

  public final static int abc_ic_search_api_material = 2131230793;

  public final static int abc_ic_voice_search_api_material = 2131230794;

  public final static int abc_item_background_holo_dark = 2131230795;

  public final static int abc_item_background_holo_light = 2131230796;

  public final static int abc_list_divider_material = 2131230797;

  public final static int abc_list_divider_mtrl_alpha = 2131230798;

  public final static int abc_list_focused_holo = 2131230799;

  public final static int abc_list_longpressed_holo = 2131230800;

  public final static int abc_list_pressed_holo_dark = 2131230801;

  public final static int abc_list_pressed_holo_light = 2131230802;

  public final static int abc_list_selector_background_transition_holo_dark = 2131230803;

  public final static int abc_list_selector_background_transition_holo_light = 2131230804;

  public final static int abc_list_selector_disabled_holo_dark = 2131230805;

  public final static int abc_list_selector_disabled_holo_light = 2131230806;

  public final static int abc_list_selector_holo_dark = 2131230807;

  public final static int abc_list_selector_holo_light = 2131230808;

  public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230809;

  public final static int abc_popup_background_mtrl_mult = 2131230810;

  public final static int abc_ratingbar_indicator_material = 2131230811;

  public final static int abc_ratingbar_material = 2131230812;

  public final static int abc_ratingbar_small_material = 2131230813;

  public final static int abc_scrubber_control_off_mtrl_alpha = 2131230814;

  public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;

  public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;

  public final static int abc_scrubber_primary_mtrl_alpha = 2131230817;

  public final static int abc_scrubber_track_mtrl_alpha = 2131230818;

  public final static int abc_seekbar_thumb_material = 2131230819;

  public final static int abc_seekbar_tick_mark_material = 2131230820;

  public final static int abc_seekbar_track_material = 2131230821;

  public final static int abc_spinner_mtrl_am_alpha = 2131230822;

  public final static int abc_spinner_textfield_background_material = 2131230823;

  public final static int abc_star_black_48dp = 2131230824;

  public final static int abc_star_half_black_48dp = 2131230825;

  public final static int abc_switch_thumb_material = 2131230826;

  public final static int abc_switch_track_mtrl_alpha = 2131230827;

  public final static int abc_tab_indicator_material = 2131230828;

  public final static int abc_tab_indicator_mtrl_alpha = 2131230829;

  public final static int abc_text_cursor_material = 2131230830;

  public final static int abc_text_select_handle_left_mtrl = 2131230831;

  public final static int abc_text_select_handle_middle_mtrl = 2131230832;

  public final static int abc_text_select_handle_right_mtrl = 2131230833;

  public final static int abc_textfield_activated_mtrl_alpha = 2131230834;

  public final static int abc_textfield_default_mtrl_alpha = 2131230835;

  public final static int abc_textfield_search_activated_mtrl_alpha = 2131230836;

  public final static int abc_textfield_search_default_mtrl_alpha = 2131230837;

  public final static int abc_textfield_search_material = 2131230838;

  public final static int abc_vector_test = 2131230839;

  /**
   * The run above ends at 2131230839, and this value jumps to 2131230890, a gap of 51. The bg_
   * fields that follow are spaced unevenly (2131230914, 2131230917, 2131230924), so no value can
   * be worked out from its neighbour.
   */
  public final static int bg_bottom_corner_white_24 = 2131230890;

  public final static int bg_corner_white_14 = 2131230914;

  public final static int bg_custom_toast = 2131230917;

  public final static int bg_f0_stroke_corner_24 = 2131230924;

  /**
   * bg_item_normal and bg_item_pressed take adjacent values, 2131230943 and 2131230944.
   */
  public final static int bg_item_normal = 2131230943;

  public final static int bg_item_pressed = 2131230944;

  public final static int bg_orange_stroke_corner_24 = 2131230977;

  /**
   * A second consecutive run of eight values starts here, from 2131231188 to 2131231195, and
   * covers the btn_checkbox_ and btn_radio_ fields.
   */
  public final static int btn_checkbox_checked_mtrl = 2131231188;

  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231189;

  public final static int btn_checkbox_unchecked_mtrl = 2131231190;

  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231191;

  public final static int btn_radio_off_mtrl = 2131231192;

  public final static int btn_radio_off_to_on_mtrl_animation = 2131231193;

  public final static int btn_radio_on_mtrl = 2131231194;

  public final static int btn_radio_on_to_off_mtrl_animation = 2131231195;

  /**
   * This value and icon_unlock_close stand alone between runs, 432 apart (2131231733 -
   * 2131231301).
   */
  public final static int default_avatar = 2131231301;

  public final static int icon_unlock_close = 2131231733;

  /**
   * A third consecutive run of twelve fields starts here, from 2131232069 to 2131232080, and ends
   * at notify_panel_notification_icon_bg.
   */
  public final static int notification_action_background = 2131232069;

  public final static int notification_bg = 2131232070;

  public final static int notification_bg_low = 2131232071;

  public final static int notification_bg_low_normal = 2131232072;

  public final static int notification_bg_low_pressed = 2131232073;

  public final static int notification_bg_normal = 2131232074;

  public final static int notification_bg_normal_pressed = 2131232075;

  public final static int notification_icon_background = 2131232076;

  public final static int notification_template_icon_bg = 2131232077;

  public final static int notification_template_icon_low_bg = 2131232078;

  public final static int notification_tile_bg = 2131232079;

  public final static int notify_panel_notification_icon_bg = 2131232080;

  /**
   * pic_default and pic_default_blur take adjacent values, 2131232098 and 2131232099, and their
   * names differ only by a suffix, so using the wrong one still compiles.
   */
  public final static int pic_default = 2131232098;

  public final static int pic_default_blur = 2131232099;

  public final static int test_level_drawable = 2131232306;

  /**
   * After the lone 2131232306 of test_level_drawable, the last three fields form a short run from
   * 2131232314 to 2131232316.
   */
  public final static int toast_background = 2131232314;

  public final static int tooltip_frame_dark = 2131232315;

  public final static int tooltip_frame_light = 2131232316;

  /**
   * Private, so no code outside the class can create an instance.
   */
  private DrawableRes() {
    // Static Util Class
  }

}
