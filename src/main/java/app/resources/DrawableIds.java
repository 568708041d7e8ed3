/*
 * Holds named int identifiers for drawables as static fields of a final class whose only
 * constructor is private, so callers read them as DrawableIds.name and never create an instance.
 * Most fields are constant variables with literal initializers, which the compiler copies into
 * every class that reads them. A smaller set is declared blank and receives its number in the
 * static initializer at the end, so those fields are read at run time, and the first such read
 * runs that initializer. Neighbouring values usually step by one, but the class has many gaps, and
 * in several groups the numbers follow the spelling of the names.
 */
package app.resources;

/**
 * Drawable 资源 ID 常量
 */
public final class DrawableIds {

    /* 防止外部实例化 */
    private DrawableIds() {
    }

    /**
     * A constant variable: static final with a literal initializer, so each read compiles to the
     * number 2131230761 itself. If the number changes, classes compiled against the old value keep
     * the old number until they are recompiled too. Fields like this can also serve as switch case
     * labels and annotation values, and reading them does not initialize DrawableIds.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    /**
     * Neighbours here step by one: 2131230761, 2131230762, 2131230763. The step comes from these
     * literals, not from the language, so walking from one field to the next by adding 1 works
     * only while every value in between stays as written.
     */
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
    /**
     * The numeric suffix in a name does not predict its value: _00001 and _00012 differ by 11 in
     * the name, but their values 2131230774 and 2131230775 differ by 1.
     */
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
    public static final int abc_vector_test = 2131230839;
    /**
     * abc_vector_test is 2131230839 and this is 2131230847, a jump of 8, so no field in this class
     * holds 2131230840 through 2131230846. Arithmetic that starts from a known value and adds an
     * offset cannot cross this gap safely.
     */
    public static final int achieve_medal_info_bg = 2131230847;
    public static final int add_photo_news = 2131230849;
    public static final int arrorw_up = 2131230850;
    public static final int arrow_down = 2131230851;
    /**
     * The blank line after this field is layout only: audio_permission_alert is 2131230852 and
     * avd_hide_password below is 2131230853, with no number skipped.
     */
    public static final int audio_permission_alert = 2131230852;

    /**
     * Not the same value as m3_avd_hide_password (2131231882) despite the shared suffix, so using
     * one name in place of the other still compiles but picks a different drawable.
     */
    public static final int avd_hide_password = 2131230853;
    public static final int avd_show_password = 2131230854;
    public static final int aweme_open_common_retry_bg = 2131230855;

    public static final int base_back_title_icon = 2131230856;
    public static final int base_black_cross_close = 2131230857;
    /**
     * Blank final: no initializer here, so the field gets 2131230858 from the static initializer.
     * That number sits between base_black_cross_close (2131230857) and base_black_right_arrow
     * (2131230859), so numerically it belongs to the run around it even though Java treats it
     * differently. Because it is not a constant expression, it cannot be a case label in a switch,
     * and comparisons against it need if statements.
     */
    public static final int base_black_loading;
    public static final int base_black_right_arrow = 2131230859;
    public static final int base_common_right_arrow = 2131230860;
    /**
     * Also blank, assigned 2131230861, between base_common_right_arrow at 2131230860 and
     * base_delete at 2131230862. Each read compiles to a field access on DrawableIds rather than a
     * copied number, so a changed value in the static initializer reaches callers without
     * recompiling them.
     */
    public static final int base_default_avatar;
    public static final int base_delete = 2131230862;
    public static final int base_female = 2131230863;
    public static final int base_gray_close = 2131230864;
    public static final int base_icon_vip = 2131230865;
    public static final int base_icon_vip_grey = 2131230866;
    public static final int base_land_back = 2131230867;
    public static final int base_male = 2131230868;
    public static final int base_media_ctr_bar = 2131230869;
    public static final int base_media_ctr_bar_pad = 2131230870;
    public static final int base_media_ctr_point = 2131230871;
    public static final int base_media_pause_button = 2131230872;
    public static final int base_media_play_button = 2131230873;
    public static final int base_more_arrow = 2131230874;
    public static final int base_parent_check_hand = 2131230875;
    public static final int base_portrait_back = 2131230876;
    public static final int base_red_right_more = 2131230877;
    public static final int base_seek_bar_thumb = 2131230878;
    public static final int base_title_back_icon = 2131230879;
    public static final int base_vertical_back = 2131230880;
    /**
     * base_vertical_back is 2131230880 and this is 2131230882; 2131230881 is skipped, so these two
     * neighbours are two apart rather than adjacent.
     */
    public static final int base_white_cross_close = 2131230882;
    /**
     * Blank final given 2131230883, one above base_white_cross_close, so the two are consecutive
     * in number although only that one is a constant. A read of a blank field made while the
     * static initializer is still running would see 0, but the initializer only assigns literals
     * and calls no other code.
     */
    public static final int base_white_loading;
    /**
     * From here the values step by three: 2131230884, 2131230887 and 2131230890 for this field and
     * the two after it, so adjacent declarations are not adjacent numbers at this point.
     */
    public static final int bg_5a73ff_border_corner_28 = 2131230884;
    public static final int bg_blue_progress = 2131230887;
    public static final int bg_bottom_corner_white_24 = 2131230890;

    public static final int bg_check_box = 2131230892;
    public static final int bg_circle_solid_black_30 = 2131230893;
    public static final int bg_circle_solid_ede7ff = 2131230895;
    /**
     * Blank final given 2131230898, between bg_circle_solid_ede7ff (2131230895) and
     * bg_class_prepar_red (2131230899). An expression such as bg_circle_stroke_ff5532 + 1
     * evaluates at run time to 2131230899, but it is not a compile-time constant, because this
     * field is not one.
     */
    public static final int bg_circle_stroke_ff5532;
    public static final int bg_class_prepar_red = 2131230899;
    public static final int bg_class_prepar_white = 2131230900;

