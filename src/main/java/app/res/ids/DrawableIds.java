/*
 * Holds named int IDs for drawables as public static final fields and has no behavior of its own.
 * The values rise strictly in declaration order, with gaps between some neighbors. Most fields
 * take a literal initializer and are compile-time constants. Seven are blank finals assigned in
 * the static initializer at the end, each with the value that fills its slot in the ascending
 * sequence. Callers only read the fields.
 */
package app.res.ids;

/**
 * drawable资源ID常量
 */
public final class DrawableIds {
    /**
     * The private constructor stops instantiation from outside, and nothing inside calls it, so
     * all access goes through the static fields; since the class is final, no subclass can add
     * members.
     */
    private DrawableIds() {}

    /**
     * From here through abc_vector_test each value is exactly one more than the one before,
     * running 2131230761 to 2131230839, so these 79 fields form one unbroken block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    public static final int abc_btn_check_material = 2131230764;
    public static final int abc_btn_check_material_anim = 2131230765;
    /**
     * The _000 and _015 pair sit on adjacent values, 2131230766 and 2131230767, so the suffix
     * difference of 15 does not carry over to the IDs, which differ by 1.
     */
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
    public static final int abc_vector_test = 2131230839;
    /**
     * The run breaks here: the value jumps from 2131230839 to 2131230849, a gap of ten. Later gaps
     * such as 2131231162 to 2131231164 also occur, so neighboring names do not imply neighboring
     * IDs.
     */
    public static final int add_photo_news = 2131230849;
    public static final int arrorw_up = 2131230850;
    public static final int arrow_down = 2131230851;
    /**
     * Declared blank and assigned 2131230852 in the static block, which lands between arrow_down
     * at 2131230851 and aweme_open_common_retry_bg at 2131230855 and keeps the order ascending.
     * Without a literal initializer this is not a compile-time constant, so it cannot serve as a
     * switch case label or annotation value. Other classes read it at run time instead of inlining
     * it.
     */
    public static final int audio_permission_alert;
    public static final int aweme_open_common_retry_bg = 2131230855;
    public static final int base_icon_vip = 2131230865;
    public static final int base_icon_vip_grey = 2131230866;
    public static final int base_white_loading = 2131230883;
    public static final int bg_bottom_corner_white_24 = 2131230890;
    public static final int bg_check_box = 2131230892;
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
    public static final int bg_f0_stroke_corner_24 = 2131230924;
    public static final int bg_guest_corner_blue_24 = 2131230941;
    public static final int bg_item_normal = 2131230943;
    public static final int bg_item_pressed = 2131230944;
    public static final int bg_light_blue_btn = 2131230955;
    public static final int bg_orange_corner_15 = 2131230976;
    public static final int bg_orange_stroke_corner_24 = 2131230977;
    /**
     * The value jumps from 2131230977 to 2131231096 here, 119 apart.
     */
    public static final int bg_rect_round_32d1ff = 2131231096;
    public static final int bg_rect_round_homeerror = 2131231097;
    public static final int bg_red = 2131231106;
    public static final int bg_red_fe6300_corner_25 = 2131231107;
    public static final int bg_selector_picture = 2131231109;
    public static final int bg_take_photo = 2131231150;
    public static final int bg_take_photo_press = 2131231151;
    public static final int bg_take_video = 2131231152;
    public static final int bg_take_video_press = 2131231153;
    public static final int bg_white_large_round_corner = 2131231160;
    public static final int bg_white_round_corner_25 = 2131231161;
    public static final int bg_window_pop_down = 2131231162;
    public static final int bg_window_pop_up = 2131231164;
    public static final int bgbase_corner_ffda77 = 2131231170;
    public static final int bgbase_yellow_corner_12 = 2131231171;
    public static final int big_box_close = 2131231172;
    public static final int big_box_open = 2131231173;
    public static final int black_point_banner = 2131231174;
    public static final int bn_green_selector = 2131231175;
    /**
     * From box_close to business_sina_logo, 25 fields cover 2131231186 to 2131231210 with no gap.
     * That count includes the two blank finals in this range, whose values come from the static
     * block.
     */
    public static final int box_close = 2131231186;
    public static final int box_open = 2131231187;
    public static final int btn_checkbox_checked_mtrl = 2131231188;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231189;
    public static final int btn_checkbox_unchecked_mtrl = 2131231190;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231191;
    public static final int btn_radio_off_mtrl = 2131231192;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231193;
    public static final int btn_radio_on_mtrl = 2131231194;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231195;
    public static final int business_bg_white_line = 2131231196;
    public static final int business_btn_close = 2131231197;
    /**
     * Another blank final, set to 2131231198 in the static block: the one value between
     * business_btn_close at 2131231197 and business_icon_radio_btn_gray at 2131231199.
     */
    public static final int business_group_apply_info;
    public static final int business_icon_radio_btn_gray = 2131231199;
    public static final int business_icon_radio_btn_green = 2131231200;
    public static final int business_icon_read_loading_white = 2131231201;
    public static final int business_icon_search = 2131231202;
    /**
     * Set to 2131231203 in the static block, between business_icon_search at 2131231202 and
     * business_icon_share_dlg_circle at 2131231204. Reading it from another class forces this
     * class to initialize first.
     */
    public static final int business_icon_search_white;
    public static final int business_icon_share_dlg_circle = 2131231204;
    public static final int business_icon_share_dlg_friend = 2131231205;
    public static final int business_icon_share_dlg_palfish = 2131231206;
    public static final int business_icon_share_dlg_qq = 2131231207;
    public static final int business_icon_share_dlg_weibo = 2131231208;
    public static final int business_qq_logo = 2131231209;
    public static final int business_sina_logo = 2131231210;
    /**
     * check_box_checked through check_box_unselected are consecutive, 2131231220 to 2131231224,
     * after a gap of ten following business_sina_logo.
     */
    public static final int check_box_checked = 2131231220;
    public static final int check_box_selected = 2131231221;
    public static final int check_box_selector = 2131231222;
    public static final int check_box_uncheck = 2131231223;
    public static final int check_box_unselected = 2131231224;
    public static final int commodity_background = 2131231282;
    public static final int common_item_pressed = 2131231283;
    public static final int data_pick_icon_close = 2131231300;
    public static final int default_avatar = 2131231301;
    public static final int default_ptr_flip = 2131231305;
    public static final int default_ptr_rotate = 2131231306;
    public static final int dialog_bg = 2131231318;
    public static final int dlg_bg_white_vip = 2131231322;
    public static final int dlg_item_bg_left = 2131231324;
    /**
     * dlg_item_bg_left_ and dlg_item_bg_right_, with their trailing underscores, are separate
     * fields with their own values, 2131231325 and 2131231328. Both differ from the unsuffixed and
     * _pressed neighbors on either side.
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
    /**
     * Assigned 2131231341 in the static block, filling the single slot between
     * dlg_permission_second_manycamera at 2131231340 and dlg_permission_second_record at
     * 2131231342.
     */
    public static final int dlg_permission_second_photo;
    public static final int dlg_permission_second_record = 2131231342;
    public static final int dlg_wxbind_bg = 2131231343;
    public static final int eng_data_error_icon = 2131231379;
    public static final int eng_no_network_icon = 2131231380;
    public static final int et_bg_blue_selector = 2131231382;
    public static final int et_bg_normal = 2131231383;
    public static final int et_bg_pressed = 2131231384;
    public static final int growup_add_bg = 2131231565;
    public static final int growup_fg_pic_publish = 2131231567;
    public static final int ic_check = 2131231621;
    public static final int icon_add = 2131231684;
    public static final int icon_back = 2131231685;
    public static final int icon_back_nav = 2131231686;
    public static final int icon_black_back = 2131231688;
    /**
     * Assigned 2131231689 in the static block, one past icon_black_back at 2131231688.
     * icon_back_nav at 2131231686 and icon_black_back differ by two, so the IDs in this group are
     * not all adjacent.
     */
    public static final int icon_close_dlg;
    public static final int icon_country_select = 2131231690;
    public static final int icon_download_round = 2131231691;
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
    public static final int icon_selected_img_mask = 2131231725;
    public static final int icon_share_right = 2131231730;
    public static final int icon_share_round = 2131231731;
    public static final int icon_unlock_close = 2131231733;
    public static final int icon_user_not_vip = 2131231734;
    public static final int icon_user_vip = 2131231735;
    public static final int icon_web_authorize_titlebar_back = 2131231736;
    public static final int indicator_arrow = 2131231766;
    public static final int indicator_bg = 2131231767;
    public static final int indicator_bg_bottom = 2131231768;
    public static final int indicator_bg_top = 2131231769;
    public static final int item_click_selector = 2131231770;
    public static final int item_sheet_selector = 2131231771;
    public static final int item_sheet_selector_night = 2131231772;
    public static final int lightbase2 = 2131231869;
    public static final int little_fish = 2131231870;
    public static final int load_fail = 2131231871;
    public static final int loading = 2131231872;
    public static final int loading_fish_holder = 2131231873;
    public static final int login_input_phone_more_pad = 2131231877;
    public static final int login_input_phone_more_phone = 2131231878;
    public static final int login_input_with_close_cursor = 2131231879;
    /**
     * nav_back_blue at 2131232062 follows login_input_with_close_cursor at 2131231879. That step
     * of 183 is the largest between any two neighbors here.
     */
    public static final int nav_back_blue = 2131232062;
    /**
     * From no_data to palfish_webview_img_back the values run unbroken from 2131232065 to
     * 2131232084, twenty fields in a row.
     */
    public static final int no_data = 2131232065;
    public static final int no_data_2 = 2131232066;
    public static final int no_data_3 = 2131232067;
    public static final int no_network = 2131232068;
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
    public static final int pc_close_gray_icon = 2131232086;
    /**
     * Assigned 2131232097 in the static block. The step before it is wide, since
     * pc_close_gray_icon holds 2131232086, while pic_default right after holds 2131232098.
     */
    public static final int pic_base_close;
    public static final int pic_default = 2131232098;
    public static final int pic_default_blur = 2131232099;
    public static final int picbase_bg_corner_blue_29 = 2131232100;
    /**
     * Assigned 2131232101 in the static block, between picbase_bg_corner_blue_29 at 2131232100 and
     * picbookbase_vipad_bg at 2131232102.
     */
    public static final int picbase_light;
    public static final int picbookbase_vipad_bg = 2131232102;
    public static final int picture_book_vip_tip = 2131232103;
    public static final int picture_catalog_selector = 2131232104;
    public static final int play_number = 2131232108;
    public static final int podcast_comment_message = 2131232109;
    public static final int podcast_create_messge = 2131232110;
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
     * set_like_1 to set_like_9 hold the consecutive values 2131232224 through 2131232232, so
     * set_like_n equals set_like_1 plus n minus 1. For example, set_like_5 is 2131232224 + 4 =
     * 2131232228.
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
    public static final int share_open_box_tx = 2131232242;
    public static final int share_qqfriend = 2131232243;
    public static final int share_qzone = 2131232244;
    public static final int share_sina = 2131232245;
    public static final int sheet_bg = 2131232250;
    public static final int sheet_bg2 = 2131232251;
    public static final int sheet_bg_night = 2131232252;
    public static final int splash_view_mute = 2131232292;
    public static final int splash_view_sound = 2131232293;
    /**
     * submarine_00 to submarine_09 run without gaps from 2131232294 to 2131232303, so the
     * two-digit suffix equals the offset from submarine_00. For example, submarine_07 is
     * 2131232294 + 7 = 2131232301.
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
     * In the umcsdk_ group the values still ascend but the names are not in alphabetical order:
     * umcsdk_return_bg at 2131232324 comes before umcsdk_fenronia_authbackground at 2131232325.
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
    /**
     * Here the suffix is not the offset: values follow the suffixes sorted as text, 1, 10, 11,
     * then 2 through 9. uploading_record_1 is 2131232334 and uploading_record_2 is 2131232337,
     * three further on, so adding one to uploading_record_1 gives uploading_record_10, not
     * uploading_record_2.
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
    public static final int view_recyclerview_error_icon = 2131232351;
    public static final int vipbase_bottom_icon_new = 2131232352;
    public static final int voice_play_bg = 2131232353;
    public static final int voice_play_loading = 2131232354;
    /**
     * voice_playing0 through voice_playing2 are consecutive, 2131232355 to 2131232357.
     */
    public static final int voice_playing0 = 2131232355;
    public static final int voice_playing1 = 2131232356;
    public static final int voice_playing2 = 2131232357;
    public static final int voice_record_bg = 2131232358;
    public static final int voice_record_cancel_flag = 2131232359;
    /**
     * voice_record_volume0 to voice_record_volume9 take 2131232360 to 2131232369 in order, so the
     * digit is the offset from voice_record_volume0. For example, voice_record_volume6 is
     * 2131232360 + 6 = 2131232366.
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
    public static final int white_point_banner = 2131232382;
    /**
     * wx_circle_logo jumps to 2131232434 from white_point_banner at 2131232382, a step of 52.
     */
    public static final int wx_circle_logo = 2131232434;
    public static final int wx_logo = 2131232435;

    static {
        // The literal-initialized constants need no run-time step; this block then assigns each of
        // the seven blank finals exactly once. Java rejects a blank static final that is left
        // unassigned or assigned twice. So adding or removing one of these lines without changing
        // the matching declaration fails to compile.
        audio_permission_alert = 2131230852;
        business_group_apply_info = 2131231198;
        business_icon_search_white = 2131231203;
        dlg_permission_second_photo = 2131231341;
        icon_close_dlg = 2131231689;
        pic_base_close = 2131232097;
        picbase_light = 2131232101;
    }
}
