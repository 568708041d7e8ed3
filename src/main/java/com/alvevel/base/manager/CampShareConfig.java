/*
 * Supplies the share-dialog settings that IShareConfig asks for: a title read from string
 * resources through the Context given to init, one logo drawable for every logo slot, empty
 * strings for both logo URLs, and QQ sharing switched on.
 */
package com.alvevel.base.manager;

import android.content.Context;

import com.alvevel.business.share.IShareConfig;

import app.resources.DrawableIds;
import app.resources.StringResources;

public class CampShareConfig implements IShareConfig {
    private Context mContext;

    /**
     * Must run before shareDlgTitle, which reads the stored Context.
     */
    @Override
    public void init(Context context_) {
        mContext = context_;
    }

    @Override
    public String shareDlgTitle() {
        return mContext.getString(StringResources.reading_camp_name);
    }

    @Override
    public int appShareLogoResId() {
        return DrawableIds.camp_logo;
    }

    @Override
    public int appLogoId() {
        return DrawableIds.camp_logo;
    }

    @Override
    public String shareLogoUrl() {
        return "";
    }

    @Override
    public String boundsShareLogoUrl() {
        return "";
    }

    @Override
    public int appShareLogoRectResId() {
        return DrawableIds.camp_logo;
    }

    @Override
    public boolean showQQShare() {
        return true;
    }
}