    public static final int bg_corner_black_16 = 2131230904;
    public static final int bg_corner_black_35 = 2131230905;
    public static final int bg_corner_black_70 = 2131230906;
    public static final int bg_corner_blue_20 = 2131230907;
    public static final int bg_corner_content_20 = 2131230908;
    public static final int bg_corner_ff9b37_25 = 2131230909;
    public static final int bg_corner_orange_25 = 2131230910;
    public static final int bg_corner_orange_35 = 2131230911;
    public static final int bg_corner_orange_50 = 2131230912;
    public static final int bg_corner_white_12 = 2131230913;
    public static final int bg_corner_white_14 = 2131230914;
    public static final int bg_corner_white_24 = 2131230915;
    public static final int bg_corner_white_35 = 2131230916;
    public static final int bg_custom_toast = 2131230917;
    public static final int bg_dotted_line = 2131230918;

    /**
     * Blank final assigned 2131230919, one more than bg_dotted_line above, after which
     * bg_f0_stroke_corner_24 jumps to 2131230924. Like every blank field here, it must be assigned
     * exactly once in the static initializer: removing that assignment is a compile error, and so
     * is adding an initializer on this line as well.
     */
    public static final int bg_exp_audio_seek_bar;
    public static final int bg_f0_stroke_corner_24 = 2131230924;

    public static final int bg_f2f0d6_progress = 2131230925;

    /**
     * bg_f2f0d6_progress just above is 2131230925 and this is 2131230935, a jump of ten with no
     * field between them.
     */
    public static final int bg_ff8e0d_progress = 2131230935;


    /**
     * 2131230938, three above bg_ff8e0d_progress; bg_guest_corner_blue_24 on the next line is
     * 2131230941, three more again.
     */
    public static final int bg_gradient_63d2f9_to_ffa588 = 2131230938;
    public static final int bg_guest_corner_blue_24 = 2131230941;

    public static final int bg_item_normal = 2131230943;
    public static final int bg_item_pressed = 2131230944;

    public static final int bg_light_blue_btn = 2131230955;
    public static final int bg_list_seek_bar = 2131230956;
    public static final int bg_login_bg = 2131230957;

    public static final int bg_orange_corner_15 = 2131230976;
    public static final int bg_orange_stroke_corner_24 = 2131230977;
    /**
     * Blank final given 2131230978, between bg_orange_stroke_corner_24 (2131230977) and
     * bg_phonics_video_pause (2131230979). Its number appears only in the static initializer, so
     * that is where to check or change it.
     */
    public static final int bg_phonics_audio_seek_bar;
    public static final int bg_phonics_video_pause = 2131230979;
    public static final int bg_phonics_video_play = 2131230980;
    public static final int bg_progress = 2131230984;

    public static final int bg_radius_10_new = 2131230985;
    public static final int bg_radius_10_solid_black_40 = 2131230986;
    public static final int bg_radius_12_solid_6ea0ff = 2131230987;
    public static final int bg_radius_12_solid_e1eeff = 2131230988;

    /**
     * Blank lines and skipped numbers match only sometimes. Here bg_radius_12_solid_e1eeff is
     * 2131230988 and this is 2131230990, one number skipped, but bg_radius_12_solide_e2e5ea
     * (2131230994) and bg_radius_15 (2131230995) are adjacent despite the blank line between them.
     */
    public static final int bg_radius_12_solid_fee9b4 = 2131230990;
    public static final int bg_radius_12_solid_ffdb7f = 2131230991;

    public static final int bg_radius_12_solid_ffffff = 2131230993;
    public static final int bg_radius_12_solide_e2e5ea = 2131230994;

    public static final int bg_radius_15 = 2131230995;
    public static final int bg_radius_15_solid_7ad6ff = 2131230996;
    public static final int bg_radius_15_solid_81e0ff = 2131230997;
    public static final int bg_radius_15_solid_e0e0e0 = 2131230998;
    public static final int bg_radius_15_solid_white_stroke_ffa11d = 2131230999;
    public static final int bg_radius_15_white = 2131231000;

    public static final int bg_radius_16_solid_f9f9f9 = 2131231001;
    public static final int bg_radius_16_solid_fafafa = 2131231002;

    /**
     * bg_radius_16_solid_fafafa is 2131231002 and this is 2131231005, so two numbers are skipped
     * between these neighbours.
     */
    public static final int bg_radius_16_solid_fffff_stroke_ff5005 = 2131231005;
    public static final int bg_radius_16_solid_ffffff = 2131231006;
    public static final int bg_radius_16_stroke_d5d5d5 = 2131231007;

    public static final int bg_radius_17_solid_black_60 = 2131231008;
    public static final int bg_radius_17_solid_fff3ec = 2131231009;
    public static final int bg_radius_20_solid_1affffff = 2131231010;
    public static final int bg_radius_20_solid_1ce18 = 2131231011;
    public static final int bg_radius_20_solid_black_40 = 2131231012;
    public static final int bg_radius_20_solid_f5f5f5 = 2131231013;
    public static final int bg_radius_20_solid_ff6000 = 2131231014;

    public static final int bg_radius_20_solid_ffe964 = 2131231015;

    public static final int bg_radius_20_solid_ffffff = 2131231017;
    public static final int bg_radius_20_stroke_ffffff_stroke_ff6000 = 2131231018;

    /**
     * The values jump from 2131231018 on bg_radius_20_stroke_ffffff_stroke_ff6000 to 2131231029
     * here, eleven apart, and then rise in steps of two: 2131231031, 2131231033, 2131231035.
     */
    public static final int bg_radius_24_solid_ffffff = 2131231029;

    public static final int bg_radius_24_stroke_ffbd14 = 2131231031;

    public static final int bg_radius_28_solid_1affffff = 2131231033;

    public static final int bg_radius_28_solid_ff6000 = 2131231035;
    public static final int bg_radius_28_solid_fff_stroke_ff5005 = 2131231036;
    public static final int bg_radius_28_solid_ffffff = 2131231037;

    public static final int bg_radius_29_solid_ffffff = 2131231039;

    public static final int bg_radius_36_solid_83d321 = 2131231044;

    public static final int bg_radius_36_solid_f5f5f5 = 2131231046;
    public static final int bg_radius_36_solid_fafafa = 2131231047;

    public static final int bg_radius_36_solid_ff6000 = 2131231050;
    public static final int bg_radius_36_solid_fff2e5 = 2131231051;
    public static final int bg_radius_36_stroke_ffffff_stroke_ff6000 = 2131231053;
    /**
     * The number inside the name sorts as text, not as a number: bg_radius_5_stroke_e5e5e5
     * (2131231055) follows bg_radius_36_stroke_ffffff_stroke_ff6000 (2131231053), and bg_radius_6,
     * _8 and _9 come after it. Numeric order in this block follows that text order.
     */
    public static final int bg_radius_5_stroke_e5e5e5 = 2131231055;


