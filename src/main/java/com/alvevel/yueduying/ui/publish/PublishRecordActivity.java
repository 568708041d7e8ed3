/*
 * Shows the current user's reading-show history as a vertical list that grows page by page when
 * the user pulls to load more. open chooses between this screen and PublishRecordLectureActivity
 * based on the lecture's reading-history flag. initViews sets up the list, shows a progress HUD
 * and requests the first page, and onLoadMore requests each later page while hasMore is true. The
 * postData callbacks share offset and hasMore with onLoadMore: a response replaces the list when
 * offset is 0 and appends to it otherwise, then stores the server's next offset and more flag.
 */
package com.alvevel.yueduying.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.base.service.CampServer;
import cn.cydevex.ui.widget.XCProgressHUD;
import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.ui.publish.adapter.PublishCheckinItemCompact;
import com.alvevel.yueduying.ui.publish.adapter.PublishUserItem;
import com.palfish.reading.camp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading show history with paged loading.
 */
public class PublishRecordActivity extends BaseLandActivity implements OnLoadMoreListener {
	/**
	 * Intent extra key under which open stores the serialized lecture and initViews reads it back.
	 */
	private static final String ARG_LECTURE = "ARG_LECTURE";

	private BaseBackTitle2View backTitle;
	private RecyclerView recyclerView;
	private SmartRefreshLayout refreshView;
	private BaseRecyclerAdapter recyclerAdapter;
	private TextView tvPublish;

	private MainBookList.Lecture lecture;
	/**
	 * Offset sent with the next request. It starts at 0 so the first response replaces the adapter
	 * data, and each response then overwrites it.
	 */
	private int offset;
	/**
	 * More flag from the last response. It is false until the first response arrives, so a
	 * load-more gesture before then only finishes and shows a toast.
	 */
	private boolean hasMore;

	private void initView() {
		refreshView = findViewById(R.id.refresh_view);
	}

	/**
	 * A lecture flagged as reading history opens this screen with the lecture as an extra; any
	 * other lecture goes to the lecture-specific record screen.
	 */
	public static void open(Activity activity, MainBookList.Lecture lecture) {
		if (lecture.isReadingHistory()) {
			Intent intent = new Intent(activity, PublishRecordActivity.class);
			intent.putExtra(ARG_LECTURE, lecture);
			activity.startActivity(intent);
		} else {
			PublishRecordLectureActivity.open(activity, lecture);
		}
	}

	/**
	 * Requests one page at the current offset. On failure the load-more indicator is finished as
	 * unsuccessful and the HUD dismissed, while offset stays unchanged so the next pull asks for
	 * the same page again.
	 */
	private void postData() {
		CampServer.INSTANCE.getReadingShowHistory(this.offset,  new HttpCallback.SimpleHttpCallback<ReadingShowList>() {
			@Override
			public void onFailure(Integer errorCode, String msg, Throwable httpArg) {
				super.onFailure(errorCode, msg, httpArg);
				refreshView.finishLoadMore(false);
				XCProgressHUD.dismiss(PublishRecordActivity.this);
			}

			@Override
			public void onResponse(ReadingShowList data) {
				super.onResponse(data);
				PublishRecordActivity curActivity = PublishRecordActivity.this;
				List<RecyclerDataAdapter> items = new ArrayList<>();
				int count;
				// A null item list is treated as an empty page.
				if (data.getItems() != null) {
					count = data.getItems().size();
				}else {
					count = 0;
				}
				if (count > 0) {
					// Declared outside the loop so that once the loop ends it holds the last
					// entry, which the header below uses; count > 0 ensures it is set.
					ReadingShowList.Item item = null;
					for (int i = 0; i < count; i++) {
						item = data.getItems().get(i);
						items.add(new PublishCheckinItemCompact(PublishRecordActivity.this, item));
					}
					if (offset == 0) {
						// first page starts with the user header built from the last item
						items.add(0, new PublishUserItem(item.getCheckin().getUser()));
						recyclerAdapter.setDataList(items, true);
					} else {
						recyclerAdapter.addItems(items);
					}
				} else {
					ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
				}
				refreshView.finishLoadMore();
				// Offset and the more flag are updated even for an empty page, so an empty
				// response with more false stops further requests.
				offset = data.getOffset();
				hasMore = data.getMore();
				XCProgressHUD.dismiss(curActivity);
			}
		});
	}

	@Override
	protected int getLayoutResId() {
		if (isPad()) {
			return R.layout.activity_publish_record_pad;
		}
		return R.layout.activity_publish_record;
	}

	@Override
	protected void getViews() {
		super.getViews();

		backTitle = findViewById(R.id.backTitle);
		recyclerView = findViewById(R.id.recycler_view);
		tvPublish = findViewById(R.id.tvPublish);
		refreshView = findViewById(R.id.refresh_view);
	}

	@Override
	protected void initViews() {
		super.initViews();
		lecture = (MainBookList.Lecture) getIntent().getSerializableExtra(ARG_LECTURE);
		backTitle.hideTitle();

		// Pull-to-refresh is off, so only load-more at the bottom drives paging.
		refreshView.setEnableRefresh(false);
		refreshView.setEnableLoadMore(true);
		refreshView.setOnLoadMoreListener(this);

		recyclerAdapter = new BaseRecyclerAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(recyclerAdapter);

		// This HUD is dismissed by whichever callback of the first postData runs.
		XCProgressHUD.showProgressHUB(this);
		postData();

		tvPublish.setOnClickListener(new ViewClickListener() {
			@Override
			protected void clickView(View view) {
				PublishReadingShowActivity.open(mCurActivity, lecture);
			}
		});
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// With no more pages the gesture ends at once and a no-data toast is shown instead of a
		// request.
		if (!hasMore) {
			refreshView.finishLoadMore();
			ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
			return;
		}
		postData();
	}
}
