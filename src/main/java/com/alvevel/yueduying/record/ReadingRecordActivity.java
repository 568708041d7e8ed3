/*
 * Shows a horizontally scrolling grid of reading records: an optional statistics header followed
 * by lecture cards, loaded through ReadingRecordViewModel. The language tag and category flag
 * arrive as intent extras; initData reads them and creates the view model, which initViews and
 * registerListeners both use, so initData must run first. initViews builds the grid and starts the
 * first load, and the LiveData observers turn results into adapter items. Reaching the end asks
 * for more, and a CategoryChangeEvent from EventBus clears the grid and reloads with the new tag.
 */
package com.alvevel.yueduying.record;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cn.cydevex.ui.widget.XCProgressHUD;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.base.service.model.GetUserStatisticsResponse;
import com.alvevel.base.service.model.LectureItemsPage;
import com.alvevel.base.service.model.MainBookList;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.yueduying.record.adapter.StatisticsHeadAdapter;
import com.alvevel.yueduying.record.adapter.UserLectureAdapter;
import com.alvevel.yueduying.record.viewmodel.ReadingRecordViewModel;
import com.palfish.reading.camp.R;
import com.obvalia.utils.toast.ToastUtil;

import event.CategoryChangeEvent;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingRecordActivity extends BaseLandActivity implements OnLoadMoreListener {
   /**
    * Handed to the statistics header; false unless the intent extra sets it.
    */
   private boolean showCategory = false;
   private SmartRefreshHorizontal horiRefreshView;
   private ImageView ivBackView;
   /**
    * Replaced by the intent extra in initData and again by each CategoryChangeEvent; the current
    * value is passed to every load.
    */
   private String languageTag = "全部";
   private BaseRecyclerAdapter recyclerAdapter;
   private RecyclerView recyclerView;
   private ReadingRecordViewModel viewModel;

   /**
    * Both extras use fixed keys that initData reads back, and showCategory falls back to false
    * there if the extra is absent.
    */
   public static void open(Activity activity, String languageTag, boolean showCategory) {
      Intent intent = new Intent(activity, ReadingRecordActivity.class);
      intent.putExtra("activity_extra_params_key", languageTag);
      intent.putExtra("activity_extra_other_params_key", showCategory);
      activity.startActivity(intent);
   }

   @Override
   protected int getLayoutResId() {
      int layoutId;
      if (this.isPad()) {
         layoutId = R.layout.activity_reading_record_pad;
      } else {
         layoutId = R.layout.activity_reading_record;
      }

      return layoutId;
   }

   @Override
   protected void getViews() {
      super.getViews();
      this.ivBackView = (ImageView)this.findViewById(R.id.ivBack);
      this.ivBackView.setOnClickListener(new ViewClickListener() {
         @Override
         protected void clickView(View view) {
            ReadingRecordActivity.this.finish();
         }
      });
      this.horiRefreshView = (SmartRefreshHorizontal)this.findViewById(R.id.hori_refresh_view);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
      // Only load-more is enabled; pull-to-refresh is off, so after the first load the list is
      // rebuilt only when a CategoryChangeEvent arrives.
      this.horiRefreshView.setEnableLoadMore(true);
      this.horiRefreshView.setEnableRefresh(false);
      this.horiRefreshView.setOnLoadMoreListener(this);
   }

   @Override
   protected boolean initData() {
      // Registered here and unregistered in onDestroy; without the unregister EventBus would keep
      // a reference to the finished activity.
      EventBus.getDefault().register(this);
      Intent intent = this.getIntent();
      this.showCategory = intent.getBooleanExtra("activity_extra_other_params_key", false);
      this.languageTag = intent.getStringExtra("activity_extra_params_key");
      // Scoped to this activity, so ViewModelProvider returns the same view model across
      // configuration changes.
      this.viewModel = new ViewModelProvider(this).get(ReadingRecordViewModel.class);
      return super.initData();
   }

   @Override
   protected void initViews() {
      super.initViews();
      this.recyclerAdapter = new BaseRecyclerAdapter();
      int spanCount;
      if (this.isPad()) {
         spanCount = 4;
      } else {
         spanCount = 2;
      }

      // Orientation 0 is horizontal with no reversal, so spanCount is the number of rows: 4 on
      // pads, 2 on phones.
      GridLayoutManager layoutManager = new GridLayoutManager(this.recyclerView.getContext(), spanCount, 0, false);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // the statistics header fills the whole column
            if (position == 0) {
               // The check uses the position alone, so whatever item comes first fills a whole
               // column; on a phone, the items at positions 1 and 2 then share the next column.
               return ReadingRecordActivity.this.isPad() ? 4 : 2;
            }
            return 1;
         }
      });
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setAdapter(this.recyclerAdapter);
      // The progress HUD stays up until the view model posts to the dismiss LiveData.
      XCProgressHUD.showProgressHUB(this);
      this.viewModel.loadInitial(this.languageTag);
   }

   @Override
   protected void onDestroy() {
      EventBus.getDefault().unregister(this);
      super.onDestroy();
   }

   @Override
   public void onLoadMore(RefreshLayout refreshLayout) {
      // Only the tag is passed; the page comes back through the load-more LiveData observed in
      // registerListeners.
      this.viewModel.loadMore(this.languageTag);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(CategoryChangeEvent event) {
      this.languageTag = event.getLanguageTag();
      // The adapter is null if an event arrives after registration in initData but before
      // initViews creates it; clearing removes cards of the old tag while the new load runs.
      BaseRecyclerAdapter recyclerAdapter = this.recyclerAdapter;
      if (recyclerAdapter != null) {
         recyclerAdapter.clear();
      }

      this.viewModel.loadInitial(this.languageTag);
   }

   @Override
   protected void registerListeners() {
      super.registerListeners();
      // Rebuilds the list from scratch: a header only when statistics are present, then one
      // UserLectureAdapter per lecture; a null item list gives just the header.
      this.viewModel.getInitialLoadResultLiveData().observe(this, result -> {
         ReadingRecordViewModel.InitialLoadResult initialResult = result;
         GetUserStatisticsResponse userStatistics = initialResult.getUserStatistics();
         LectureItemsPage bookList = initialResult.getBookList();
         List<RecyclerDataAdapter> items = new ArrayList<>();
         if (userStatistics != null) {
            items.add(new StatisticsHeadAdapter(userStatistics, this.languageTag, this.showCategory));
         }

         int size;
         if (bookList.getItems() != null) {
            size = bookList.getItems().size();
         } else {
            size = 0;
         }

         for(int i = 0; i < size; ++i) {
            items.add(new UserLectureAdapter(this, bookList.getItems().get(i)));
         }

         this.recyclerAdapter.setDataList(items, true);
      });
      this.viewModel.getLoadMoreResultLiveData().observe(this, result -> {
         ReadingRecordViewModel.LoadMoreResult loadMoreResult = result;
         if (loadMoreResult == null) {
            return;
         }

         // Ends the load-more spinner first, so it stops even when the page turns out empty.
         this.horiRefreshView.finishLoadMore();
         LectureItemsPage bookList = loadMoreResult.getBookList();
         ArrayList<MainBookList.UserLectures> lectures = bookList.getItems();
         int size;
         if (lectures != null) {
            size = bookList.getItems().size();
         } else {
            size = 0;
         }

         // An empty or missing page shows the no-data toast instead of appending.
         if (size <= 0) {
            ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
         } else {
            // Read before addItems, so it is the count before this page; with 11 items, positions
            // 9 and 10 are redrawn after the append.
            int itemCount = this.recyclerAdapter.getItemCount();
            List<RecyclerDataAdapter> items = new ArrayList<>();

            for(int i = 0; i < size; ++i) {
               items.add(new UserLectureAdapter(this, bookList.getItems().get(i)));
            }

            this.recyclerAdapter.addItems(items);
            // Posted to run on a later main-thread pass instead of inside this observer; any
            // exception from the notify is printed and swallowed.
            this.recyclerView.post(() -> {
               try {
                  this.recyclerAdapter.notifyItemRangeChanged(itemCount - 2, 2);
               } catch (Exception e) {
                  e.printStackTrace();
               }

            });
         }
      });
      this.viewModel.getDismissProgressLiveData().observe(this, unit -> {
         // Closes the HUD shown in initViews; the emitted value is ignored.
         XCProgressHUD.dismiss(this);
      });
      this.viewModel.getToastNoMoreLiveData().observe(this, unit -> {
         // Ends the load-more animation and shows the same no-data toast used for an empty page.
         this.horiRefreshView.finishLoadMore();
         ToastUtil.showLENGTH_SHORT(R.string.eng_no_data_content);
      });
   }
}