    public static final int bg_radius_6_solid_e7e7e7 = 2131231056;
    public static final int bg_radius_6_solid_eaeaea = 2131231057;

    public static final int bg_radius_6_solid_fafafa = 2131231058;
    public static final int bg_radius_6_solid_ff5005 = 2131231059;
    public static final int bg_radius_6_solid_ff6000 = 2131231060;
    public static final int bg_radius_6_solid_ffdb7f = 2131231061;
    public static final int bg_radius_6_solid_fff = 2131231062;
    public static final int bg_radius_6_stroke_ffbd14 = 2131231063;
    public static final int bg_radius_8_solid_6ea0ff = 2131231065;
    public static final int bg_radius_8_stroke_666666 = 2131231066;

    public static final int bg_radius_9_solid_f0f0f0 = 2131231068;
    public static final int bg_radius_9_solid_ff505 = 2131231069;
    /**
     * Blank final assigned 2131231077, while the constants declared on either side are 2131231069
     * and 2131231096, so its value is not adjacent to either neighbour.
     */
    public static final int bg_record_song_seek_bar;

    public static final int bg_rect_round_32d1ff = 2131231096;
    public static final int bg_rect_round_homeerror = 2131231097;

    public static final int bg_red = 2131231106;
    public static final int bg_red_fe6300_corner_25 = 2131231107;
    public static final int bg_selector_picture = 2131231109;

    public static final int bg_shape_rect_radius_50_yellow = 2131231116;
    public static final int bg_skip = 2131231124;

    public static final int bg_solid_e5e5e5 = 2131231134;
    public static final int bg_take_photo = 2131231150;
    public static final int bg_take_photo_press = 2131231151;
    public static final int bg_take_video = 2131231152;
    public static final int bg_take_video_press = 2131231153;

    /**
     * The three blank multi-choice fields take 2131231155, 2131231156 and 2131231157 in the order
     * error, normal, right, and bg_video_play continues at 2131231158. So at run time normal minus
     * 1 gives error and normal plus 1 gives right, but none of the three can serve as a switch
     * case label.
     */
    public static final int bg_video_class_multi_choice_error;
    public static final int bg_video_class_multi_choice_normal;
    public static final int bg_video_class_multi_choice_right;
    public static final int bg_video_play = 2131231158;

    public static final int bg_we_chat_select = 2131231159;

    public static final int bg_white_large_round_corner = 2131231160;
    public static final int bg_white_round_corner_25 = 2131231161;

    public static final int bg_window_pop_down = 2131231162;

    public static final int bg_window_pop_up = 2131231164;

    public static final int bgbase_corner_ffda77 = 2131231170;

    public static final int bgbase_yellow_corner_12 = 2131231171;

    /**
     * big_box_close (2131231172) and big_box_open (2131231173) are separate values from box_close
     * (2131231186) and box_open (2131231187) further down.
     */
    public static final int big_box_close = 2131231172;
    public static final int big_box_open = 2131231173;
    public static final int black_point_banner = 2131231174;
    public static final int bn_green_selector = 2131231175;

    public static final int book_shelf_achevment_str_bg = 2131231179;

    public static final int box_close = 2131231186;
    public static final int box_open = 2131231187;
    /**
     * The four btn_checkbox values run from 2131231188 to 2131231191, and the four btn_radio
     * values continue from 2131231192 to 2131231195, each group in name spelling order: checked,
     * checked_to_unchecked, unchecked, unchecked_to_checked; then off, off_to_on, on, on_to_off.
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
     * The business_ fields form one unbroken run of 15, from 2131231196 to 2131231210.
     */
    public static final int business_bg_white_line = 2131231196;
    public static final int business_btn_close = 2131231197;
    public static final int business_group_apply_info = 2131231198;
    public static final int business_icon_radio_btn_gray = 2131231199;
    public static final int business_icon_radio_btn_green = 2131231200;
    public static final int business_icon_read_loading_white = 2131231201;
    public static final int business_icon_search = 2131231202;
    public static final int business_icon_search_white = 2131231203;
    public static final int business_icon_share_dlg_circle = 2131231204;
    public static final int business_icon_share_dlg_friend = 2131231205;
    public static final int business_icon_share_dlg_palfish = 2131231206;
    public static final int business_icon_share_dlg_qq = 2131231207;
    public static final int business_icon_share_dlg_weibo = 2131231208;
    public static final int business_qq_logo = 2131231209;
    public static final int business_sina_logo = 2131231210;
    /**
     * Blank final given 2131231213, three above business_sina_logo (2131231210) and seven below
     * check_box_checked (2131231220).
     */
    public static final int camp_logo;
    public static final int check_box_checked = 2131231220;
    public static final int check_box_selected = 2131231221;
    public static final int check_box_selector = 2131231222;
    public static final int check_box_uncheck = 2131231223;
    public static final int check_box_unselected = 2131231224;
    public static final int class_go_on_learn = 2131231261;
    /**
     * This stretch mixes both kinds of field. class_go_on_learn (2131231261) and
     * class_interaction_fish (2131231263) are constants, while this field takes 2131231262 and
     * class_keep_trying through class_speak_perfect take 2131231264 to 2131231272 from the static
     * initializer. class_voice_interaction_bg resumes the constants at 2131231273.
     */
    public static final int class_good_score_bg;
    public static final int class_interaction_fish = 2131231263;
    public static final int class_keep_trying;
    public static final int class_nice_try;
    public static final int class_perfect_score_bg;
    public static final int class_poor_score_bg;
    /**
     * class_speak_again, _good, _great, _louder and _perfect receive consecutive values from
     * 2131231268 to 2131231272 in this spelling order, so class_speak_again + 4 equals
     * class_speak_perfect at run time.
     */
    public static final int class_speak_again;
    public static final int class_speak_good;
    public static final int class_speak_great;
    public static final int class_speak_louder;
    public static final int class_speak_perfect;
    /**
     * The class_voice_ fields run without a gap from 2131231273 to 2131231281, nine values for
     * nine declarations.
     */
    public static final int class_voice_interaction_bg = 2131231273;
    public static final int class_voice_multi_choice_mic = 2131231274;
    public static final int class_voice_pause_record = 2131231275;
    public static final int class_voice_play_record = 2131231276;
    public static final int class_voice_play_status = 2131231277;
    public static final int class_voice_recorde_mic = 2131231278;
    public static final int class_voice_recorde_mic_bg = 2131231279;
    public static final int class_voice_score_bg = 2131231280;
    public static final int class_voice_score_perfect = 2131231281;
    public static final int commodity_background = 2131231282;
    public static final int common_item_pressed = 2131231283;
    public static final int data_pick_icon_close = 2131231300;
    public static final int default_avatar = 2131231301;
    /**
     * The default_ group mixes kinds: blank finals default_book_loading_pic (2131231302),
     * default_loading_error_pic (2131231303), default_rectangle_pic (2131231308) and
     * default_video_cover (2131231310) sit among the constants 2131231301, 2131231305, 2131231306
     * and 2131231309. No field here holds 2131231304 or 2131231307.
     */
    public static final int default_book_loading_pic;
    public static final int default_loading_error_pic;
    public static final int default_ptr_flip = 2131231305;
    public static final int default_ptr_rotate = 2131231306;
    public static final int default_rectangle_pic;
    public static final int default_square_loading_pic = 2131231309;
    public static final int default_video_cover;
    public static final int design_fab_background = 2131231312;
    public static final int design_ic_visibility = 2131231313;
    public static final int design_ic_visibility_off = 2131231314;
    public static final int design_password_eye = 2131231315;
    public static final int design_snackbar_background = 2131231316;
    public static final int dialog_bg = 2131231318;
    public static final int dialog_insert_bg = 2131231319;
    public static final int dialog_origin_shape = 2131231320;

