/*
 * Shows one level's picture books in a horizontally paged grid, along with the user's avatar, name
 * and reading stats. open() passes the level, and getViews() reads it before initViews() sets up
 * the grid and requests the first page. Each post() sends level, offset and limit; the response
 * replaces the list at offset 0 or appends to it, and sets the next offset and whether more pages
 * exist. onLoadMore() keeps paging until the server says there is no more. An EventBus
 * subscription, registered in initData() and removed in onDestroy(), updates a single cover and
 * the stats when the detail screen reports a newly studied book.
 */
package com.alvevel.yueduying.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.server.ServerApi;
import com.alvevel.yueduying.ui.book.adapter.BookCoverItem;
import com.alvevel.yueduying.ui.book.model.BookInfoItem;
import com.google.gson.Gson;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.soldazo.BookSoldazoInfoHolder;

/**
 * 绘本列表
 */
public class BookListActivity extends BaseLandActivity implements OnLoadMoreListener {
    private static final String ARG_LEVEL = "ARG_LEVEL";
    private BaseBackTitle2View backTitle;
    private TextView tvName;
    private ImageView ivHead;
    private TextView tvDayNum;
    private TextView tvBookNum;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<RecyclerDataAdapter> adapter;
    /**
     * 21 on pads and 20 on phones, so a page fills whole columns of the 3-row or 2-row grid.
     */
    private int limit;
    /**
     * Next page cursor as returned by the server; starts at 0, which makes the first response
     * replace the list.
     */
    private int offset;
    /**
     * False until the first response arrives, so a load-more before then only finishes and toasts.
     */
    private boolean hasMore;
    private TextView tvDayNumUnt;
    private TextView tvBookNumUnit;
    private String level;
    private SmartRefreshHorizontal horiRefreshView;

    /**
     * Each count is split into a formatted number and a unit from DateUtils, then the unit gets a
     * day or book suffix.
     */
    private void initReadInfo(int read_day_num, int read_book_num) {
        tvDayNum.setText(DateUtils.INSTANCE.getNumFormat(read_day_num));
        tvDayNumUnt.setText(DateUtils.INSTANCE.getNumUnit(read_day_num) + "天");
        tvBookNum.setText(DateUtils.INSTANCE.getNumFormat(read_book_num));
        tvBookNumUnit.setText(DateUtils.INSTANCE.getNumUnit(read_book_num) + "本");
    }

    private void initUserInfo() {
        GlideImageHelper.loadRoundHeadPic(mCurActivity, AccountImpl.instance().getAvatarUrl(), ivHead);
        tvName.setText(AccountImpl.instance().getNickName());
    }

    public static void open(Activity activity, String level) {
        Intent intent = new Intent(activity, BookListActivity.class);
        intent.putExtra(ARG_LEVEL, level);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_book_list_pad : R.layout.activity_book_list;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Read here because initViews(), which sends the first request, runs after getViews().
        level = getIntent().getStringExtra(ARG_LEVEL);
        backTitle = findViewById(R.id.backTitle);
        tvName = findViewById(R.id.tvName);
        ivHead = findViewById(R.id.ivHead);
        tvDayNum = findViewById(R.id.tvDayNum);
        tvBookNum = findViewById(R.id.tvBookNum);
        recyclerView = findViewById(R.id.recyclerView);
        tvDayNumUnt = findViewById(R.id.tvDayNumUnt);
        tvBookNumUnit = findViewById(R.id.tvBookNumUnit);
        horiRefreshView = findViewById(R.id.hori_refresh_view);
    }

    @Override
    protected boolean initData() {
        // Registration requires the @Subscribe method below; it is balanced by unregister in
        // onDestroy().
        EventBus.getDefault().register(this);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new BaseRecyclerAdapter<>();
        limit = isPad() ? 21 : 20;
        // In a horizontal grid the span count is the number of rows. Example: a pad page of 21
        // items fills 3 rows by 7 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, isPad() ? 3 : 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Only swipe-to-end loading is used; pull-to-refresh is off, so the list is reset only by
        // a response at offset 0.
        horiRefreshView.setEnableLoadMore(true);
        horiRefreshView.setEnableRefresh(false);
        horiRefreshView.setOnLoadMoreListener(this);
        backTitle.setTitle("拓展阅读馆");
        initUserInfo();
        // Dismissed in the post() callback on both success and failure.
        XCProgressHUD.showProgressHUB(this);
        post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without more data the loader must still be finished, or its indicator stays visible.
        if (!hasMore) {
            horiRefreshView.finishLoadMore();
            ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
        } else {
            post();
        }
    }

    private void post() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("soldazo_level", level);
            jsonObject.put("offset", offset);
            jsonObject.put("limit", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.post(this, "/base/soldazo/picturebook/book/list", jsonObject, new HttpTask.TaskListener() {
            @Override
            public void onTaskFinish(HttpTask httpTask) {
                HttpEngine.Result result = httpTask.m_result;
                if (result._succ) {
                    JSONObject ent = result._data.optJSONObject("ent");
                    JSONArray items = ent.optJSONArray("items");
                    int len = items != null ? items.length() : 0;
                    List<RecyclerDataAdapter> list = new ArrayList<>();
                    Gson gson = new Gson();
                    // The stats come from the last item parsed; an empty page leaves them
                    // unchanged.
                    BookInfoItem bookInfoItem = null;
                    for (int i = 0; i < len; i++) {
                        JSONObject itemJson = items.optJSONObject(i);
                        bookInfoItem = gson.fromJson(itemJson.toString(), BookInfoItem.class);
                        BookCoverItem item = new BookCoverItem(mCurActivity, bookInfoItem);
                        list.add(item);
                    }
                    if (bookInfoItem != null && bookInfoItem.getSoldazo_info() != null) {
                        initReadInfo(bookInfoItem.getSoldazo_info().getRead_day_num(), bookInfoItem.getSoldazo_info().getRead_book_num());
                    }
                    if (offset == 0) {
                        adapter.setDataList(list, true);
                    } else {
                        adapter.addItems(list);
                    }
                    // The next offset comes from the response, not from offset plus page size. If
                    // the field is missing it becomes 0, and the next load replaces the list.
                    offset = ent.optInt("offset");
                    hasMore = ent.optBoolean("more");
                    horiRefreshView.finishLoadMore();
                } else {
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                    horiRefreshView.finishLoadMore();
                }
                // Dismissed on success and failure; on failure offset stays, so the same page is
                // asked for again.
                XCProgressHUD.dismiss(mCurActivity);
            }
        });
    }


    /**
     * Runs on the main thread because it touches the adapter and views. Example: an event for book
     * 42 updates the first cover with id 42, refreshes only that position, then updates the stats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BookSoldazoInfoHolder bookSoldazoInfoHolder) {
        try {
            int len = adapter.getDatas().size();
            for (int i = 0; i < len; i++) {
                RecyclerDataAdapter holderItem = adapter.getDatas().get(i);
                // Every item must be a BookCoverItem; a failed cast is caught below and leaves the
                // rest of the list and the stats unchanged.
                BookCoverItem bookCoverItem = (BookCoverItem) holderItem;
                if (bookSoldazoInfoHolder.getBookId() == bookCoverItem.getBookId()) {
                    bookCoverItem.updateStudyState(bookSoldazoInfoHolder.getSoldazoInfo());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            // The stats update even when no cover matched the book id.
            initReadInfo(bookSoldazoInfoHolder.getSoldazoInfo().getRead_day_num(), bookSoldazoInfoHolder.getSoldazoInfo().getRead_book_num());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
