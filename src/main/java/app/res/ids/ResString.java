/*
 * Exposes string resource ids from com.alvevel.business.R, each read when the class initializes.
 * They are ids, not text, so they go through getString or a TextView setter. Removing a string
 * from that module's resources breaks compilation here.
 */
package app.res.ids;

import com.alvevel.business.R;

/**
 * String resource ids from R.string as public constants.
 */
public final class ResString {

    private ResString() {
    }

    public static final int dialog_button_i_see = R.string.dialog_button_i_see;
    public static final int loading = R.string.loading;
    public static final int multi_selection = R.string.multi_selection;
    public static final int search = R.string.search;
    public static final int send_num = R.string.send_num;
    public static final int send_success = R.string.send_success;
    public static final int share_count_limit = R.string.share_count_limit;
    public static final int share_err = R.string.share_err;
    public static final int share_weixin_gen_pic_err = R.string.share_weixin_gen_pic_err;
    public static final int single_selection = R.string.single_selection;
}
