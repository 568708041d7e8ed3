/*
 * Shows a book search screen whose results fill a two-row horizontal grid that pages by load-more.
 * The screen opens on the user's shelf through initShelfData and switches to text search once the
 * input is non-empty. Typed text passes through a PublishSubject that is debounced for 300 ms
 * before postSearch runs. Two separate paging cursors are kept, shelfOffset/shelfHasMore and
 * searchOffet/searchHasMore, and postShelf records which source was requested last so onLoadMore
 * continues that one. Each response handler replaces the list when its offset is 0, appends
 * otherwise, and then stores the server-returned offset for the next page.
 */
package com.alvevel.yueduying.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.base.service.CampServer;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.LectureItemsPage;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.LectureSearchResult;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.BookCoverSearchActivity;
import com.alvevel.yueduying.ui.home.adapter.HomeSearchItemAdapter;
import com.alvevel.yueduying.R;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeBookSearchActivity extends BaseLandActivity implements View.OnClickListener, OnLoadMoreListener {

    private BaseBackTitle2View ivBack;
    private EditText etInput;
    private ImageView ivSearch;
    private TextView tvCameraSearch;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<RecyclerDataAdapter> recyclerAdapter;
    private SmartRefreshHorizontal horiRefreshView;

    /**
     * Offset sent with the next search request. The debounced subscriber resets it to 0 for a new
     * query so that the response replaces the list; after each response it holds the offset the
     * server returned.
     */
    private int searchOffet;
    private boolean searchHasMore;

    /**
     * Offset for the next shelf request. It starts at the int default 0 and is reset to 0 when the
     * input is cleared, so the first shelf response replaces the list.
     */
    private int shelfOffset;
    private boolean shelfHasMore;
    /**
     * Raw-typed subject that carries each non-empty input text; the subscriber consumes the values
     * as String.
     */
    private PublishSubject etSubject;
    /**
     * Set when a request is sent, not when its response arrives: true in initShelfData and false
     * in postSearch. onLoadMore uses it to pick the source to continue.
     */
    private boolean postShelf;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, HomeBookSearchActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        if (isPad()) {
            return R.layout.activity_book_search_pad;
        } else {
            return R.layout.activity_book_search;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();

        ivBack = (BaseBackTitle2View) findViewById(R.id.backTitle);
        etInput = (EditText) findViewById(R.id.etInput);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        tvCameraSearch = (TextView) findViewById(R.id.tvCameraSearch);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        horiRefreshView = (SmartRefreshHorizontal) findViewById(R.id.hori_refresh_view);

        ivBack.hideTitle();

        tvCameraSearch.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // Only load-more is enabled, with no pull-to-refresh. Both the shelf and search results
        // page through onLoadMore.
        horiRefreshView.setEnableLoadMore(true);
        horiRefreshView.setEnableRefresh(false);
        horiRefreshView.setOnLoadMoreListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerAdapter = new BaseRecyclerAdapter<>();
        // Two spans in horizontal orientation give two rows, and items fill column by column from
        // left to right.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // The shelf loads first and the text listener is attached afterwards. On entry the grid
        // therefore shows the shelf, starting from offset 0.
        initShelfData();
        initEtSearch();
    }

    @Override
    public void onClick(View v) {
        if (v == tvCameraSearch) {
            openBookCoverSearch();
        }
    }

    private void openBookCoverSearch() {
        // The cover search activity opens only when the camera permission is granted; a denial
        // does nothing.
        PermissionHelper.instance().requestCameraPermission(this, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean succ) {
                if( succ ) {
                    HomeBookSearchActivity.this.startActivity(new Intent(HomeBookSearchActivity.this,  BookCoverSearchActivity.class));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initEtSearch() {
        etSubject = PublishSubject.create();

        // Debounce emits only the last text of a burst of edits made less than 300 ms apart, so
        // typing "cat" quickly sends one search for "cat". Debounce emits on a background
        // scheduler, so observeOn moves the work back to the main thread before it touches views.
        // The returned Disposable is not kept, which is why CheckResult is suppressed.
        etSubject.debounce(300, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String query) throws Exception {
                        // Clearing the field bypasses the subject. If the user types "a" and then
                        // clears the field within 300 ms, the delayed "a" arrives while the input
                        // is empty, and this check drops it so the reloaded shelf is not replaced
                        // by a search.
                        if (!query.equals(etInput.getText().toString())) {
                            return;
                        }
                        searchOffet = 0;
                        postSearch(query);
                    }
                });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty text reloads the shelf from its first page immediately, without debounce;
                // any other text goes through the debounced search.
                if (TextUtils.isEmpty(text)) {
                    shelfOffset = 0;
                    initShelfData();
                } else {
                    etSubject.onNext(text);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Continues whichever source was requested last. When that source has no more pages, the
        // loading indicator must still be finished, or it keeps spinning.
        if (postShelf) {
            if (shelfHasMore) {
                initShelfData();
            } else {
                horiRefreshView.finishLoadMore();
                ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
            }
        } else {
            if (searchHasMore) {
                postSearch(etInput.getText().toString());
            } else {
                horiRefreshView.finishLoadMore();
                ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
            }
        }
    }

    private void initShelfData() {
        postShelf = true;
        CampServer campServer = CampServer.INSTANCE;
        campServer.getBookShelfData(shelfOffset, new HttpCallback.SimpleHttpCallback<LectureItemsPage>() {
            @Override
            public void onFailure(Integer httpcode, String message, Throwable throwable) {
                super.onFailure(httpcode, message, throwable);
                // Failure only stops the indicator. shelfOffset is unchanged, so the next
                // load-more requests the same page again.
                horiRefreshView.finishLoadMore();
            }

            @Override
            public void onResponse(LectureItemsPage bookShelfData) {
                super.onResponse(bookShelfData);

                // A null item list is treated as an empty page.
                List<MainBookList.UserLectures> totalBookLectures = bookShelfData.getItems();
                int size = 0;
                if (totalBookLectures != null) {
                    size = totalBookLectures.size();
                }

                List<RecyclerDataAdapter> items = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    items.add(new HomeSearchItemAdapter(BaseActivity.getFrontActivity(), totalBookLectures.get(i)));
                }
                // Offset 0 means a fresh shelf load, so any earlier search results are cleared; a
                // later page is appended.
                if (shelfOffset == 0) {
                    recyclerAdapter.setDataList(items, true);
                } else {
                    recyclerAdapter.addItems(items);
                }

                // The server's offset becomes the next request's offset. For example, a request at
                // offset 0 that answers with offset 20 and more=true makes the next load-more
                // request offset 20.
                shelfOffset = bookShelfData.getOffset();
                shelfHasMore = bookShelfData.getMore();
                horiRefreshView.finishLoadMore();

                // This check uses the offset just returned. The grid is hidden only when an empty
                // page comes back with offset 0, while an empty later page keeps the items already
                // shown.
                if (size <= 0) {
                    ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);

                    if (shelfOffset == 0) {
                        horiRefreshView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    horiRefreshView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void postSearch(String query) {
        postShelf = false;
        CampServer campServer = CampServer.INSTANCE;
        campServer.getInputSearchResult(query,
                searchOffet, new HttpCallback.SimpleHttpCallback<LectureSearchResult>() {
                    @Override
                    public void onFailure(Integer httpcode, String message, Throwable throwable) {
                        super.onFailure(httpcode, message, throwable);
                        horiRefreshView.finishLoadMore();
                    }

                    @Override
                    public void onResponse(LectureSearchResult result) {
                        super.onResponse(result);
                        // Discards responses for a query that no longer matches the input, e.g. a
                        // reply for "ca" that arrives after the text became "cat". Offsets are not
                        // updated in that case.
                        if (!query.equals(etInput.getText().toString())) {
                            return;
                        }

                        List<MainBookList.UserLectures> totalBookLectures = result.getLectures();
                        int size = 0;
                        if (totalBookLectures != null) {
                            size = totalBookLectures.size();
                        }

                        List<RecyclerDataAdapter> items = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            items.add(new HomeSearchItemAdapter(BaseActivity.getFrontActivity(), totalBookLectures.get(i)));
                        }
                        // Offset 0 is set by the debounced subscriber for a new query, so its
                        // first page replaces the list instead of adding to the previous query's
                        // results.
                        if (searchOffet == 0) {
                            recyclerAdapter.setDataList(items, true);
                        } else {
                            recyclerAdapter.addItems(items);
                        }

                        searchOffet = result.getOffset();
                        searchHasMore = result.getMore();
                        horiRefreshView.finishLoadMore();

                        // The grid is hidden only when a search returns nothing and the returned
                        // offset is 0; an empty later page only shows the toast.
                        if (size <= 0) {
                            ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);

                            if (searchOffet == 0) {
                                horiRefreshView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            horiRefreshView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
