/*
 * A DrawableClickableTextView that shows a VIP badge as its right compound drawable. Every setter
 * first checks the channel config. When virtual goods may not be shown, all compound drawables are
 * cleared, whatever the arguments. The boolean overloads choose between the VIP icon and the
 * not-VIP icon. The int overloads map levels 1, 2 and 3 to three icons, and any other level to the
 * not-VIP icon or to nothing. The one-argument overloads pass showNotVip as true.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alvevel.business.R;
import com.alvevel.business.service.app.ChannelConfigHelper;

public class NameWithVipTextView extends DrawableClickableTextView {

    public NameWithVipTextView(Context context) {
        super(context);
    }

    public NameWithVipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameWithVipTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsVIP(boolean isVIP) {
        this.setIsVIP(isVIP, true);
    }

    public void setIsVIP(boolean isVIP, boolean showNotVip) {
        // This gate wins over the arguments, so setIsVIP(true) still shows no badge on a channel
        // that cannot show virtual goods.
        if (!ChannelConfigHelper.getChannelConfig().canShowVirtualGoods()) {
            // Passing 0 for each slot clears all four drawables, not only the right one.
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }

        if (isVIP) {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_head_vip, 0);
        } else if (showNotVip) {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_head_not_vip, 0);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setIsVIP(int vipLevel) {
        this.setIsVIP(vipLevel, true);
    }

    public void setIsVIP(int vipLevel, boolean showNotVip) {
        if (!ChannelConfigHelper.getChannelConfig().canShowVirtualGoods()) {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }

        // For example, vipLevel 2 puts icon_head_cvip on the right, while 5 or -1 fall into the
        // default branch and behave exactly like 0.
        switch (vipLevel) {
            case 1:
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_head_vip, 0);
                break;
            case 2:
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_head_cvip, 0);
                break;
            case 3:
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_head_svip, 0);
                break;
            case 0:
            default:
                if (showNotVip) {
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_head_not_vip, 0);
                } else {
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
        }
    }
}
