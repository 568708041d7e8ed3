/*
 * Book cell view that inflates either a pad or a phone layout into itself, chosen by
 * AndroidPlatformUtil.isOver7d5InchDevice, and then keeps references to the cover image and the
 * finished label. Every constructor goes through the same layout setup, so the view works whether
 * it is built in code or from XML. The cover is loaded from a path through GlideUtils.
 */
package com.alvevel.yueduying.ui.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.yueduying.R;

public class BookListItemView extends RelativeLayout {
    private ImageView img;
    private TextView tvFinished;

    public BookListItemView(Context context) {
        super(context);
        initLayout();
    }

    public BookListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BookListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.book_list_item_pad : R.layout.book_list_item, this);
        img = findViewById(R.id.img);
        tvFinished = findViewById(R.id.tvFinished);
    }

    public void setImgPath(String imgPath) {
        GlideUtils.loadImg(img.getContext(), imgPath, img);
    }

    public void setIsFinished(boolean isFinished) {
        // GONE rather than INVISIBLE, so the label takes no space when the book is not finished.
        tvFinished.setVisibility(isFinished ? VISIBLE : GONE);
    }
}