    public static final int dlg_bg_white_vip = 2131231322;

    public static final int dlg_item_bg_left = 2131231324;
    /**
     * Differs from dlg_item_bg_left only by a trailing underscore: 2131231325 against 2131231324.
     * The same holds for dlg_item_bg_right_ (2131231328) against dlg_item_bg_right (2131231327),
     * so a slip between the two names compiles and picks the other value.
     */
    public static final int dlg_item_bg_left_ = 2131231325;
    public static final int dlg_item_bg_left_pressed = 2131231326;
    public static final int dlg_item_bg_right = 2131231327;
    public static final int dlg_item_bg_right_ = 2131231328;
    public static final int dlg_item_bg_right_pressed = 2131231329;
    public static final int dlg_item_click_selector = 2131231330;
    public static final int dlg_item_normal = 2131231331;
    public static final int dlg_permission_arrow_blue = 2131231332;
    public static final int dlg_permission_arrow_gray = 2131231333;
    public static final int dlg_permission_camera = 2131231334;
    public static final int dlg_permission_location = 2131231335;
    public static final int dlg_permission_meiqia_camera = 2131231336;
    public static final int dlg_permission_photo = 2131231337;
    public static final int dlg_permission_record = 2131231338;
    public static final int dlg_permission_second_location = 2131231339;
    public static final int dlg_permission_second_manycamera = 2131231340;
    public static final int dlg_permission_second_photo = 2131231341;
    public static final int dlg_permission_second_record = 2131231342;
    public static final int dlg_wxbind_bg = 2131231343;
    public static final int download_progress_color = 2131231344;
    public static final int dragview_close = 2131231345;
    public static final int dragview_icon_play = 2131231346;
    public static final int dragview_icon_stop = 2131231347;
    public static final int dragview_replay = 2131231348;

    public static final int drawable_radius_28_gradient_from_ff5005_to_ff8e0d = 2131231355;

