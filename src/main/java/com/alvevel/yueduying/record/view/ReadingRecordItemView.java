/*
 * Shows one book in the reading record as a rounded cover image plus a read-time label. Unlike the
 * other record views, it inflates a single layout with no pad variant.
 */
package com.alvevel.yueduying.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public class ReadingRecordItemView extends RelativeLayout {
    private SelectableRoundedImageView ivBookCover;
    private TextView tvReadTime;

    public ReadingRecordItemView(Context context) {
        super(context);
        initLayout();
    }

    public ReadingRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();

    }

    public ReadingRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();

    }

    private void initLayout() {
        // The layout must provide iv_book_cover as a SelectableRoundedImageView, or the cast below
        // fails.
        LayoutInflater.from(getContext()).inflate(R.layout.reading_record_item, this);
        ivBookCover = (SelectableRoundedImageView) findViewById(R.id.iv_book_cover);
        tvReadTime = (TextView) findViewById(R.id.tv_read_time);
    }

    public void setCoverUrl(String url) {
        // The URL goes straight to GlideImageHelper along with the cover view's context.
        GlideImageHelper.loadImg(ivBookCover.getContext(), url, ivBookCover);
    }

    /**
     * The text is shown exactly as passed; any formatting of the time is up to the caller.
     */
    public void setReadTime(String readTime) {
        tvReadTime.setText(readTime);
    }
}
