/*
 * Shows a reading record: an optional statistics header followed by book-shelf items in a
 * horizontally scrolling grid, loaded page by page from CampServer. initViews builds the grid and
 * calls postData, which zips the statistics request with the first shelf request and fills the
 * adapter once both answer. Later pages come from onLoadMore, which reuses the shelf request. The
 * offset and hasMore fields are shared by both paths, and every successful shelf response
 * overwrites them, so each request asks for the page after the last one received.
 */
package com.alvevel.yueduying.ui.record;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.LectureItemsPage;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.yueduying.ui.record.adapter.ReadingRecordHeadAdapter;
import com.alvevel.yueduying.ui.record.adapter.ReadingRecordBookItemAdapter;
import com.palfish.reading.camp.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obvalia.utils.toast.ToastUtil;

import cn.cydevex.ui.widget.XCProgressHUD;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReadingRecordActivity extends BaseLandActivity implements OnLoadMoreListener {
    private ImageView ivBackView;
    private SmartRefreshHorizontal horiRefreshView;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Offset sent with the next shelf request; it starts at 0 and is replaced only by a successful
     * response, so after a failure the same page is requested again.
     */
    private int offset;
    /**
     * False until a shelf response says otherwise, so a load-more gesture before the first page
     * arrives only shows the no-data toast.
     */
    private boolean hasMore;
    /**
     * Set inside the zip function of postData and read by the span lookup, which null-checks it
     * because layout can run before the data arrives.
     */
    private GetUserStatisticsResponse userStatisticsResponse;

    /**
     * Builds a cold Observable: nothing is sent until subscription, and each subscription sends a
     * new request with the offset current at that moment. A failure emits an empty
     * LectureItemsPage instead of an error, so the zip in postData still fires and callers get a
     * page whose items they null-check.
     */
    private Observable getBookShelfDataOb() {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                CampServer.INSTANCE.getBookShelfData(offset, new HttpCallback.SimpleHttpCallback<LectureItemsPage>() {
                    @Override
                    public void onFailure(Integer code, String msg, Throwable throwable) {
                        super.onFailure(code, msg, throwable);
                        emitter.onNext(new LectureItemsPage());
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(LectureItemsPage bookShelfDataResponse) {
                        super.onResponse(bookShelfDataResponse);
                        // Paging state is advanced here, before emitting, so it is already current
                        // when the subscriber runs.
                        offset = bookShelfDataResponse.getOffset();
                        hasMore = bookShelfDataResponse.getMore();
                        emitter.onNext(bookShelfDataResponse);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Same pattern as the shelf request: a failure becomes an empty response, so this side never
     * ends the zipped load with an error.
     */
    private Observable getUserStatisticsResponseOb() {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                CampServer.INSTANCE.getUserStatistics(new HttpCallback.SimpleHttpCallback<GetUserStatisticsResponse>() {
                    @Override
                    public void onFailure(Integer code, String msg, Throwable throwable) {
                        super.onFailure(code, msg, throwable);
                        emitter.onNext(new GetUserStatisticsResponse());
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(GetUserStatisticsResponse getUserStatisticsResponse) {
                        super.onResponse(getUserStatisticsResponse);
                        emitter.onNext(getUserStatisticsResponse);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, ReadingRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return isPad() ? R.layout.activity_reading_record_pad : R.layout.activity_reading_record;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ivBackView = findViewById(R.id.ivBack);
        ivBackView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void clickView(View v) {
                finish();
            }
        });
        horiRefreshView = findViewById(R.id.hori_refresh_view);
        recyclerView = findViewById(R.id.recycler_view);
        // Only load-more is enabled; with pull-to-refresh off, the first page is fetched once, by
        // postData.
        horiRefreshView.setEnableLoadMore(true);
        horiRefreshView.setEnableRefresh(false);
        horiRefreshView.setOnLoadMoreListener(this);

    }

    /**
     * Shows the progress HUD, waits for both requests, then replaces the adapter contents. The
     * requests are subscribed on the io scheduler and the result is delivered on the main thread,
     * where the adapter may be touched.
     */
    private void postData() {
        XCProgressHUD.showProgressHUB(this);
        Observable.zip(getUserStatisticsResponseOb(), getBookShelfDataOb(), new BiFunction() {
            @Override
            public Object apply(Object userStatistics, Object bookShelfPage) throws Exception {
                // Kept in a field rather than returned because the span lookup needs it later;
                // only the shelf page travels downstream.
                userStatisticsResponse = (GetUserStatisticsResponse) userStatistics;
                return (LectureItemsPage) bookShelfPage;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LectureItemsPage>() {
                    @Override
                    public void accept(LectureItemsPage bookShelfDataResponse) throws Exception {
                        Activity activity = ReadingRecordActivity.this;
                        List<RecyclerDataAdapter> items = new ArrayList<RecyclerDataAdapter>();
                        // The span lookup tests this same condition, so the two must stay in step
                        // or position 0 would get the wrong span.
                        if (!TextUtils.isEmpty(userStatisticsResponse.achievement)) {
                            items.add(new ReadingRecordHeadAdapter(userStatisticsResponse));
                        }
                        int size = bookShelfDataResponse.getItems() != null ? bookShelfDataResponse.getItems().size() : 0;
                        for (int i = 0; i < size; i++) {
                            items.add(new ReadingRecordBookItemAdapter(ReadingRecordActivity.this, bookShelfDataResponse.getItems().get(i)));
                        }
                        // The whole list is replaced here; later pages are appended in onLoadMore
                        // instead.
                        recyclerAdapter.setDataList(items, true);
                        XCProgressHUD.dismiss(activity);
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerAdapter = new BaseRecyclerAdapter();
        // With horizontal orientation the spans are rows: a phone shows 2 books per column, a pad
        // 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), isPad() ? 4 : 2, GridLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // When the header is present, position 0 takes up a full column so the header fills
                // the height; this is tied to the span count above.
                if (position == 0 && userStatisticsResponse != null
                        && !TextUtils.isEmpty(userStatisticsResponse.achievement)) {
                    return isPad() ? 4 : 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // The first load starts only after the adapter exists, since the result callback writes
        // into it.
        postData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no more pages the spinner stops at once; otherwise it keeps running until the
        // response callback calls finishLoadMore.
        if (!hasMore) {
            horiRefreshView.finishLoadMore();
            ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
            return;
        }
        getBookShelfDataOb().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LectureItemsPage>() {
                    @Override
                    public void accept(LectureItemsPage bookShelfDataResponse) throws Exception {
                        List<RecyclerDataAdapter> items = new ArrayList<RecyclerDataAdapter>();
                        int size = bookShelfDataResponse.getItems() != null ? bookShelfDataResponse.getItems().size() : 0;
                        horiRefreshView.finishLoadMore();
                        if (size <= 0) {
                            ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
                            return;
                        }
                        // Counted before the append: with 9 items shown before, positions 7 and 8,
                        // the last two old items, are re-bound below.
                        int adapterCount = recyclerAdapter.getItemCount();
                        for (int i = 0; i < size; i++) {
                            items.add(new ReadingRecordBookItemAdapter(ReadingRecordActivity.this, bookShelfDataResponse.getItems().get(i)));
                        }
                        recyclerAdapter.addItems(items);
                        // Posted to the view's queue so the refresh runs after the current pass;
                        // any exception it throws is printed, not propagated.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    recyclerAdapter.notifyItemRangeChanged(adapterCount - 2, 2);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }
}