    public static final int drawable_tab_indicator = 2131231356;
    /**
     * eng_data_error_icon is 2131231379, 23 above drawable_tab_indicator (2131231356) on the line
     * before.
     */
    public static final int eng_data_error_icon = 2131231379;
    public static final int eng_no_network_icon = 2131231380;
    public static final int err_bg = 2131231381;
    public static final int et_bg_blue_selector = 2131231382;
    public static final int et_bg_normal = 2131231383;
    public static final int et_bg_pressed = 2131231384;
    /**
     * The exo_ fields from here to exo_styled_controls_vr form one unbroken run from 2131231389 to
     * 2131231469: 81 declarations and 81 numbers, each one above the last.
     */
    public static final int exo_edit_mode_logo = 2131231389;
    public static final int exo_ic_audiotrack = 2131231390;
    public static final int exo_ic_check = 2131231391;
    public static final int exo_ic_chevron_left = 2131231392;
    public static final int exo_ic_chevron_right = 2131231393;
    public static final int exo_ic_default_album_image = 2131231394;
    public static final int exo_ic_forward = 2131231395;
    public static final int exo_ic_fullscreen_enter = 2131231396;
    public static final int exo_ic_fullscreen_exit = 2131231397;
    public static final int exo_ic_pause_circle_filled = 2131231398;
    public static final int exo_ic_play_circle_filled = 2131231399;
    public static final int exo_ic_rewind = 2131231400;
    public static final int exo_ic_settings = 2131231401;
    public static final int exo_ic_skip_next = 2131231402;
    public static final int exo_ic_skip_previous = 2131231403;
    public static final int exo_ic_speed = 2131231404;
    public static final int exo_ic_subtitle_off = 2131231405;
    public static final int exo_ic_subtitle_on = 2131231406;
    public static final int exo_icon_circular_play = 2131231407;
    public static final int exo_icon_fastforward = 2131231408;
    public static final int exo_icon_fullscreen_enter = 2131231409;
    public static final int exo_icon_fullscreen_exit = 2131231410;
    public static final int exo_icon_next = 2131231411;
    public static final int exo_icon_pause = 2131231412;
    public static final int exo_icon_play = 2131231413;
    public static final int exo_icon_previous = 2131231414;
    public static final int exo_icon_repeat_all = 2131231415;
    public static final int exo_icon_repeat_off = 2131231416;
    public static final int exo_icon_repeat_one = 2131231417;
    public static final int exo_icon_rewind = 2131231418;
    public static final int exo_icon_shuffle_off = 2131231419;
    public static final int exo_icon_shuffle_on = 2131231420;
    public static final int exo_icon_stop = 2131231421;
    public static final int exo_icon_vr = 2131231422;
    public static final int exo_legacy_controls_fastforward = 2131231423;
    public static final int exo_legacy_controls_fullscreen_enter = 2131231424;
    public static final int exo_legacy_controls_fullscreen_exit = 2131231425;
    public static final int exo_legacy_controls_next = 2131231426;
    public static final int exo_legacy_controls_pause = 2131231427;
    public static final int exo_legacy_controls_play = 2131231428;
    public static final int exo_legacy_controls_previous = 2131231429;
    public static final int exo_legacy_controls_repeat_all = 2131231430;
    public static final int exo_legacy_controls_repeat_off = 2131231431;
    public static final int exo_legacy_controls_repeat_one = 2131231432;
    public static final int exo_legacy_controls_rewind = 2131231433;
    public static final int exo_legacy_controls_shuffle_off = 2131231434;
    public static final int exo_legacy_controls_shuffle_on = 2131231435;
    public static final int exo_legacy_controls_vr = 2131231436;
    public static final int exo_notification_fastforward = 2131231437;
    public static final int exo_notification_next = 2131231438;
    public static final int exo_notification_pause = 2131231439;
    public static final int exo_notification_play = 2131231440;
    public static final int exo_notification_previous = 2131231441;
    public static final int exo_notification_rewind = 2131231442;
    public static final int exo_notification_small_icon = 2131231443;
    public static final int exo_notification_stop = 2131231444;
    public static final int exo_rounded_rectangle = 2131231445;
    public static final int exo_styled_controls_audiotrack = 2131231446;
    public static final int exo_styled_controls_check = 2131231447;
    public static final int exo_styled_controls_fastforward = 2131231448;
    public static final int exo_styled_controls_fullscreen_enter = 2131231449;
    public static final int exo_styled_controls_fullscreen_exit = 2131231450;
    public static final int exo_styled_controls_next = 2131231451;
    public static final int exo_styled_controls_overflow_hide = 2131231452;
    public static final int exo_styled_controls_overflow_show = 2131231453;
    public static final int exo_styled_controls_pause = 2131231454;
    public static final int exo_styled_controls_play = 2131231455;
    public static final int exo_styled_controls_previous = 2131231456;
    public static final int exo_styled_controls_repeat_all = 2131231457;
    public static final int exo_styled_controls_repeat_off = 2131231458;
    public static final int exo_styled_controls_repeat_one = 2131231459;
    public static final int exo_styled_controls_rewind = 2131231460;
    public static final int exo_styled_controls_settings = 2131231461;
    public static final int exo_styled_controls_shuffle_off = 2131231462;
    public static final int exo_styled_controls_shuffle_on = 2131231463;
    public static final int exo_styled_controls_simple_fastforward = 2131231464;
    public static final int exo_styled_controls_simple_rewind = 2131231465;
    public static final int exo_styled_controls_speed = 2131231466;
    public static final int exo_styled_controls_subtitle_off = 2131231467;
    public static final int exo_styled_controls_subtitle_on = 2131231468;
    public static final int exo_styled_controls_vr = 2131231469;

    public static final int exp_listen_voice_def = 2131231481;
    public static final int exp_listen_voice_exp = 2131231482;
    public static final int exp_palfish_foot = 2131231483;
    /**
     * gray_help is 2131231560, 77 above the value on the line before, and gray_share follows at
     * 2131231563.
     */
    public static final int gray_help = 2131231560;
    public static final int gray_share = 2131231563;
    public static final int growup_add_bg = 2131231565;
    public static final int growup_bg_fold_comment = 2131231566;
    public static final int growup_fg_pic_publish = 2131231567;
    public static final int hms_core_icon = 2131231568;


