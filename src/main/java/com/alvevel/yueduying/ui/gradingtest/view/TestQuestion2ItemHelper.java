/*
 * Wraps one answer tile of the second question: it binds an icon and a description text and
 * forwards the selected state to the tile's root.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.alvevel.yueduying.R;

import me.grantland.widget.AutofitTextView;

public class TestQuestion2ItemHelper {
    public TestQuestion2ItemHelper(ViewGroup rootView) {
        this.rootView = rootView;
        ivIcon = rootView.findViewById(R.id.ivIcon);
        tvDes = rootView.findViewById(R.id.tvDes);
    }

    private ImageView ivIcon;
    private AutofitTextView tvDes;
    private ViewGroup rootView;

    /**
     * Sets the icon from a drawable resource and sets the description; called once per tile after
     * construction.
     */
    public void init(@DrawableRes int imgRes, String des) {
        this.ivIcon.setImageResource(imgRes);
        this.tvDes.setText(des);
    }
    /**
     * Only the root view's selected flag is set.
     */
    public void setSelected(boolean sel) {
        rootView.setSelected(sel);
    }
}
