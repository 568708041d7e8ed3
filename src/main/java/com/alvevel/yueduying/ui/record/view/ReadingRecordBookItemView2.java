/*
 * Custom row view for a reading record. On construction it inflates a phone or tablet layout into
 * itself and caches its cover, name, read-count and bottom-line views, which the setters then
 * fill. All three constructors run the same initLayout, so the child views exist before any setter
 * is called.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.GlideUtils;
import com.alvevel.base.widget.SelectableRoundedImageView;
import com.alvevel.yueduying.R;

/**
 * 阅读记录长文本item类
 */
public class ReadingRecordBookItemView2 extends RelativeLayout {

    private SelectableRoundedImageView ivBookCover;
    private TextView tvBookName;
    private TextView tvReadTime;
    private ImageView ivBottomLine;

    public ReadingRecordBookItemView2(Context context) {
        super(context);
        initLayout();
    }

    public ReadingRecordBookItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ReadingRecordBookItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // When isOver7d5InchDevice reports true, the tablet layout is inflated instead; both
        // layouts must supply all four view ids looked up below.
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        int itemLayout = R.layout.reading_record_item2;
        if (isPad) {
            itemLayout = R.layout.reading_record_item_pad2;
        }
        // Inflating with this as root attaches the layout's views directly under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(itemLayout, this);
        ivBookCover = findViewById(R.id.iv_book_cover);
        tvBookName = findViewById(R.id.tv_book_name);
        ivBottomLine = findViewById(R.id.ivBottomLine);
        tvReadTime = findViewById(R.id.tv_read_time);
    }

    public void setName(String bookName) {
        tvBookName.setText(bookName);
    }

    public void setCoverUrl(String coverUrl) {
        GlideUtils.loadImg(ivBookCover.getContext(), coverUrl, ivBookCover);
    }

    public void setReadTime(String readTime){tvReadTime.setText(readTime);}

    /**
     * Location 0, 1 and 2 pick the left, centre and right bottom-line images; any other value
     * leaves the current image unchanged.
     */
    public void setBottomLine(int location){
        if (location == 0){
            ivBottomLine.setImageResource(R.drawable.img_book_club_left);
        }else  if (location == 1){
            ivBottomLine.setImageResource(R.drawable.img_book_club_center);
        } else if (location == 2){
            ivBottomLine.setImageResource(R.drawable.img_book_club_right);

        }
    }
}