    /**
     * 2131231602, a jump of 34 from the line above, after which the hw_cloud_dialog_ fields run
     * consecutively to 2131231612.
     */
    public static final int hw_cloud_dialog_bg = 2131231602;
    public static final int hw_cloud_dialog_button_bg = 2131231603;
    public static final int hw_cloud_dialog_button_bg_blue = 2131231604;
    public static final int hw_cloud_dialog_button_bg_without_insert = 2131231605;
    public static final int hw_cloud_dialog_button_bg_without_insert_blue = 2131231606;
    public static final int hw_cloud_dialog_button_normal = 2131231607;
    public static final int hw_cloud_dialog_button_normal_blue = 2131231608;
    public static final int hw_cloud_dialog_button_pressed = 2131231609;
    public static final int hw_cloud_dialog_button_pressed_blue = 2131231610;
    public static final int hw_cloud_dialog_divider = 2131231611;
    public static final int hw_cloud_dialog_insert = 2131231612;
    public static final int ic_arrow_back_black_24 = 2131231613;
    public static final int ic_check = 2131231621;
    public static final int ic_clear_black_24 = 2131231622;
    public static final int ic_clock_black_24dp = 2131231623;
    public static final int ic_keyboard_black_24dp = 2131231630;
    public static final int ic_launcher = 2131231631;
    public static final int ic_m3_chip_check = 2131231634;
    public static final int ic_m3_chip_checked_circle = 2131231635;
    public static final int ic_m3_chip_close = 2131231636;
    public static final int ic_mtrl_checked_circle = 2131231644;
    public static final int ic_mtrl_chip_checked_black = 2131231645;
    public static final int ic_mtrl_chip_checked_circle = 2131231646;
    public static final int ic_mtrl_chip_close_circle = 2131231647;
    public static final int ic_normal_back_icon = 2131231648;
    public static final int ic_round_yellow_go = 2131231658;
    public static final int ic_search_black_24 = 2131231659;
    public static final int icon_add = 2131231684;
    public static final int icon_back = 2131231685;
    public static final int icon_back_nav = 2131231686;
    public static final int icon_black_back = 2131231688;
    public static final int icon_close_dlg = 2131231689;
    public static final int icon_country_select = 2131231690;
    public static final int icon_download_round = 2131231691;
    public static final int icon_game_fire_ice = 2131231697;
    public static final int icon_game_fire_warn = 2131231698;
    /**
     * The four icon_head_ fields hold 2131231702 to 2131231705 in the spelling order cvip,
     * not_vip, svip, vip; their numeric order comes from how the names sort and says nothing else
     * about the four.
     */
    public static final int icon_head_cvip = 2131231702;
    public static final int icon_head_not_vip = 2131231703;
    public static final int icon_head_svip = 2131231704;
    public static final int icon_head_vip = 2131231705;
    public static final int icon_hint = 2131231707;
    public static final int icon_picture_selected = 2131231713;
    public static final int icon_picture_unselect = 2131231714;
    public static final int icon_publish_delete = 2131231720;
    public static final int icon_read_like_gray = 2131231721;
    public static final int icon_read_like_red = 2131231722;
    public static final int icon_refresh = 2131231724;
    public static final int icon_selected_img_mask = 2131231725;
    public static final int icon_share_right = 2131231730;
    public static final int icon_share_round = 2131231731;
    public static final int icon_title_bar_back_pad = 2131231732;
    public static final int icon_unlock_close = 2131231733;
    public static final int icon_user_not_vip = 2131231734;
    public static final int icon_user_vip = 2131231735;
    public static final int icon_web_authorize_titlebar_back = 2131231736;
    public static final int icon_white_left_back = 2131231737;
    public static final int img_bg_book_bottom_backgroud = 2131231750;
    public static final int img_book_club_center = 2131231755;
    public static final int img_book_club_left = 2131231756;
    public static final int img_book_club_right = 2131231757;
    public static final int img_top_book_cover_shadow = 2131231764;
    public static final int indeterminate_static = 2131231765;
    public static final int indicator_arrow = 2131231766;
    public static final int indicator_bg = 2131231767;
    public static final int indicator_bg_bottom = 2131231768;
    public static final int indicator_bg_top = 2131231769;
    public static final int item_click_selector = 2131231770;
    public static final int item_sheet_selector = 2131231771;
    public static final int item_sheet_selector_night = 2131231772;
    public static final int ket_word_data_arrow = 2131231842;
    public static final int lightbase2 = 2131231869;
    public static final int little_fish = 2131231870;
    public static final int load_fail = 2131231871;
    public static final int loading = 2131231872;
    public static final int loading_fish_holder = 2131231873;
    public static final int login_input_phone_more_pad = 2131231877;
    public static final int login_input_phone_more_phone = 2131231878;
    public static final int login_input_with_close_cursor = 2131231879;
    /**
     * The m3_ fields run without a gap from 2131231882 to 2131231892, eleven values.
     */
    public static final int m3_avd_hide_password = 2131231882;
    public static final int m3_avd_show_password = 2131231883;
    public static final int m3_bottom_sheet_drag_handle = 2131231884;
    public static final int m3_password_eye = 2131231885;
    public static final int m3_popupmenu_background_overlay = 2131231886;
    public static final int m3_radiobutton_ripple = 2131231887;
    public static final int m3_selection_control_ripple = 2131231888;
    public static final int m3_tabs_background = 2131231889;
    public static final int m3_tabs_line_indicator = 2131231890;
    public static final int m3_tabs_rounded_line_indicator = 2131231891;
    public static final int m3_tabs_transparent_background = 2131231892;
    public static final int main_book_default_cover = 2131231893;
    public static final int main_lead_free_course_pic = 2131231895;
    public static final int material_cursor_drawable = 2131231900;
    public static final int material_ic_calendar_black_24dp = 2131231901;
    public static final int material_ic_clear_black_24dp = 2131231902;
    public static final int material_ic_edit_black_24dp = 2131231903;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231904;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231905;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231906;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231907;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231908;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231909;
    public static final int media_full_video = 2131231913;
    public static final int media_icon_close = 2131231914;
    public static final int media_icon_fullscreen = 2131231915;
    public static final int media_icon_loading_white = 2131231916;
    public static final int media_icon_pause = 2131231917;
    public static final int media_icon_pause_fullscreen = 2131231918;
    public static final int media_icon_play = 2131231919;
    public static final int media_icon_play_current = 2131231920;
    public static final int media_icon_play_fullscreen = 2131231921;
    public static final int media_player_loading_small = 2131231924;
    public static final int media_seekbar_bg = 2131231926;
    public static final int media_seekbar_progress_icon = 2131231927;
    public static final int media_seekbar_style = 2131231928;
    public static final int media_video_close_icon = 2131231929;

    /**
     * The blank line above is layout only: media_video_close_icon is 2131231929 and this is
     * 2131231930.
     */
    public static final int media_video_pause = 2131231930;
    public static final int media_video_pause_icon = 2131231931;
    public static final int media_video_play = 2131231932;
    public static final int media_video_play_icon = 2131231933;
    public static final int media_video_play_node = 2131231934;
    public static final int media_voice_bar = 2131231935;
    public static final int media_voice_pause = 2131231936;
    public static final int media_voice_play = 2131231937;
    public static final int media_voice_player_bg = 2131231938;
    /**
     * The mtrl_ fields from here to mtrl_tabs_default_indicator run from 2131231994 to 2131232030
     * with no gap, 37 values.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231994;
    public static final int mtrl_checkbox_button = 2131231995;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231996;
    public static final int mtrl_checkbox_button_icon = 2131231997;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231998;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231999;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232000;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232001;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232002;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232003;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232004;
    public static final int mtrl_dialog_background = 2131232005;
    public static final int mtrl_dropdown_arrow = 2131232006;
    public static final int mtrl_ic_arrow_drop_down = 2131232007;
    public static final int mtrl_ic_arrow_drop_up = 2131232008;
    public static final int mtrl_ic_cancel = 2131232009;
    public static final int mtrl_ic_check_mark = 2131232010;
    public static final int mtrl_ic_checkbox_checked = 2131232011;
    public static final int mtrl_ic_checkbox_unchecked = 2131232012;
    public static final int mtrl_ic_error = 2131232013;
    public static final int mtrl_ic_indeterminate = 2131232014;
    public static final int mtrl_navigation_bar_item_background = 2131232015;
    public static final int mtrl_popupmenu_background = 2131232016;
    public static final int mtrl_popupmenu_background_overlay = 2131232017;
    public static final int mtrl_switch_thumb = 2131232018;
    public static final int mtrl_switch_thumb_checked = 2131232019;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232020;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232021;
    public static final int mtrl_switch_thumb_pressed = 2131232022;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232023;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232024;
    public static final int mtrl_switch_thumb_unchecked = 2131232025;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232026;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232027;
    public static final int mtrl_switch_track = 2131232028;
    public static final int mtrl_switch_track_decoration = 2131232029;
    public static final int mtrl_tabs_default_indicator = 2131232030;
    public static final int my_info_no_fans_or_follow = 2131232040;
    public static final int nav_back_blue = 2131232062;
    public static final int navigation_empty_icon = 2131232063;
    /**
     * no_data, no_data_2 and no_data_3 are 2131232065, 2131232066 and 2131232067, so no_data + 2
     * equals no_data_3.
     */
    public static final int no_data = 2131232065;
    public static final int no_data_2 = 2131232066;
    public static final int no_data_3 = 2131232067;
    public static final int no_network = 2131232068;
    /**
     * The notification fields run consecutively from 2131232069 to 2131232080.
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
    public static final int openad_shellcount_icon = 2131232081;
    public static final int openplatform_auth_backpress_icon = 2131232082;
    public static final int openplatform_open_custom_dialog_bg = 2131232083;
    public static final int palfish_webview_img_back = 2131232084;
    public static final int parent_dlg_body_bg = 2131232085;
    public static final int pc_close_gray_icon = 2131232086;
    /**
     * Blank final given 2131232092, while phonics_thumb_circle_pad on the next line receives
     * 2131232096; pic_base_close after them is 2131232097. The two blank fields are four apart, so
     * neither is the other plus one.
     */
    public static final int phoincs_thumb_circle;
    public static final int phonics_thumb_circle_pad;
    public static final int pic_base_close = 2131232097;
    public static final int pic_default = 2131232098;
    public static final int pic_default_blur = 2131232099;
    public static final int picbase_bg_corner_blue_29 = 2131232100;
    public static final int picbase_light = 2131232101;

