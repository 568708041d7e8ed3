/*
 * Search result cell showing a book cover and a title, inflated from a pad or phone layout at
 * construction. The cover is loaded from a URL through GlideImageHelper, and the title is set as
 * plain text.
 */
package com.alvevel.yueduying.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public class HomeSearchBookItemView extends RelativeLayout {

    private SelectableRoundedImageView ivBookCover;
    private TextView tvBookName;

    public HomeSearchBookItemView(Context context) {
        super(context);
        initLayout();
    }

    public HomeSearchBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeSearchBookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Every constructor calls this, so the cover and title views exist before the setters can run.
     * The pad layout is chosen when DeviceUtils.isOver7d5InchDevice returns true.
     */
    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad?R.layout.home_search_book_item_pad:R.layout.home_search_book_item, this);
        ivBookCover = findViewById(R.id.iv_book_cover);
        tvBookName = findViewById(R.id.tv_book_name);
    }

    /**
     * The cover loads asynchronously through GlideImageHelper using the image view's own context.
     */
    public void setCoverUrl(String url) {
        GlideImageHelper.loadImg(ivBookCover.getContext(), url, ivBookCover);
    }

    public void setName(String name) {
        tvBookName.setText(name);
    }
}
