/*
 * Renders one reading-record entry as a book cover plus a read-time label, inflated from a single
 * layout whatever the screen size. Callers pass the cover URL, which GlideUtils loads into the
 * rounded image, and the read-time text.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

public class ReadingRecordBookItemView extends RelativeLayout {
    private SelectableRoundedImageView ivBookCover;
    private TextView tvReadTime;
    public ReadingRecordBookItemView(Context context) {
        super(context);
        initLayout();
    }

    public ReadingRecordBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ReadingRecordBookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Called by all three constructors so the cover and read-time views are bound before either
     * setter can be used.
     */
    private void initLayout(){
        LayoutInflater.from(getContext()).inflate(R.layout.reading_record_item,this);
        ivBookCover = findViewById(R.id.iv_book_cover);
        tvReadTime = findViewById(R.id.tv_read_time);
    }

    public void setCoverUrl(String url){
        GlideUtils.loadImg(ivBookCover.getContext(), url, ivBookCover);
    }

    /**
     * The text is shown as given; any formatting of the duration is left to the caller.
     */
    public void setReadTime(String readTime){
        tvReadTime.setText(readTime);
    }
}
