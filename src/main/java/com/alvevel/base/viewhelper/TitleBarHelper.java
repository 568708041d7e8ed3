/*
 * Wraps a title bar inside a given view, looking up its title text and back icon once so callers
 * can set the title and attach a back-click listener.
 */
package com.alvevel.base.viewhelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;

public class TitleBarHelper {

    private View rootView;
    private TextView tvTitle;
    private ImageView ivBack;

    public TitleBarHelper(View view) {
        tvTitle = view.findViewById(ResourceIds.baseTvTitle);
        ivBack = view.findViewById(ResourceIds.baseIvBack);
    }

    public void setBackClick(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
