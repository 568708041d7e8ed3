/*
 * Shows a paged list of learning records for a date range inside a SmartRefreshLayout, fetching
 * pages from the server and feeding them to a BaseRecyclerAdapter. setScene picks the item type
 * and grid or list layout, setDaysRange stores the range, and postRefresh or a pull gesture starts
 * from offset zero, while load-more gestures request the next page at the offset the server
 * returned. The first page is set with setDataList, reported to the listener and decides between
 * the list and a no-data image; later pages are appended.
 */
package com.alvevel.yueduying.ui.record.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.base.utils.TimeUtils;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.server.ServerHelper;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.record.adapter.LearnedLectureInfoAdapter;
import com.alvevel.yueduying.ui.record.adapter.MrdInfoAdapter;
import com.alvevel.yueduying.ui.record.model.LearnLectureInfo;
import com.alvevel.yueduying.ui.record.model.PracticeBookInfo;
import com.alvevel.yueduying.ui.record.model.RecordLearnInfo;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvalia.network.HttpTask;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordDataRefreshView extends RelativeLayout implements OnLoadMoreListener, OnRefreshListener {
    private SmartRefreshLayout refreshView;
    private RecyclerView recyclerView;
    private ImageView ivNoData;
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Scene type sent to the server; the value course selects lecture items in a four-column grid,
     * anything else selects practice-book items in a linear list.
     */
    private String scene;
    private boolean isLoadMore; //是否加载更多
    private int startDate; //开始时间
    private int endDate; //结束时间
    /**
     * Zero makes the next response count as a first page; after a page reporting more data it
     * holds the server's returned offset.
     */
    private int offset = 0; //已获取数据数量
    private boolean hasMore; //是否还有更多
    /**
     * Set just before a request and cleared when it finishes, so a load-more gesture cannot start
     * a second overlapping request.
     */
    private boolean isLoadingData;

    private ILearnInfoListener listener;
    public RecordDataRefreshView(Context context) {
        super(context);
        initLayout();
    }

    public RecordDataRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public RecordDataRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }


    /**
     * Refresh and load-more gestures are routed to this view's own listener methods; the layout
     * manager is left to setScene, so it must be called before items can appear.
     */
    private void initLayout(){

        boolean ispad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.record_data_refresh_view, this);
        refreshView = findViewById(R.id.refresh_view);
        recyclerView = findViewById(R.id.recycler_view);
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
        if(TextUtils.equals("course",scene)){
            GridLayoutManager manager = new GridLayoutManager(getContext(), 4,1,false);
            recyclerView.setLayoutManager(manager);
        }else{
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
        }
    }

    /**
     * For weeks, a start date whose getDayInWeek result is -1 or 2 is kept and any other is moved
     * to getFirstDayInWeek's result; an end date giving -1 or 1 is kept and any other is moved to
     * getEndDayInWeek's result. A helper returning -1 leaves the original date. Without isWeek
     * both dates are stored unchanged.
     */
    public void setDaysRange(int startDate, int endDate, boolean isWeek){

        if(isWeek){
            int dayInWeek = TimeUtils.INSTANCE.getDayInWeek(startDate);
            if (dayInWeek == -1 || dayInWeek == 2){
                this.startDate = startDate;
            }else {
                int firstDayInWeek = TimeUtils.INSTANCE.getFirstDayInWeek(startDate);
                this.startDate = firstDayInWeek != -1 ? firstDayInWeek : startDate;
            }
            int dayInWeek1 = TimeUtils.INSTANCE.getDayInWeek(endDate);
            if (dayInWeek1 == -1 || dayInWeek1 == 1){
                this.endDate = endDate;
            }else {
                int endDayInWeek = TimeUtils.INSTANCE.getEndDayInWeek(endDate);
                this.endDate = endDayInWeek != -1 ? endDayInWeek : endDate ;
            }
        }else{
            this.startDate = startDate;
            this.endDate = endDate;
        }

    }


    /**
     * Resets paging and re-enables load-more, which an earlier last page may have switched off,
     * before sending the first-page request.
     */
    public void postRefresh(){
        refreshView.setEnableLoadMore(true);
        refreshView.autoRefresh();
        this.offset = 0;
        hasMore = true;
        post();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Log.i("zl","===onLoadMore=");

        // Requests the next page at the stored offset unless a request is still loading.
        if(hasMore && !isLoadingData){
            post();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Log.i("zl","===onRefresh=");
        postRefresh();
    }

    /**
     * Sends the range, scene, offset and a page size of 40 to the learn_info endpoint. The
     * callback tells a first page from a later one by offset, and it advances offset only on
     * success, so a failed load-more is retried from the same position.
     */
    private void post(){
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(startDate);
            jsonArray.put(endDate);
            json.put("days_range", jsonArray);
            json.put("scene_type", scene);
            json.put("offset", offset);
            json.put("limit", 40);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isLoadingData = true;
        ServerHelper.post(this, "/base/soldazo/readrecord/learn_info",json, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {
                isLoadingData = false;
                if(task.m_result._succ){
                    // The payload sits under ent and is mapped with Gson onto RecordLearnInfo.
                    JSONObject entJson = task.m_result._data.optJSONObject("ent");
                    if(entJson == null){
                        return;
                    }
                    Gson gson = new Gson();
                    RecordLearnInfo recordLearnInfo = gson.fromJson(entJson.toString(), RecordLearnInfo.class);
                    List list = new ArrayList();
                    // Each lecture becomes a LearnedLectureInfoAdapter item; a null lecture list
                    // yields zero items instead of failing.
                    if(TextUtils.equals("course",scene)){
                        List<LearnLectureInfo> lecture_list = recordLearnInfo.getLecture_list();
                        int courseSize = lecture_list != null ? lecture_list.size() : 0;
                        List<LearnLectureInfo> extra_info = recordLearnInfo.getLecture_list();
                        for(int i =0; i < courseSize ; i ++){
                            LearnLectureInfo extraInfo = extra_info != null && extra_info.size() > i ? extra_info.get(i) : null;
                            list.add(new LearnedLectureInfoAdapter(lecture_list.get(i), extraInfo));
                        }
                    }else{
                        // Each practice book becomes an MrdInfoAdapter item, again treating a null
                        // list as empty.
                        List<PracticeBookInfo> practice_book_infos = recordLearnInfo.getPractice_book_infos();
                        int mrdSize = practice_book_infos != null ? practice_book_infos.size() : 0;
                        for(int i =0; i < mrdSize ; i ++){
                            list.add(new MrdInfoAdapter(practice_book_infos.get(i)));
                        }
                    }

                    // The listener hears only first-page results, so summary data is not reported
                    // again for appended pages.
                    if(offset == 0){
                        if(listener != null){
                            listener.onInfoUpdate(recordLearnInfo);
                        }

                        // An empty first page hides the refresh layout entirely and shows the
                        // no-data image in its place.
                        if(list.size() == 0){
                            ivNoData.setVisibility(VISIBLE);
                            refreshView.setVisibility(GONE);
                        }else{
                            ivNoData.setVisibility(GONE);
                            refreshView.setVisibility(VISIBLE);
                            recyclerAdapter.setDataList(list, true);
                        }
                        refreshView.finishRefresh();
                    }else {
                        recyclerAdapter.addItems(list);
                        refreshView.finishLoadMore();
                    }


                    // When the server reports more data, its returned offset becomes the start of
                    // the next page; otherwise load-more stays disabled until postRefresh turns it
                    // back on.
                    if(recordLearnInfo.isMore()){
                        hasMore = true;
                        offset = recordLearnInfo.getOffset();
                    }else{
                        refreshView.setEnableLoadMore(false);
                    }

                }else{
                    // Passing false ends the refresh or load-more animation as failed; the
                    // server's error text then appears as a short toast.
                    if(offset == 0){
                        refreshView.finishRefresh(false);
                    }else{
                        refreshView.finishLoadMore(false);
                    }
                    ToastUtil.showLENGTH_SHORT(task.m_result.errMsg());
                }
            }
        });
    }

    public void setListener(ILearnInfoListener listener){
        this.listener = listener;
    }
    public interface ILearnInfoListener{
        void onInfoUpdate(RecordLearnInfo recordLearnInfo);
    }
}
