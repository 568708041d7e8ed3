/*
 * Exposes layout resource ids from cn.cydevex.common_lib.R for LayoutInflater.inflate or
 * setContentView, each read when the class initializes. Removing a layout from that module's
 * resources breaks compilation here.
 */
package app.res;

import cn.cydevex.common_lib.R;

/**
 * Layout resource ids from R.layout as public constants.
 */
public final class ResLayouts {
    private ResLayouts() {
    }

    public static final int activity_webview_lib = R.layout.activity_webview_lib;
    public static final int fragment_webview_lib = R.layout.fragment_webview_lib;
    public static final int view_action_sheet = R.layout.view_action_sheet;
    public static final int view_action_sheet_item = R.layout.view_action_sheet_item;
    /**
     * These names match view ids in ResIds, but these are layout ids of another resource type, so
     * the two sets of ints are never interchangeable.
     */
    public static final int view_alert_dlg = R.layout.view_alert_dlg;
    public static final int view_edit_sheet = R.layout.view_edit_sheet;
    public static final int view_edit_sheet_item = R.layout.view_edit_sheet_item;
    public static final int view_input_alert_dlg = R.layout.view_input_alert_dlg;
    public static final int view_navigation_bar_lib = R.layout.view_navigation_bar_lib;
    public static final int view_select_sheet_lib = R.layout.view_select_sheet_lib;
    public static final int view_tips_dlg = R.layout.view_tips_dlg;
}
