/*
 * Exposes view ids from com.alvevel.business.R under their resource names, so code can find views
 * in that module's layouts without importing its R. Each field is read from R when the class
 * initializes. javac inlines a field into callers only when the R field is itself a compile-time
 * constant, which decides whether it can serve as a switch case label. The private constructor
 * keeps the class uninstantiable, and deleting or renaming any id in that module's resources makes
 * this file fail to compile.
 */
package app.res.ids;

import com.alvevel.business.R;

/**
 * View ids from R.id as public constants.
 */
public final class EngErrorIds {

    private EngErrorIds() {
    }

    /**
     * alertDlgFrame, bnCancel, bnConfirm and etInput share names with constants in ResIds but are
     * read from com.alvevel.business.R rather than cn.cydevex.common_lib.R. Keep each constant
     * paired with the layouts of the module whose R it came from.
     */
    public static final int alertDlgFrame = R.id.alertDlgFrame;
    public static final int bnCancel = R.id.bnCancel;
    public static final int bnConfirm = R.id.bnConfirm;
    public static final int btnOk = R.id.btnOk;
    public static final int common_dlg_close = R.id.common_dlg_close;
    public static final int dividerExtend = R.id.dividerExtend;
    public static final int dlg_share = R.id.dlg_share;
    public static final int dlg_tip_close = R.id.dlg_tip_close;
    public static final int dlg_tip_left = R.id.dlg_tip_left;
    public static final int dlg_tip_right = R.id.dlg_tip_right;
    public static final int eng_no_data_text = R.id.eng_no_data_text;
    public static final int eng_no_net_refresh = R.id.eng_no_net_refresh;
    public static final int etInput = R.id.etInput;
    public static final int et_input_v1 = R.id.et_input_v1;
    /**
     * exp_open_box is also a layout name in EngErrorLayouts. This is the R.id value, a different
     * resource type, so the two ints differ and are not interchangeable.
     */
    public static final int exp_open_box = R.id.exp_open_box;
    public static final int img_corner_top = R.id.img_corner_top;
    public static final int imvIcon = R.id.imvIcon;
    /**
     * ivBack and iv_back are two distinct ids, as are tvLeft and tv_left, tvRight and tv_right,
     * and ivIcon and imvIcon; findViewById matches only the exact id a layout declares.
     */
    public static final int ivBack = R.id.ivBack;
    public static final int ivBoxClose = R.id.ivBoxClose;
    public static final int ivBoxOpen = R.id.ivBoxOpen;
    public static final int ivClose = R.id.ivClose;
    public static final int ivIcon = R.id.ivIcon;
    public static final int ivLeft = R.id.ivLeft;
    public static final int ivLoading = R.id.ivLoading;
    public static final int ivPiece = R.id.ivPiece;
    public static final int ivRight = R.id.ivRight;
    public static final int ivRight2 = R.id.ivRight2;
    public static final int ivRightBadge = R.id.ivRightBadge;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_country_flag = R.id.iv_country_flag;
    public static final int iv_country_selected = R.id.iv_country_selected;
    public static final int ll_info_container = R.id.ll_info_container;
    public static final int ll_letter_container = R.id.ll_letter_container;
    public static final int lottieProgress = R.id.lottieProgress;
    public static final int lottieUpload = R.id.lottieUpload;
    public static final int lvCountry = R.id.lvCountry;
    public static final int lvMessage = R.id.lvMessage;
    public static final int openIconView = R.id.openIconView;
    public static final int picbook_dlg_vip_tip = R.id.picbook_dlg_vip_tip;
    public static final int pvCover = R.id.pvCover;
    public static final int rbSelection = R.id.rbSelection;
    /**
     * rootView shares its name with ResIds.rootView but is read from com.alvevel.business.R.
     */
    public static final int rootView = R.id.rootView;
    public static final int textMessage = R.id.textMessage;
    public static final int text_cancel = R.id.text_cancel;
    public static final int text_circle = R.id.text_circle;
    public static final int text_friends = R.id.text_friends;
    public static final int text_palfish = R.id.text_palfish;
    public static final int text_qq = R.id.text_qq;
    public static final int text_title = R.id.text_title;
    public static final int text_weibo = R.id.text_weibo;
    public static final int tvCenter = R.id.tvCenter;
    public static final int tvDesc = R.id.tvDesc;
    public static final int tvLeft = R.id.tvLeft;
    public static final int tvName = R.id.tvName;
    public static final int tvRight = R.id.tvRight;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_country = R.id.tv_country;
    public static final int tv_left = R.id.tv_left;
    public static final int tv_letter = R.id.tv_letter;
    public static final int tv_right = R.id.tv_right;
    public static final int txshare = R.id.txshare;
    public static final int vBackReserved = R.id.vBackReserved;
    public static final int vShadow = R.id.vShadow;
    public static final int v_divider = R.id.v_divider;
    public static final int vgContent = R.id.vgContent;
    public static final int vgResult = R.id.vgResult;
    public static final int vgRight = R.id.vgRight;
    public static final int vg_body = R.id.vg_body;
    public static final int viewAudioPermission = R.id.viewAudioPermission;
    public static final int viewButtonDivider = R.id.viewButtonDivider;
    public static final int viewNoTitleAlert = R.id.viewNoTitleAlert;
    public static final int viewWavingProcessDialog = R.id.viewWavingProcessDialog;
    public static final int view_bg = R.id.view_bg;
    public static final int wx_bind_bottom_button = R.id.wx_bind_bottom_button;
}
