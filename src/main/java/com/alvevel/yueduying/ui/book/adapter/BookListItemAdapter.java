/*
 * Adapter for one book cell in a recycler list: it takes a BookInfoItem, shows its tiny cover and
 * a finished badge when the study state is above zero, and opens the book's detail screen after a
 * click animation. The cover path is read once in the constructor, while the study state is read
 * at each bind, so a change made through updateStudyState shows up on the next bind.
 */
package com.alvevel.yueduying.ui.book.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.book.BookDetailActivity;
import com.alvevel.yueduying.ui.book.model.BookInfoItem;
import com.alvevel.yueduying.ui.book.view.BookListItemView;

public class BookListItemAdapter extends RecyclerDataAdapter<BookListItemView> implements View.OnClickListener {
    private String imgPath;
    private Activity activity;
    private BookInfoItem bookInfoItem;

    public BookListItemAdapter(Activity activity, BookInfoItem item) {
        super(BookListItemView.class);
        this.bookInfoItem = item;
        imgPath = item.getCover().getTiny();
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(BookListItemView item, int position, int dataSetCount) {
        item.setImgPath(imgPath);
        item.setIsFinished(bookInfoItem.getSoldazo_info().getStudy_state() > 0);
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClickAnimHelper.getInstance().clickAnim(v, new Runnable() {
            @Override
            public void run() {
                // Runs only once the click animation has finished, so the detail screen opens
                // after the visual feedback.
                BookDetailActivity.open(activity, bookInfoItem);
            }
        });
    }

    public long getBookId() {
        return bookInfoItem.getBookid();
    }

    public void updateStudyState(BookInfoItem.Soldazo_info soldazoInfo) {
        bookInfoItem.setSoldazo_info(soldazoInfo);
    }
}
