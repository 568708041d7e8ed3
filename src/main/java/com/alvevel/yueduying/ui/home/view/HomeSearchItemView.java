/*
 * One book result in the home search list: a rounded cover image and a title. initLayout inflates
 * the pad or phone layout chosen by isOver7d5InchDevice into this view and caches both children.
 * setName and setCoverUrl then fill them independently.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public class HomeSearchItemView extends RelativeLayout {

    private SelectableRoundedImageView ivBookCover;
    private TextView tvBookName;

    public HomeSearchItemView(Context context) {
        super(context);
        initLayout();
    }

    public HomeSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean is_pad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(is_pad ? R.layout.home_search_book_item_pad :
                R.layout.home_search_book_item, this);
        // Both layout variants must define iv_book_cover and tv_book_name, or the setters fail on
        // a null view.
        ivBookCover = findViewById(R.id.iv_book_cover);
        tvBookName = findViewById(R.id.tv_book_name);
    }

    public void setName(String name) {
        tvBookName.setText(name);
    }

    /**
     * The cover is fetched through GlideUtils into ivBookCover, using that view's context.
     */
    public void setCoverUrl(String url) {
        GlideUtils.loadImg(ivBookCover.getContext(), url, ivBookCover);
    }
}
