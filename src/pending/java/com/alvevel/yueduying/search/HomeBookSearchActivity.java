/*
 * Book search screen that shows the shelf while the input is empty and search results once text is
 * typed. Text changes go through a debounced subject to the view model, which publishes pages,
 * load-more completion, a no-more signal and list visibility as LiveData. The observers registered
 * in registerListeners turn those into rows in a two-row horizontal grid, footer state and toasts.
 * Horizontal pull only loads more, never refreshes, and the camera entry asks for camera
 * permission before opening cover search. initViews uses the view model created in initData and
 * the views found in getViews, so those must run first.
 */
package com.alvevel.yueduying.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.app.BaseActivity;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.search.adapter.LectureItemAdapter;
import com.alvevel.yueduying.search.viewmodel.BookSearchViewModel;
import com.alvevel.yueduying.ui.BookCoverSearchActivity;
import com.palfish.reading.camp.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obvalia.utils.permission.PermissionHelper;
import com.obvalia.utils.toast.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class HomeBookSearchActivity extends BaseLandActivity implements View.OnClickListener, OnLoadMoreListener {

    private BaseBackTitle2View ivBack;
    private EditText etInput;
    private ImageView ivSearch;
    private TextView tvCameraSearch;
    private RecyclerView recyclerView;
    private SmartRefreshHorizontal horiRefreshView;

    private BaseRecyclerAdapter recyclerAdapter;

    private BookSearchViewModel viewModel;

    /**
     * Carries non-empty input text into the debounce chain built in initEtSearch.
     */
    private PublishSubject etSubject;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, HomeBookSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // isPad comes from the base class and picks the pad or phone layout; both need the ids
        // looked up in getViews.
        return isPad() ? R.layout.activity_book_search_pad : R.layout.activity_book_search;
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

        // Only load-more is enabled; results are replaced by new searches, not by pulling.
        horiRefreshView.setEnableLoadMore(true);
        horiRefreshView.setEnableRefresh(false);
        horiRefreshView.setOnLoadMoreListener(this);
    }

    @Override
    protected boolean initData() {
        viewModel = new ViewModelProvider(this).get(BookSearchViewModel.class);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerAdapter = new BaseRecyclerAdapter();
        // Two rows that scroll sideways; new pages extend the grid to the right.
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(),
                2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        initEtSearch();

        // The shelf is shown first, matching the empty input.
        viewModel.loadShelf();
    }

    private void initEtSearch() {
        etSubject = PublishSubject.create();
        // Only the last text after 300 ms without changes is searched: typing c, ca and cat within
        // that time searches cat once. debounce emits on RxJava's computation scheduler, so
        // observeOn moves the callback to the main thread before it reads etInput and calls the
        // view model.
        etSubject.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (TextUtils.isEmpty(etInput.getText())) {
                            return;
                        }
                        viewModel.loadSearch(s);
                    }
                });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String s = editable.toString();
                // Clearing the input loads the shelf at once, skipping the debounce. A search
                // already waiting in the debounce is dropped if the input is still empty when
                // it fires.
                if (TextUtils.isEmpty(s)) {
                    viewModel.loadShelf();
                } else {
                    etSubject.onNext(s);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == tvCameraSearch) {
            openBookCoverSearch();
        }
    }

    private void openBookCoverSearch() {
        // The cover search screen opens only if the camera permission is granted; a refusal leaves
        // this screen as it is.
        PermissionHelper.instance().requestCameraPermission(this, new PermissionHelper.PermissionGrantCallback() {
            @Override
            public void permissionRequestResult(boolean allow) {
                if (allow) {
                    startActivity(new Intent(HomeBookSearchActivity.this, BookCoverSearchActivity.class));
                }
            }
        });
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        viewModel.getPageResultLiveData().observe(this, new Observer<BookSearchViewModel.QueryListCallback>() {
            @Override
            public void onChanged(BookSearchViewModel.QueryListCallback listContext) {
                if (listContext != null) {
                    final List<RecyclerDataAdapter> list = new ArrayList<>();
                    final List<MainBookList.UserLectures> userLectures = listContext.getItems();
                    // A null item list counts as zero items, which still replaces the rows with an
                    // empty list when getReplace is true.
                    final int count = userLectures != null ? userLectures.size() : 0;
                    for (int i = 0; i < count; i++) {
                        list.add(new LectureItemAdapter(BaseActivity.getFrontActivity(), userLectures.get(i)));
                    }

                    // getReplace true puts in a first page, replacing every row; false appends the
                    // page after existing rows.
                    if (listContext.getReplace()) {
                        recyclerAdapter.setDataList(list, true);
                    } else {
                        recyclerAdapter.addItems(list);
                    }

                    // The no-data toast shows for any empty page, whether it replaced or extended
                    // the list.
                    if (count <= 0) {
                        ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
                    }
                }
            }
        });

        viewModel.getFinishLoadMoreLiveData().observe(this, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                horiRefreshView.finishLoadMore();
            }
        });

        viewModel.getToastNoMoreLiveData().observe(this, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                // Also ends the footer, so reaching the end does not leave it spinning.
                horiRefreshView.finishLoadMore();
                ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
            }
        });

        viewModel.getRefreshVisibleLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // Null or false gives INVISIBLE, which hides the list but keeps its space in the
                // layout.
                horiRefreshView.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The footer keeps spinning until the view model emits on the finish-load-more or no-more
        // LiveData.
        viewModel.loadMore();
    }
}
