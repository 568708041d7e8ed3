/*
 * Shows a paged list of learning records inside a pull-to-refresh layout, with an image in place
 * of the list when a refresh returns nothing. Pull gestures are forwarded to runnables set by the
 * owner, which is expected to fetch data and hand it back through setCoursePageResult or
 * setPracticePageResult. Both wrap each item in a row adapter and go through applyPageResult,
 * which replaces or appends rows, ends the matching spinner and turns load-more on or off.
 * setScene must be called before data shows, since it is the only place a layout manager is set.
 */
package com.alvevel.yueduying.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.record.adapter.LearnedLectureInfoAdapter;
import com.alvevel.yueduying.record.adapter.PracticeBookAdapter;
import com.alvevel.yueduying.record.model.LearnLectureInfo;
import com.alvevel.yueduying.record.model.PracticeBookInfo;
import com.alvevel.yueduying.record.model.RecordLearnInfo;
import com.palfish.reading.camp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import cn.cydevex.util.DeviceUtils;

/**
 * @Discription 记录列表 上下刷新的SmartRefreshLayout
 */
public class RecordRefreshView extends RelativeLayout implements OnLoadMoreListener,
        OnRefreshListener {

    private SmartRefreshLayout refreshView;
    private RecyclerView recyclerView;
    private ImageView ivNoData;

    /**
     * One adapter is created in initLayout and kept for the view's lifetime; pages replace or
     * extend its rows rather than swapping adapters.
     */
    private BaseRecyclerAdapter recyclerAdapter;
    private String scene;

    /**
     * Set by the owner; when null, onRefresh falls back to postRefresh and onLoadMore does
     * nothing.
     */
    private Runnable onRefreshRequested;
    private Runnable onLoadMoreRequested;

    public RecordRefreshView(Context context) {
        super(context);
        init();
    }

    public RecordRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initLayout();
    }

    private void initLayout() {
        DeviceUtils.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.record_data_refresh_view, this);

        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ivNoData = findViewById(R.id.ivNoData);

        refreshView.setEnableRefresh(true);
        refreshView.setEnableLoadMore(true);
        refreshView.setOnLoadMoreListener(this);
        refreshView.setOnRefreshListener(this);

        recyclerAdapter = new BaseRecyclerAdapter();
        recyclerView.setAdapter(recyclerAdapter);
    }

    public void setScene(String scene) {
        this.scene = scene;

        // "course" lays rows out four per line in a vertical grid; any other value, including
        // null, gives a single vertical column.
        if ("course".equals(scene)) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4,
                    RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    public void setCoursePageResult(boolean refresh, RecordLearnInfo learnInfo,
                                    List<LearnLectureInfo> listLecture,
                                    boolean hasMoreData) {
        List<RecyclerDataAdapter> list = new ArrayList<>();

        if (listLecture != null) {
            for (LearnLectureInfo li : listLecture) {
                list.add(new LearnedLectureInfoAdapter(li, li));
            }
        }

        applyPageResult(refresh, list, hasMoreData);
    }

    /**
     * With refresh true, an empty page hides the whole refresh layout and shows ivNoData without
     * clearing the adapter, while a non-empty page replaces every row. With refresh false, rows
     * are appended even when the list is empty. Example: refresh false, two items and hasMoreData
     * false appends two rows, stops the footer and disables load-more until postRefresh re-enables
     * it.
     */
    private void applyPageResult(boolean refresh, List<RecyclerDataAdapter> list, boolean hasMoreData) {
        if (refresh) {
            if (list.isEmpty()) {
                ivNoData.setVisibility(VISIBLE);
                refreshView.setVisibility(GONE);
            } else {
                ivNoData.setVisibility(GONE);
                refreshView.setVisibility(VISIBLE);
                recyclerAdapter.setDataList(list, true);
            }
            refreshView.finishRefresh();
        } else {
            recyclerAdapter.addItems(list);
            refreshView.finishLoadMore();
        }

        // Runs for both branches, so the last page of a refresh also turns off load-more.
        refreshView.setEnableLoadMore(hasMoreData);
    }

    public void setPracticePageResult(boolean refresh, RecordLearnInfo learnInfo,
                                      List<PracticeBookInfo> listBook, boolean hasMoreData) {
        List<RecyclerDataAdapter> list = new ArrayList<>();

        if (listBook != null) {
            for (PracticeBookInfo li : listBook) {
                list.add(new PracticeBookAdapter(li));
            }
        }

        applyPageResult(refresh, list, hasMoreData);
    }

    /**
     * Load-more is re-enabled first because the previous result may have switched it off;
     * autoRefresh then shows the header and fires onRefresh.
     */
    public void postRefresh() {
        refreshView.setEnableLoadMore(true);
        refreshView.autoRefresh();
    }

    public void setRefreshRequestedListener(Runnable listener) {
        onRefreshRequested = listener;
    }

    public void setLoadMoreRequestedListener(Runnable listener) {
        onLoadMoreRequested = listener;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The header keeps spinning until a page result with refresh true reaches applyPageResult,
        // which calls finishRefresh.
        if (onRefreshRequested != null) {
            onRefreshRequested.run();
        } else {
            postRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (onLoadMoreRequested != null) {
            onLoadMoreRequested.run();
        }
    }
}
