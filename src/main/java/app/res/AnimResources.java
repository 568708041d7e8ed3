/*
 * Maps animation names to int resource identifiers held as public static final fields. The class
 * has no instances and no other state, so it serves only as a namespace of constants. All fields
 * but one carry their value in the declaration. base_slide_right_out is the exception and gets its
 * value from the static block at the end.
 */
package app.res;

public final class AnimResources {

    /**
     * Values rise in declaration order with gaps: anim_top_out is 2130771988, base_slide_right_out
     * 2130771989, then the next field jumps to 2130771992, so neighbouring names are not always
     * one apart.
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

    public static final int anim_left_in = 2130771980;

    public static final int anim_left_out = 2130771981;

    public static final int anim_right_in = 2130771982;

    public static final int anim_right_out = 2130771983;

    public static final int anim_stay_300 = 2130771984;

    public static final int anim_stay_50 = 2130771985;

    public static final int anim_stay_500 = 2130771986;

    public static final int anim_top_in = 2130771987;

    public static final int anim_top_out = 2130771988;

    /**
     * Declared without an initializer, so it is not a compile-time constant. Other classes read it
     * from this class at run time instead of having it inlined, and it cannot be used as a switch
     * case label.
     */
    public static final int base_slide_right_out;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771992;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771993;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771994;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771995;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771996;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771997;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771998;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771999;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772000;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772001;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772002;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772003;

    public static final int fragment_fast_out_extra_slow_in = 2130772012;

    public static final int menu_hide = 2130772028;

    public static final int menu_show = 2130772029;

    public static final int slide_in_from_bottom = 2130772040;

    public static final int slide_in_from_top = 2130772041;

    public static final int slide_out_to_bottom = 2130772046;

    public static final int slide_out_to_top = 2130772047;

    public static final int umcsdk_anim_loading = 2130772048;

    static {
        // Java requires this blank final to be assigned exactly once before static initialization
        // finishes; removing or repeating this assignment stops compilation.
        base_slide_right_out = 2130771989;
    }

    /**
     * Private and empty, so no code outside the class can create an instance.
     */
    private AnimResources() {

    }
}
