/*
 * Turns one BookInfoItem into a recycler row drawn by BookListItemView. The cover path is read
 * once when the item is built. Each bind pushes that path and the finished flag onto the row view,
 * which may be reused. A tap plays the shared click animation and then opens BookDetailActivity
 * for the same book.
 */
package com.alvevel.yueduying.ui.book.adapter;

import android.app.Activity;
import android.view.View;

import com.alvevel.base.viewhelper.ClickAnimHelper;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.book.BookDetailActivity;
import com.alvevel.yueduying.ui.book.model.BookInfoItem;

import com.alvevel.yueduying.ui.book.view.BookListItemView;

public class BookCoverItem extends RecyclerDataAdapter implements View.OnClickListener {
    private BookInfoItem bookInfoItem;
    private String imgPath;
    private Activity activity;

    public BookCoverItem(Activity activity,BookInfoItem bookInfoItem) {
        super(BookListItemView.class);
        this.bookInfoItem = bookInfoItem;
        // The tiny cover path is copied here once, so a later change to the Cover is not shown; a
        // book with no cover throws at construction.
        this.imgPath = bookInfoItem.getCover().getTiny();
        this.activity = activity;
    }

    @Override
    public void bindItemHolder(View view, int position, int verticalType) {
        // This cast is only valid because super was given BookListItemView.class as the row view
        // type.
        bindItemHolder((BookListItemView) view, position, verticalType);
    }

    public long getBookId(){
        return bookInfoItem.getBookid();
    }

    /**
     * Only the model changes here; the row shows the new state at its next bind.
     */
    public void updateStudyState(BookInfoItem.Soldazo_info soldazo_info){
        bookInfoItem.setSoldazo_info(soldazo_info);
    }

    public void bindItemHolder(BookListItemView bookCoverView, int position, int verticalType) {
        bookCoverView.setImgPath(imgPath);
        // Any study_state above zero marks the cover finished; soldazo_info must be non-null here
        // or binding throws.
        bookCoverView.setIsFinished(bookInfoItem.getSoldazo_info().getStudy_state() > 0);
        // The listener is set again on each bind because the view may last have been bound to
        // another item.
        bookCoverView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ClickAnimHelper.getInstance().clickAnim(view, new Runnable() {
            @Override
            public void run() {
                // Runs only after the click animation has played, so the open is delayed by the
                // animation.
                BookDetailActivity.open(activity,bookInfoItem);
            }
        });
    }
}