    public static final int picbookbase_vipad_bg = 2131232102;
    public static final int picture_book_vip_tip = 2131232103;
    public static final int picture_catalog_selector = 2131232104;
    public static final int play_number = 2131232108;
    public static final int podcast_comment_message = 2131232109;
    public static final int podcast_create_messge = 2131232110;

    public static final int poster_create_tips_bg = 2131232119;

    /**
     * qr_pay_ali_icon and qr_pay_weixin_icon take 2131232142 and 2131232143 from the static
     * initializer, both well below red_point (2131232200), although they are declared just above
     * it.
     */
    public static final int qr_pay_ali_icon;
    public static final int qr_pay_weixin_icon;
    public static final int red_point = 2131232200;

    public static final int register_pop = 2131232203;

    public static final int select_video_icon = 2131232209;
    public static final int selection_divider = 2131232210;
    public static final int selector_orange_round = 2131232213;
    public static final int selector_radio_button_green = 2131232214;
    public static final int selector_take_photo_bg = 2131232215;
    public static final int selector_take_video_bg = 2131232216;
    public static final int selector_transparent_blue_line = 2131232217;
    public static final int selector_web_authorize_titlebar_back = 2131232218;
    /**
     * set_like_1 through set_like_9 hold 2131232224 to 2131232232, so set_like_1 + (n - 1) equals
     * set_like_n for n from 1 to 9; for example set_like_1 + 4 is 2131232228, the value of
     * set_like_5. The blank lines between them skip no numbers.
     */
    public static final int set_like_1 = 2131232224;

    public static final int set_like_2 = 2131232225;

    public static final int set_like_3 = 2131232226;

    public static final int set_like_4 = 2131232227;

    public static final int set_like_5 = 2131232228;

    public static final int set_like_6 = 2131232229;

    public static final int set_like_7 = 2131232230;

    public static final int set_like_8 = 2131232231;

    public static final int set_like_9 = 2131232232;

    public static final int shape_view_progress_hud = 2131232234;
    public static final int shape_view_splash_skip = 2131232235;
    public static final int shape_view_splash_skip_horizontal = 2131232236;
    public static final int share_circle = 2131232237;
    public static final int share_class_icon = 2131232238;
    public static final int share_friend = 2131232239;
    public static final int share_huiben = 2131232240;
    public static final int share_no_we_chat_top_fish = 2131232241;
    public static final int share_open_box_tx = 2131232242;
    public static final int share_qqfriend = 2131232243;
    public static final int share_qzone = 2131232244;
    public static final int share_sina = 2131232245;
    public static final int sheet_bg = 2131232250;
    public static final int sheet_bg2 = 2131232251;
    public static final int sheet_bg_night = 2131232252;

    public static final int splash_ad_logo = 2131232291;
    public static final int splash_view_mute = 2131232292;
    public static final int splash_view_sound = 2131232293;
    /**
     * submarine_00 to submarine_09 hold 2131232294 to 2131232303, one apart, so submarine_00 + i
     * gives submarine_0i for i from 0 to 9. With i = 10 the result is 2131232304, which no field
     * here holds, and i = 11 gives 2131232305, the value of sug_select_media.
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
    public static final int sug_select_media = 2131232305;
    public static final int test_level_drawable = 2131232306;

    /**
     * These two are 2131232311 and 2131232313, two apart.
     */
    public static final int third_auth_niutingting = 2131232311;
    public static final int third_auth_teenibear = 2131232313;
    public static final int toast_background = 2131232314;
    public static final int tooltip_frame_dark = 2131232315;
    public static final int tooltip_frame_light = 2131232316;
    public static final int triangle = 2131232318;
    public static final int triangle_with_shadow = 2131232319;
    /**
     * In this group numeric order does not follow name spelling: umcsdk_return_bg (2131232324)
     * comes before the umcsdk_fenronia_ values (2131232325 to 2131232330), and
     * umcsdk_uncheck_image follows at 2131232331.
     */
    public static final int umcsdk_check_image = 2131232320;
    public static final int umcsdk_load_dot_white = 2131232321;
    public static final int umcsdk_login_btn_bg = 2131232322;
    public static final int umcsdk_mobile_logo = 2131232323;
    public static final int umcsdk_return_bg = 2131232324;
    public static final int umcsdk_fenronia_authbackground = 2131232325;
    public static final int umcsdk_fenronia_btn_normal = 2131232326;
    public static final int umcsdk_fenronia_btn_press = 2131232327;
    public static final int umcsdk_fenronia_loading_bg = 2131232328;
    public static final int umcsdk_fenronia_progress_anim = 2131232329;
    public static final int umcsdk_fenronia_progress_bar_states = 2131232330;
    public static final int umcsdk_uncheck_image = 2131232331;
    public static final int update_close = 2131232332;
    public static final int update_icon = 2131232333;
    /**
     * uploading_record_1, _10 and _11 come before _2, because the values 2131232334 to 2131232344
     * follow the names sorted as text. So uploading_record_1 + 1 is 2131232335, the value of
     * uploading_record_10, not uploading_record_2, and stepping through frames by adding to
     * uploading_record_1 visits them as 1, 10, 11, 2, 3 and so on.
     */
    public static final int uploading_record_1 = 2131232334;
    public static final int uploading_record_10 = 2131232335;
    public static final int uploading_record_11 = 2131232336;
    public static final int uploading_record_2 = 2131232337;
    public static final int uploading_record_3 = 2131232338;
    public static final int uploading_record_4 = 2131232339;
    public static final int uploading_record_5 = 2131232340;
    public static final int uploading_record_6 = 2131232341;
    public static final int uploading_record_7 = 2131232342;
    public static final int uploading_record_8 = 2131232343;
    public static final int uploading_record_9 = 2131232344;

