/*
 * Shows the reading shows posted for a single lecture, under a header with the lecture's cover,
 * name and course name, and loads further pages as the user pulls to load more. initViews reads
 * the lecture extra, sets up the list and progress HUD, requests the first page, fills the header
 * and wires the publish button. The lecture must be read before postData and initLecture use it.
 * postData and onLoadMore share offset and hasMore: at offset 0 a response replaces the list, a
 * later response appends, and every response stores the next offset and more flag. The course name
 * comes from a separate course-detail request that runs alongside the page request.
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
import com.alvevel.base.service.model.CourseDetail;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.service.model.ReadingShowList;
import com.alvevel.base.utils.GlideImageHelper;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.MarqueeTextView;
import com.alvevel.base.widget.RoundLottieView;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.ui.publish.adapter.PublishCheckinItem;
import com.palfish.reading.camp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishRecordLectureActivity extends BaseLandActivity implements OnLoadMoreListener {
	/**
	 * Extra key shared by open and initViews for the serialized lecture.
	 */
	private static final String ARG_LECTURE = "ARG_LECTURE";

	private BaseBackTitle2View backTitle;
	private RecyclerView recyclerView;
	private SmartRefreshLayout refreshView;
	private BaseRecyclerAdapter recyclerAdapter;
	private TextView tvPublish;
	private RoundLottieView ivCover;
	private MarqueeTextView tvLectureName;
	private MarqueeTextView tvCourseName;

	private MainBookList.Lecture lecture;
	/**
	 * Offset sent with the next page request; 0 marks the first page, and each response overwrites
	 * it with the server's value.
	 */
	private int offset;
	/**
	 * More flag from the last response; false before any response, so an early load-more gesture
	 * only finishes and shows a toast.
	 */
	private boolean hasMore;

	/**
	 * A single listener that dispatches by view identity, so other views could share it; only the
	 * publish button is attached here.
	 */
	private void initClick() {
		ViewClickListener brClick = new ViewClickListener() {
			@Override
			protected void clickView(View view) {
				if (view == tvPublish) {
					PublishReadingShowActivity.open(mCurActivity, lecture);
				}
			}
		};

		tvPublish.setOnClickListener(brClick);
	}

	/**
	 * Name and cover come straight from the lecture. The course name needs a course-detail request
	 * for the lecture's course ID and type, with 1 passed as the third argument.
	 */
	private void initLecture() {
		tvLectureName.setTextExt(lecture.getName());
		GlideImageHelper.loadImg(ivCover.getContext(), lecture.getFrontPicture().getUrl(), ivCover);
		CampServer.INSTANCE.getCourseDetail(lecture.getCourseID(), lecture.getCourseType(), 1, new HttpCallback<CourseDetail>() {
			@Override
			public void onFailure(Integer errorCode, String msg, Throwable httpArg) {

			}

			@Override
			public void onResponse(CourseDetail data) {
				// An exception from the chained getters on the response is caught, so for example
				// a missing user course leaves the course name unset instead of crashing.
				try {
					tvCourseName.setTextExt(data.getUserCourse().getCourse().getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Unlike PublishRecordActivity.open, this starts the screen without checking the lecture's
	 * reading-history flag.
	 */
	public static void open(Activity activity, MainBookList.Lecture lecture) {
		Intent intent = new Intent(activity, PublishRecordLectureActivity.class);
		intent.putExtra(ARG_LECTURE, lecture);
		activity.startActivity(intent);
	}




	/**
	 * Requests one page of reading shows by lecture ID at the current offset. On failure load-more
	 * is finished as unsuccessful and offset is left unchanged, so the next pull asks for that
	 * page again.
	 */
	private void postData() {
		CampServer.INSTANCE.getReadingShowList(lecture.getId(), this.offset, new HttpCallback.SimpleHttpCallback<ReadingShowList>() {
			@Override
			public void onFailure(Integer errorCode, String msg, Throwable httpArg) {
				super.onFailure(errorCode, msg, httpArg);
				refreshView.finishLoadMore(false);
				XCProgressHUD.dismiss(PublishRecordLectureActivity.this);
			}

			@Override
			public void onResponse(ReadingShowList data) {
				super.onResponse(data);
				PublishRecordLectureActivity curActivity = PublishRecordLectureActivity.this;
				List<RecyclerDataAdapter> items = new ArrayList<>();
				int count;
				if (data.getItems() != null) {
					count = data.getItems().size();
				}else {
					count = 0;
				}
				// An empty page shows a toast but still updates offset and hasMore below.
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						ReadingShowList.Item item = data.getItems().get(i);
						items.add(new PublishCheckinItem(PublishRecordLectureActivity.this, item));
					}
					// Offset 0 means this is the first page, so it replaces any adapter data
					// instead of appending; no user header item is inserted here, unlike the
					// history screen.
					if (offset == 0) {
						recyclerAdapter.setDataList(items, true);
					} else {
						recyclerAdapter.addItems(items);
					}
				} else {
					ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
				}
				refreshView.finishLoadMore();
				offset = data.getOffset();
				hasMore = data.getMore();
				XCProgressHUD.dismiss(curActivity);

			}
		});
	}

	@Override
	protected int getLayoutResId() {
		if (isPad()) {
			return R.layout.activity_publish_record_lecture_pad;
		}
		return R.layout.activity_publish_record_lecture;
	}

	@Override
	protected void getViews() {
		super.getViews();

		backTitle = findViewById(R.id.backTitle);
		recyclerView = findViewById(R.id.recycler_view);
		tvPublish = findViewById(R.id.tvPublish);
		refreshView = findViewById(R.id.refresh_view);
		ivCover = findViewById(R.id.ivCover);
		tvLectureName = findViewById(R.id.tvLectureName);
		tvCourseName = findViewById(R.id.tvCourseName);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Must run before postData and initLecture, because both dereference lecture.
		lecture = (MainBookList.Lecture) getIntent().getSerializableExtra(ARG_LECTURE);
		backTitle.hideTitle();

		refreshView.setEnableRefresh(false);
		refreshView.setEnableLoadMore(true);
		refreshView.setOnLoadMoreListener(this);

		recyclerAdapter = new BaseRecyclerAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(recyclerAdapter);

		// Dismissed by whichever callback of the first postData runs.
		XCProgressHUD.showProgressHUB(this);
		postData();

		initLecture();
		initClick();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// With no more pages the gesture ends immediately and a no-data toast replaces the
		// request.
		if (!hasMore) {
			refreshView.finishLoadMore();
			ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
			return;
		}
		postData();
	}
}
