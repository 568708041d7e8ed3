/*
 * Exposes view ids from cn.cydevex.common_lib.R under their resource names, so callers can use
 * them with findViewById without importing that R. Each field is read from R when the class
 * initializes. javac inlines a field into callers only if the R field is itself a compile-time
 * constant, which decides whether it can serve as a switch case label. The private constructor
 * leaves the class as a pure holder. Deleting or renaming an id in that module's resources stops
 * this file from compiling.
 */
package app.res;

import cn.cydevex.common_lib.R;

/**
 * View id values from R.id as public constants.
 */
public final class ResIds {
    private ResIds() {
    }

    public static final int alertDlgFrame = R.id.alertDlgFrame;
    public static final int alertDlgRoot = R.id.alertDlgRoot;
    public static final int bnCancel = R.id.bnCancel;
    public static final int bnConfirm = R.id.bnConfirm;
    public static final int checkBox = R.id.checkBox;
    public static final int dividerLine = R.id.dividerLine;
    public static final int dlgFrame = R.id.dlgFrame;
    public static final int etInput = R.id.etInput;
    public static final int fl_container = R.id.fl_container;
    public static final int imvClose = R.id.imvClose;
    public static final int imvTitleIcon = R.id.imvTitleIcon;
    public static final int ivBack = R.id.ivBack;
    public static final int ivCustomRight = R.id.ivCustomRight;
    public static final int ivCustomRight2 = R.id.ivCustomRight2;
    public static final int ivIcon = R.id.ivIcon;
    /**
     * ivRight and ivRight2 are separate ids, as are ivCustomRight and ivCustomRight2; each finds
     * only the view that declares that exact id.
     */
    public static final int ivRight = R.id.ivRight;
    public static final int ivRight2 = R.id.ivRight2;
    public static final int layoutRoot = R.id.layoutRoot;
    public static final int navigator = R.id.navigator;
    public static final int pBar = R.id.pBar;
    public static final int rl_container = R.id.rl_container;
    /**
     * This rootView and EngErrorIds.rootView come from different R classes, so check which
     * module's layout is being searched before using one in place of the other.
     */
    public static final int rootView = R.id.rootView;
    public static final int textMessage = R.id.textMessage;
    public static final int title = R.id.title;
    public static final int tvItem = R.id.tvItem;
    public static final int tvLeft = R.id.tvLeft;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvTabTitle = R.id.tvTabTitle;
    public static final int tvTabTitleContain = R.id.tvTabTitleContain;
    public static final int tvTitle = R.id.tvTitle;
    public static final int vMask = R.id.vMask;
    public static final int vShadow = R.id.vShadow;
    public static final int vTitleDivider = R.id.vTitleDivider;
    public static final int vgActionContainer = R.id.vgActionContainer;
    public static final int vgContent = R.id.vgContent;
    public static final int vgCustomRight = R.id.vgCustomRight;
    public static final int vgFragment = R.id.vgFragment;
    public static final int vgRight = R.id.vgRight;
    public static final int vgTitle = R.id.vgTitle;
    public static final int vgWebViewContainer = R.id.vgWebViewContainer;
    public static final int viewActionSheet = R.id.viewActionSheet;
    public static final int viewButtonDivider = R.id.viewButtonDivider;
    public static final int viewEditSheet = R.id.viewEditSheet;
    public static final int viewTipsDlg = R.id.viewTipsDlg;
    /**
     * view_alert_dlg and view_input_alert_dlg also exist in ResLayouts, but these are R.id values
     * of a different resource type, so the ints differ and cannot stand in for the layout ids.
     */
    public static final int view_alert_dlg = R.id.view_alert_dlg;
    public static final int view_input_alert_dlg = R.id.view_input_alert_dlg;
    public static final int view_palfish_select_sheet = R.id.view_palfish_select_sheet;
    public static final int wvWebPage = R.id.wvWebPage;
}