    public static final int upsdk_cancel_bg = 2131232345;
    public static final int upsdk_cancel_normal = 2131232346;
    public static final int upsdk_cancel_pressed_bg = 2131232347;
    public static final int upsdk_third_download_bg = 2131232348;

    public static final int view_recyclerview_error_icon = 2131232351;
    public static final int vipbase_bottom_icon_new = 2131232352;

    public static final int voice_play_bg = 2131232353;
    public static final int voice_play_loading = 2131232354;
    /**
     * voice_playing0, 1 and 2 are 2131232355, 2131232356 and 2131232357, so voice_playing0 + n
     * gives voice_playing n for n from 0 to 2.
     */
    public static final int voice_playing0 = 2131232355;
    public static final int voice_playing1 = 2131232356;
    public static final int voice_playing2 = 2131232357;
    public static final int voice_record_bg = 2131232358;
    public static final int voice_record_cancel_flag = 2131232359;
    /**
     * voice_record_volume0 + n gives voice_record_volume n for n from 0 to 9 (2131232360 to
     * 2131232369). With n = 10 the result is 2131232370, the value of voice_recording_flag, not a
     * volume field.
     */
    public static final int voice_record_volume0 = 2131232360;
    public static final int voice_record_volume1 = 2131232361;
    public static final int voice_record_volume2 = 2131232362;
    public static final int voice_record_volume3 = 2131232363;
    public static final int voice_record_volume4 = 2131232364;
    public static final int voice_record_volume5 = 2131232365;
    public static final int voice_record_volume6 = 2131232366;
    public static final int voice_record_volume7 = 2131232367;
    public static final int voice_record_volume8 = 2131232368;
    public static final int voice_record_volume9 = 2131232369;
    public static final int voice_recording_flag = 2131232370;
    public static final int web_full_screen_close = 2131232371;
    public static final int web_icon_share_right = 2131232372;
    public static final int web_icon_share_right_gold = 2131232373;
    public static final int web_nav_back_blue = 2131232374;
    public static final int web_navi_back_gold = 2131232375;
    public static final int web_navi_back_white = 2131232376;
    public static final int web_navi_share_right_white = 2131232377;
    public static final int webview_pbar = 2131232378;
    public static final int white_button_bg = 2131232379;
    /**
     * white_button_bg is 2131232379 and this is 2131232381, so 2131232380 is skipped between these
     * neighbours.
     */
    public static final int white_media_ctr_point = 2131232381;
    public static final int white_point_banner = 2131232382;
    public static final int winning_delete_friend = 2131232384;
    /**
     * 2131232434, fifty above winning_delete_friend (2131232384) on the line before.
     */
    public static final int wx_circle_logo = 2131232434;
    public static final int wx_logo = 2131232435;
    public static final int wx_share_circle = 2131232436;
    /**
     * Integer.MAX_VALUE is 2147483647, so adding up to 16251210 to this value 2131232437 stays
     * within int without overflow.
     */
    public static final int wx_share_friend = 2131232437;

    /* 以下字段在静态块中赋值，因此不是编译期常量 */
    static {
        // These assignments run once, when DrawableIds is initialized, which the first read of any
        // blank field causes; reading a constant field does not. The order of these lines has no
        // effect on the results because every right-hand side is a literal. Each blank field must
        // be assigned exactly once here, so a field added without an assignment, or assigned
        // twice, fails to compile.
        base_black_loading = 2131230858;
        // 2131230861 falls between the constants base_common_right_arrow (2131230860) and
        // base_delete (2131230862) declared above.
        base_default_avatar = 2131230861;
        base_white_loading = 2131230883;
        bg_circle_stroke_ff5532 = 2131230898;
        bg_exp_audio_seek_bar = 2131230919;
        bg_phonics_audio_seek_bar = 2131230978;
        bg_record_song_seek_bar = 2131231077;
        bg_video_class_multi_choice_error = 2131231155;
        bg_video_class_multi_choice_normal = 2131231156;
        bg_video_class_multi_choice_right = 2131231157;
        camp_logo = 2131231213;
        // 2131231262, one above class_go_on_learn and one below class_interaction_fish, the two
        // constants declared on either side of this field.
        class_good_score_bg = 2131231262;
        class_keep_trying = 2131231264;
        class_nice_try = 2131231265;
        class_perfect_score_bg = 2131231266;
        class_poor_score_bg = 2131231267;
        class_speak_again = 2131231268;
        class_speak_good = 2131231269;
        class_speak_great = 2131231270;
        class_speak_louder = 2131231271;
        class_speak_perfect = 2131231272;
        default_book_loading_pic = 2131231302;
        default_loading_error_pic = 2131231303;
        default_rectangle_pic = 2131231308;
        default_video_cover = 2131231310;
        phoincs_thumb_circle = 2131232092;
        phonics_thumb_circle_pad = 2131232096;
        qr_pay_ali_icon = 2131232142;
        // After this last assignment the initializer finishes, and from then on every blank field
        // keeps its number for as long as the class stays loaded.
        qr_pay_weixin_icon = 2131232143;
    }

}
