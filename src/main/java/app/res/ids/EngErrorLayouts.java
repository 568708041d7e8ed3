/*
 * Exposes layout resource ids from com.alvevel.business.R for LayoutInflater.inflate or
 * setContentView, each read when the class initializes. javac inlines a field only if the R field
 * is a compile-time constant. The private constructor keeps the class uninstantiable, and removing
 * a layout from that module's resources breaks compilation here.
 */
package app.res.ids;

import com.alvevel.business.R;

/**
 * Layout ids from R.layout as public constants.
 */
public final class EngErrorLayouts {

    private EngErrorLayouts() {
    }

    public static final int activity_ac_country = R.layout.activity_ac_country;
    public static final int activity_chat_infos = R.layout.activity_chat_infos;
    public static final int by_dialog_stand = R.layout.by_dialog_stand;
    public static final int by_dlg_oval_picdlg = R.layout.by_dlg_oval_picdlg;
    public static final int dlg_audio_permission = R.layout.dlg_audio_permission;
    public static final int dlg_no_title = R.layout.dlg_no_title;
    public static final int dlg_share_view = R.layout.dlg_share_view;
    public static final int dlg_wxbind = R.layout.dlg_wxbind;
    public static final int eng_error_data_view = R.layout.eng_error_data_view;
    public static final int eng_error_no_network_view = R.layout.eng_error_no_network_view;
    /**
     * This has the same name as EngErrorIds.exp_open_box, but it is the layout id. The two are
     * different resource types, so their ints differ and neither can replace the other.
     */
    public static final int exp_open_box = R.layout.exp_open_box;
    public static final int login_input_round_view = R.layout.login_input_round_view;
    public static final int picturebook_view_navigation_bar = R.layout.picturebook_view_navigation_bar;
    public static final int view_flip_book_loading_dialog = R.layout.view_flip_book_loading_dialog;
    public static final int view_item_country = R.layout.view_item_country;
    public static final int view_item_palfish_share_chat_info = R.layout.view_item_palfish_share_chat_info;
    public static final int view_search_bar = R.layout.view_search_bar;
    public static final int view_waving_process_dialog = R.layout.view_waving_process_dialog;
}
