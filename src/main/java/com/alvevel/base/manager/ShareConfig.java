/*
 * Supplies fixed share settings: the dialog title comes from a string resource through the context
 * kept by init, QQ sharing is switched on, and one drawable serves as every app and share logo.
 */
package com.alvevel.base.manager;

import android.content.Context;

import com.alvevel.base.R;
import com.alvevel.business.share.IShareConfig;

public class ShareConfig implements IShareConfig {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public String boundsShareLogoUrl() {
        return "";
    }

    @Override
    public String shareLogoUrl() {
        return "";
    }

    @Override
    public String shareDlgTitle() {
        // init must run first, since mContext is null until then and this call would throw
        // NullPointerException.
        return mContext.getString(R.string.reading_camp_name);
    }

    @Override
    public boolean showQQShare() {
        return true;
    }

    @Override
    public int appShareLogoRectResId() {
        return R.drawable.camp_logo;
    }

    @Override
    public int appLogoId() {
        return R.drawable.camp_logo;
    }

    @Override
    public int appShareLogoResId() {
        return R.drawable.camp_logo;
    }
}
