/*
 * Names a set of fixed int identifiers as public static final constants, grouped in one class that
 * cannot be instantiated so other code can refer to them by name. Each value is a compile-time
 * constant, so javac copies it into every class that reads it. A changed value therefore only
 * takes effect in callers that are recompiled.
 */
package app.resources;

public final class AnimRes {

   /**
    * No two names here share a value, so any two constants can be told apart with ==.
    */
   public static final int abc_fade_in = 2130771968;
   public static final int abc_fade_out = 2130771969;
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
   public static final int abc_popup_enter = 2130771971;
   public static final int abc_popup_exit = 2130771972;
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int abc_slide_in_bottom = 2130771974;
   public static final int abc_slide_in_top = 2130771975;
   public static final int abc_slide_out_bottom = 2130771976;
   public static final int abc_slide_out_top = 2130771977;
   public static final int abc_tooltip_enter = 2130771978;
   public static final int abc_tooltip_exit = 2130771979;
   /**
    * Values within this group run upward by one in listing order, 2130771980 to 2130771983.
    */
   public static final int anim_left_in = 2130771980;
   public static final int anim_left_out = 2130771981;
   public static final int anim_right_in = 2130771982;
   public static final int anim_right_out = 2130771983;
   /**
    * Listing order is not value order: anim_top_in and anim_top_out take 2130771987 and
    * 2130771988, though they are listed before the anim_stay names, which hold 2130771984 to
    * 2130771986.
    */
   public static final int anim_top_in = 2130771987;
   public static final int anim_top_out = 2130771988;
   /**
    * Here the values go 2130771986, 2130771984, 2130771985, so code must use the names and never
    * index or step through these numbers.
    */
   public static final int anim_stay_500 = 2130771986;
   public static final int anim_stay_300 = 2130771984;
   public static final int anim_stay_50 = 2130771985;
   public static final int base_slide_right_out = 2130771989;
   public static final int bottom_in = 2130771990;
   public static final int bottom_out = 2130771991;
   /**
    * Six consecutive values, 2130771992 to 2130771997, cover the btn_checkbox names.
    */
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771992;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771993;
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771994;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771995;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771996;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771997;
   /**
    * The btn_radio names continue the sequence with 2130771998 through 2130772003.
    */
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771998;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771999;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772000;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772001;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772002;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772003;
   public static final int business_base_slide_right_out = 2130772004;
   public static final int cycle = 2130772005;
   public static final int design_bottom_sheet_slide_in = 2130772006;
   public static final int design_bottom_sheet_slide_out = 2130772007;
   public static final int design_snackbar_in = 2130772008;
   public static final int design_snackbar_out = 2130772009;
   public static final int dlg_bottom_in = 2130772010;
   public static final int dlg_bottom_out = 2130772011;
   public static final int fragment_fast_out_extra_slow_in = 2130772012;
   public static final int hw_cloud_dialog_in = 2130772013;
   public static final int hw_cloud_dialog_out = 2130772014;
   /**
    * Four linear_indeterminate names hold 2130772015 to 2130772018.
    */
   public static final int linear_indeterminate_line1_head_interpolator = 2130772015;
   public static final int linear_indeterminate_line1_tail_interpolator = 2130772016;
   public static final int linear_indeterminate_line2_head_interpolator = 2130772017;
   public static final int linear_indeterminate_line2_tail_interpolator = 2130772018;
   public static final int m3_bottom_sheet_slide_in = 2130772019;
   public static final int m3_bottom_sheet_slide_out = 2130772020;
   public static final int m3_motion_fade_enter = 2130772021;
   public static final int m3_motion_fade_exit = 2130772022;
   public static final int m3_side_sheet_enter_from_left = 2130772023;
   public static final int m3_side_sheet_enter_from_right = 2130772024;
   public static final int m3_side_sheet_exit_to_left = 2130772025;
   public static final int m3_side_sheet_exit_to_right = 2130772026;
   public static final int media_anim_rotate_infinite = 2130772027;
   public static final int menu_hide = 2130772028;
   public static final int menu_show = 2130772029;
   /**
    * The sequence jumps from 2130772029 to 2130772032 here and again from 2130772034 to
    * 2130772037, so the values are not contiguous and the width of their range does not give the
    * number of names.
    */
   public static final int mtrl_bottom_sheet_slide_in = 2130772032;
   public static final int mtrl_bottom_sheet_slide_out = 2130772033;
   public static final int mtrl_card_lowers_interpolator = 2130772034;
   /**
    * push_left_out is listed before push_left_in, yet it holds the larger value.
    */
   public static final int push_left_out = 2130772038;
   public static final int push_left_in = 2130772037;
   public static final int shake_y = 2130772039;
   public static final int slide_in_from_bottom = 2130772040;
   public static final int slide_in_from_top = 2130772041;
   public static final int slide_in_left = 2130772042;
   public static final int slide_in_right = 2130772043;
   public static final int slide_out_left = 2130772044;
   public static final int slide_out_right = 2130772045;
   public static final int slide_out_to_bottom = 2130772046;
   public static final int slide_out_to_top = 2130772047;
   /**
    * umcsdk_anim_loading takes 2130772048, between the slide_ and window_ groups.
    */
   public static final int umcsdk_anim_loading = 2130772048;
   public static final int window_pop_down_hide = 2130772049;
   public static final int window_pop_down_show = 2130772050;
   public static final int window_pop_up_hide = 2130772051;
   public static final int window_pop_up_hide_left = 2130772052;
   public static final int window_pop_up_show = 2130772053;
   /**
    * 2130772054 is the largest value in the class.
    */
   public static final int window_pop_up_show_left = 2130772054;

   /**
    * Private and empty, so the class cannot be instantiated and serves only as a holder for its
    * constants.
    */
   private AnimRes() {
   }
}
