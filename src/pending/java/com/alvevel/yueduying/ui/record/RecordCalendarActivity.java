/*
 * Shows a reading-record calendar: a pager of month calendars above two data pages, the "course"
 * and "practice" RecordRefreshViews, whose date range follows the selected day, week or month.
 * Selecting a month page posts a learn_calendar request for that month's day span. The response
 * marks learned days, and the first time it also selects today and sets curDayInfo, curWeekInfo
 * and curMonthInfo from it. Calendar clicks and the Day/Week/Month tabs share those three fields
 * and the canDayClick/canWeekClick flags, and each change pushes a new range into both data pages
 * and refreshes them. A category filter is stored in preferences and sent with both the data pages
 * and the calendar request; its selector is shown only when the view model's live data reports
 * true.
 */
package com.alvevel.yueduying.ui.record;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.cydevex.ui.HtmlUtil;
import cn.cydevex.ui.widget.LoadingUtil;
import cn.cydevex.util.DeviceUtil;
import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.utils.PreferencesUtils;
import com.alvevel.base.viewhelper.ClickViewListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.slidetab.SlidingTabLayout;
import com.alvevel.business.recycler.RecyclerAdapter;
import com.alvevel.business.recycler.RecyclerItem;
import com.alvevel.business.recycler.RecyclerPagerAdapter;
import com.alvevel.business.server.HttpClient;
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity;
import com.alvevel.yueduying.ui.record.adapter.RecordMonthAdapter;
import com.alvevel.yueduying.ui.record.model.CalendarDayInfo;
import com.alvevel.yueduying.ui.record.model.CalendarInfo;
import com.alvevel.yueduying.ui.record.model.RecordDayInfo;
import com.alvevel.yueduying.ui.record.model.RecordLearnInfo;
import com.alvevel.yueduying.ui.record.model.RecordMonthInfo;
import com.alvevel.yueduying.ui.record.model.RecordWeekInfo;
import com.alvevel.yueduying.ui.record.view.DayItemView;
import com.alvevel.yueduying.ui.record.view.MonthItemView;
import com.alvevel.yueduying.ui.record.view.RecordRefreshView;
import com.alvevel.yueduying.ui.record.view.WeekItemView;
import com.alvevel.yueduying.ui.record.viewmodel.RecordCalendarViewModel;
import com.alvevel.yueduying.utils.TextColorSizeFormatter;
import com.google.gson.Gson;
import com.palfish.reading.camp.R;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.NetworkResponse;
import com.obvalia.utils.toast.ToastUtil;
import dayutil.DayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three selection fields below stay null until the first calendar response or a calendar click
 * sets them, so code that reads them must handle that case.
 */
public class RecordCalendarActivity extends BaseLandActivity implements View.OnClickListener {

    //------------------[头]------------------------------------------------------------------
    // 标题
    private BaseBackTitle2View backTitle;
    // 已学习天数
    private TextView tvLearnDays;

    //------------------[月份]---------------------------------------------------------------
    // 月份View的适配器
    private RecyclerAdapter monthAdapter;
    // 月份
    private RecordMonthAdapter curMonthAdapter;
    /**
     * Holds one RecordMonthAdapter per month, from the first month of the start year up to the
     * current month, so the page index equals the item index in monthAdapter.
     */
    private ViewPager2 monthViewPaper;

    private TextView tvHistory;
    private TextView tvDay;
    private TextView tvWeek;
    private TextView tvMonth;
    /**
     * Marks the selected Day/Week/Month tab: a click re-anchors it to that tab's left and right
     * edges and copies the tab's text.
     */
    private TextView tvDaySel;
    private TextView tvNewValue;
    private TextView tvMrdValue;

    private TextView tvDurValue;
    private SlidingTabLayout slideTab;
    /**
     * Hosts the two RecordRefreshView pages, with their titles shown by slideTab.
     */
    private ViewPager recordDataViewPaper;
    // 数据view
    private RecyclerPagerAdapter recordDataAdapter;

    private TextView tvYYMM;
    private TextView tvCheckReport;

    /**
     * Every RecordMonthAdapter built in initCalendar gets this same listener, so clicks on any
     * month page update the same selection fields.
     */
    private MonthItemView.ItemClickListener iMonthItemClick;
    // 当前月信息
    private RecordMonthInfo curMonthInfo;
    // 当前周信息
    private RecordWeekInfo curWeekInfo;
    // 当前天信息
    private RecordDayInfo curDayInfo;
    // 是否能点击天
    private boolean canDayClick;
    // 是否能点击周
    private boolean canWeekClick;
    // 是否首次加载数据
    private boolean isFirstLoad = true;

    // 新读的书刷新
    private  RecordRefreshView newBookRefreshView;
    // 针对pad单位尺寸
    private int unitSize;

    // 磨耳朵刷新
    private  RecordRefreshView mrdRefreshView;

    /**
     * Preference key: onClick saves categoryTags under it, and the live-data observer reads it
     * back.
     */
    private static final String KEY_CATEGORY = "record_calendar_category";

    private View categoryView;
    private TextView categoryTextView;
    /**
     * "全部" means no filter: postCalendar leaves out category_tags for it. The category menu
     * compares this string with each option's text to mark the current option.
     */
    private String categoryTags = "全部";
    private LinearLayout categoryContainer;
    private View allCategory;
    private View enCategory;
    private View cnCategory;

    /**
     * Created in initData. It must exist before initViews calls checkHasCNCourse and before
     * registerListeners observes its live data.
     */
    private RecordCalendarViewModel viewModel;



    /**
     * Starts this screen from the given activity with an explicit intent and no extras.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, RecordCalendarActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        // Pads get their own layout. initViews and onPageSelected also check isPad to pick text
        // sizes and the place where the month is shown.
        if (isPad()){
            return R.layout.activity_reading_record_calendar_pad;
        }
        return R.layout.activity_reading_record_calendar;
    }

    @Override
    protected void getViews() {
        super.getViews();

        backTitle = findViewById(R.id.backTitle);

        tvLearnDays = findViewById(R.id.tvLearnDays);
        monthViewPaper = findViewById(R.id.monthViewPaper);

        tvHistory = findViewById(R.id.tvHistory);
        tvDay = findViewById(R.id.tvDay);
        tvWeek = findViewById(R.id.tvWeek);
        tvMonth = findViewById(R.id.tvMonth);
        tvDaySel = findViewById(R.id.tvDaySel);
        tvNewValue = findViewById(R.id.tvNewValue);
        tvMrdValue = findViewById(R.id.tvMrdValue);
        tvDurValue = findViewById(R.id.tvDurValue);

        slideTab = findViewById(R.id.slideTab);
        recordDataViewPaper = findViewById(R.id.recordDataViewPaper);

        tvYYMM = findViewById(R.id.tvYYMM);
        tvCheckReport = findViewById(R.id.tv_check_report);

        categoryView = findViewById(R.id.ll_change_category);
        categoryTextView = findViewById(R.id.tv_change_category);
        // categoryView shows or hides the option list. All three options below choose a filter,
        // and onClick handles each of them.
        categoryView.setOnClickListener(this);

        categoryContainer = (LinearLayout) findViewById(R.id.ll_category_container);
        allCategory = findViewById(R.id.tv_all_category);
        allCategory.setOnClickListener(this);
        enCategory = findViewById(R.id.tv_en_category);
        enCategory.setOnClickListener(this);
        cnCategory = findViewById(R.id.tv_ch_category);
        cnCategory.setOnClickListener(this);
    }

    @Override
    protected boolean initData() {
        // Scopes the view model to this activity, so it survives configuration changes together
        // with its live data.
        viewModel = new ViewModelProvider(this).get(RecordCalendarViewModel.class);
        return super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The unit text size (18dp on pads, 14dp otherwise), passed to TextColorSizeFormatter with
        // each summary value.
        unitSize = isPad() ? DeviceUtil.dpToPx(18.f, getApplicationContext()) : DeviceUtil.dpToPx(14.f, getApplicationContext());

        // 初始化日历
        monthAdapter = new RecyclerAdapter(true);
        monthViewPaper.setAdapter(monthAdapter);

        // 日历控件
        monthViewPaper.setOffscreenPageLimit(3);
        // Each newly selected month page becomes curMonthAdapter and triggers a calendar request
        // for its days.
        monthViewPaper.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                RecordMonthAdapter adapter = (RecordMonthAdapter) monthAdapter.getItem(position);
                curMonthAdapter = adapter;

                // On pads the month goes into tvYYMM and the title stays fixed; on other devices
                // the title itself shows the month.
                if (isPad()) {
                    tvYYMM.setText(adapter.getYearAndMonth());
                    backTitle.setTitle("阅读记录");
                } else {
                    backTitle.setTitle(adapter.getYearAndMonth());
                }

                // Posting moves the request to a later main-thread message, after this callback
                // has returned, instead of starting it during the page change.
                monthViewPaper.post(new Runnable() {
                    @Override
                    public void run() {
                        postCalendar(adapter);
                    }
                });
            }
        });

        // 日历初始化
        initCalendar();

        // 数据初始化
        initDataView();

        // The answer arrives through the live data observed in registerListeners, and that
        // observer calls firstGetData. So the data pages first load only after this value is
        // delivered.
        viewModel.checkHasCNCourse();
        tvHistory.setOnClickListener(new ClickViewListener() {
            @Override
            protected void clickView(View view) {
                ReadingRecordActivity.open(mCurActivity);
            }
        });
    }

    /**
     * Gives both pages the current filter before their first refresh. Each page still has today's
     * range from initDataView.
     */
    private void firstGetData() {
        newBookRefreshView.setCategoryTags(categoryTags);
        mrdRefreshView.setCategoryTags(categoryTags);

        // 今天的数据
        newBookRefreshView.postRefresh();
        mrdRefreshView.postRefresh();
    }


    //------------------[日历 start]-------------------------------------------------------
    private void initCalendar() {

        // canDayClick and canWeekClick expose the current tab's mode to the month views, and the
        // three click callbacks move the selection between day, week and month.
        iMonthItemClick = new MonthItemView.ItemClickListener() {
            @Override
            public boolean canDayClick() {
                return canDayClick;
            }

            @Override
            public boolean canWeekClick() {
                return canWeekClick;
            }

            @Override
            public void onDayClick(DayItemView dayView) {

                // Clicking the day that is already selected does nothing, so no duplicate refresh
                // is sent.
                if (dayView.getDayInfo() == curDayInfo) {
                    return;
                }

                if (curDayInfo != null) {
                    curDayInfo.setSelected(false);
                }
                curDayInfo = dayView.getDayInfo();

                curDayInfo.setSelected(true);
                // The report link shows only when the clicked day is today, that is, when
                // getCurDay equals getDayDate.
                tvCheckReport.setVisibility(curDayInfo.getCurDay() == curDayInfo.getDayDate() ? View.VISIBLE : View.GONE);

                // The week and month are read from the day, so a day clicked on another month page
                // also moves curMonthInfo there.
                curWeekInfo = curDayInfo.getWeekInfo();
                curMonthInfo = curWeekInfo.getMonthInfo();

                // 刷新日历
                curMonthAdapter.update();

                // 切换数据
                newBookRefreshView.setDaysRange(dayView.getDateStart(), dayView.getDateEnd(), false);
                mrdRefreshView.setDaysRange(dayView.getDateStart(), dayView.getDateEnd(), false);

                // 刷新数据
                newBookRefreshView.postRefresh();
                mrdRefreshView.postRefresh();

            }

            @Override
            public void onMonthClick(DayItemView dayView, MonthItemView monthView) {
                // Same month: only the highlighted day moves. The data range stays the whole
                // month, so no refresh is sent.
                if (curMonthInfo == monthView.getMonthInfo()) {
                    if (curDayInfo != null) {
                        curDayInfo.setSelected(false);
                    }
                    curDayInfo = dayView.getDayInfo();
                    curWeekInfo = curDayInfo.getWeekInfo();
                    curDayInfo.setSelected(true);
                    //刷新数据
                    curMonthAdapter.update();

                } else {
                    // Different month: the selection moves to the new month, and both pages reload
                    // that month's start-to-end range.
                    if (curMonthInfo != null) {
                        curMonthInfo.setSelected(false);
                    }
                    if (curDayInfo != null) {
                        curDayInfo.setSelected(false);
                    }
                    curDayInfo = dayView.getDayInfo();
                    curWeekInfo = curDayInfo.getWeekInfo();
                    curMonthInfo = curWeekInfo.getMonthInfo();

                    curMonthInfo.setSelected(true);
                    curDayInfo.setSelected(true);

                    //刷新数据
                    curMonthAdapter.update();

                    newBookRefreshView.setDaysRange(curMonthInfo.getStartDate(), curMonthInfo.getEndDate(), false);
                    mrdRefreshView.setDaysRange(curMonthInfo.getStartDate(), curMonthInfo.getEndDate(), false);

                    newBookRefreshView.postRefresh();
                    mrdRefreshView.postRefresh();
                }
            }

            @Override
            public void onWeekClick(DayItemView dayView, WeekItemView weekView) {
                // Same week: only the highlighted day changes, and the week's data is kept.
                if (weekView.getWeekInfo() == curWeekInfo) {
                    if (curDayInfo != null) {
                        curDayInfo.setSelected(false);
                    }
                    curDayInfo = dayView.getDayInfo();
                    curDayInfo.setSelected(true);

                    //刷新数据
                    curMonthAdapter.update();
                } else {
                    // Different week: the old week and day are cleared, the new ones selected, and
                    // both pages reload the week range. Ranges are passed with true as the third
                    // argument only for weeks, here and in the week tab.
                    if (curWeekInfo != null) {
                        curWeekInfo.setSelected(false);
                    }
                    if (curDayInfo != null) {
                        curDayInfo.setSelected(false);
                    }
                    curDayInfo = dayView.getDayInfo();
                    curDayInfo.setSelected(true);

                    curDayInfo = dayView.getDayInfo();
                    curWeekInfo = curDayInfo.getWeekInfo();
                    curMonthInfo = curWeekInfo.getMonthInfo();

                    curWeekInfo.setSelected(true);

                    //刷新数据
                    curMonthAdapter.update();

                    newBookRefreshView.setDaysRange(weekView.getDateStart(), weekView.getDateEnd(), true);
                    mrdRefreshView.setDaysRange(weekView.getDateStart(), weekView.getDateEnd(), true);

                    newBookRefreshView.postRefresh();
                    mrdRefreshView.postRefresh();
                    curMonthAdapter.update();
                }
            }
        };

        // 可以点击days
        canDayClick = true;

        // One RecordMonthAdapter per month, oldest first, so the current month ends up last.
        List<RecyclerItem> monthListData = new ArrayList<>();

        // 当前时间，用于选天
        int year;
        int month;

        // getCurDay returns year*10000 + month*100 + day, which the next two lines split apart.
        int curDate = DayUtil.getCurDay();
        // Integer division by 10000 gives the year, and (value / 100) % 100 gives the month, a
        // number from 1 to 12.
        year = curDate / 10000;
        month = (curDate / 100) % 100;

        // 先加滚过了的月份
        // 加当前月之前的月份
        for (int y = 2020; y < year; ++y) {
            // Each full year before the current one adds twelve pages. If the current year is
            // three years past the loop start and the month is 5, there are 3*12 + 5 = 41 pages,
            // and page 40 is selected.
            for (int i = 0; i < 12; ++i) {
                RecordMonthAdapter monthAdapter = new RecordMonthAdapter(y, i + 1, iMonthItemClick);
                monthListData.add(monthAdapter);
            }
        }

        // 下面加当前年存在的月份
        for (int i = 0; i < month; ++i) {
            // For the current year, only months 1 up to the current month are added. Later months
            // never get a page.
            RecordMonthAdapter monthAdapter = new RecordMonthAdapter(year, i + 1, iMonthItemClick);
            monthListData.add(monthAdapter);
        }

        // 刷新月份日历数据
        monthAdapter.setDataList(monthListData, true);

        // 选中当前月
        monthViewPaper.setCurrentItem(monthListData.size() - 1, false);
    }

    //------------------[日历 end]-------------------------------------------------------


    //------------------[数据 start]-------------------------------------------------------
    private void initDataView() {

        // Both pages start with a single-day range for today, so their first refresh shows today's
        // data.
        int curDay =  DayUtil.getCurDay();

        // 新读的书刷新
        newBookRefreshView = new RecordRefreshView(recordDataViewPaper.getContext());
        // The scene string sets which kind of record each RecordRefreshView loads.
        newBookRefreshView.setScene("course");
        newBookRefreshView.setDaysRange(curDay, curDay, false);

        // 磨耳朵刷新
        mrdRefreshView = new RecordRefreshView(recordDataViewPaper.getContext());
        mrdRefreshView.setScene("practice");
        mrdRefreshView.setDaysRange(curDay, curDay, false);

        // The order of the views must match the titles list below: index 0 is 新读的书 and index 1 is
        // 磨耳朵.
        List<View> views = new ArrayList<>();
        views.add(newBookRefreshView);
        views.add(mrdRefreshView);
        recordDataAdapter = new RecyclerPagerAdapter(views);

        List<String> titles = new ArrayList<>();
        titles.add("新读的书");
        titles.add("磨耳朵");
        recordDataAdapter.setPagerTitles(titles);

        recordDataViewPaper.setAdapter(recordDataAdapter);
        slideTab.setViewPager(recordDataViewPaper);


        // 页面均保存在内存里，不会被重新创建
        recordDataViewPaper.setOffscreenPageLimit(2);
        recordDataViewPaper.setCurrentItem(0, false);

        //  日期选择的tab
        initDayTab();

        // Only newBookRefreshView gets a listener here, so all three summary numbers come from its
        // RecordLearnInfo. A null info leaves the old values on screen.
        newBookRefreshView.setListener(new RecordRefreshView.InfoListener() {
            @Override
            public void onInfoUpdate(RecordLearnInfo info) {
                if (info == null) {
                    return;
                }

                // Each value is a formatted number followed by a unit string, sized with unitSize.
                // The two durations use getLearnTime and getLearnTimeUnit2.
                tvMrdValue.setText(TextColorSizeFormatter.textSize(new SpannableStringBuilder(DateUtils.INSTANCE.getLearnTime(info.getPractice_duration())), DateUtils.INSTANCE.getLearnTimeUnit2(info.getPractice_duration()), unitSize));
                tvDurValue.setText(TextColorSizeFormatter.textSize(new SpannableStringBuilder(DateUtils.INSTANCE.getLearnTime(info.getLearn_duration())), DateUtils.INSTANCE.getLearnTimeUnit2(info.getLearn_duration()), unitSize));
                // The read count uses getNumFormat and getNumUnit, with 本 added after the unit.
                tvNewValue.setText(TextColorSizeFormatter.textSize(new SpannableStringBuilder(DateUtils.INSTANCE.getNumFormat(info.getRead_num())), DateUtils.INSTANCE.getNumUnit(info.getRead_num()) + "本", unitSize));

            }
        });
    }

    /**
     * One listener serves the Day, Week and Month tabs and the report link, telling them apart by
     * which view was clicked.
     */
    private void initDayTab() {
        // tab切换
        View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first calendar response or click, the cur*Info fields or
                // curMonthAdapter can be null. The exception is caught here, and then the
                // indicator and calendar are not updated.
                try {
                    // The report link opens the publish screen with the current category and does
                    // not touch the tab state.
                    if (v == tvCheckReport) {
                        PublishReadingShowActivity.open(mCurActivity,categoryTags);
                    } else {

                        // Day mode: only day clicks are allowed. The month and week highlights are
                        // cleared, and both pages load just the selected day.
                        if (v == tvDay) {
                            // 可以选天
                            canDayClick = true;
                            canWeekClick = false;

                            curMonthInfo.setSelected(false);
                            curWeekInfo.setSelected(false);
                            // 选中天
                            curDayInfo.setSelected(true);

                            curMonthAdapter.update();

                            // 切换数据
                            newBookRefreshView.setDaysRange(curDayInfo.getDayDate(), curDayInfo.getDayDate(), false);
                            mrdRefreshView.setDaysRange(curDayInfo.getDayDate(), curDayInfo.getDayDate(), false);

                            // 刷新数据
                            newBookRefreshView.postRefresh();
                            mrdRefreshView.postRefresh();
                        } else if (v == tvWeek) {

                            // 可以选周
                            canDayClick = false;
                            canWeekClick = true;

                            // Week mode: only week clicks are allowed. The week stays highlighted
                            // along with the day, and both pages load that week's start-to-end
                            // range.
                            curMonthInfo.setSelected(false);
                            curWeekInfo.setSelected(true);
                            curDayInfo.setSelected(true);

                            // 切换数据
                            newBookRefreshView.setDaysRange(curWeekInfo.getStartDate(), curWeekInfo.getEndDate(), true);
                            mrdRefreshView.setDaysRange(curWeekInfo.getStartDate(), curWeekInfo.getEndDate(), true);

                            // 刷新数据
                            newBookRefreshView.postRefresh();
                            mrdRefreshView.postRefresh();

                        } else if (v == tvMonth) {
                            // 只能选月
                            canDayClick = false;
                            canWeekClick = false

                            ;
                            // Month mode: no day or week clicks are allowed. The range comes from
                            // curMonthAdapter, the page on screen, not from curMonthInfo.
                            curMonthInfo.setSelected(true);
                            curWeekInfo.setSelected(false);
                            curDayInfo.setSelected(true);

                            // 切换数据
                            newBookRefreshView.setDaysRange(curMonthAdapter.getDateStart(), curMonthAdapter.getDateEnd(), false);
                            mrdRefreshView.setDaysRange(curMonthAdapter.getDateStart(), curMonthAdapter.getDateEnd(), false);

                            // 刷新数据
                            newBookRefreshView.postRefresh();
                            mrdRefreshView.postRefresh();
                        }

                        // 刷新tab选择效果
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvDaySel.getLayoutParams();
                        // Anchoring both sides of tvDaySel to the clicked tab centres it under
                        // that tab. The cast on the next line assumes each tab is a TextView.
                        lp.rightToRight = v.getId();
                        lp.leftToLeft = v.getId();
                        tvDaySel.setLayoutParams(lp);
                        tvDaySel.setText(((TextView) v).getText());

                        // 刷新日历
                        curMonthAdapter.update();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        tvDay.setOnClickListener(tabClickListener);
        tvWeek.setOnClickListener(tabClickListener);
        tvMonth.setOnClickListener(tabClickListener);

        // The report link shares this listener, but its branch returns before the tab indicator
        // code.
        tvCheckReport.setOnClickListener(tabClickListener);

    }

    //------------------[数据 end]-------------------------------------------------------


    /**
     * 请求
     */
    private void postCalendar(RecordMonthAdapter monthAdapter) {
        // The month's items are cast to RecordDayInfo below, and their first and last items bound
        // the requested range.
        List<?> list = monthAdapter.getListInfo();

        // A month with no items sends no request.
        if (list == null || list.size() <= 0) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // days_range holds two values, the dates of the first and last items in the list.
            RecordDayInfo startDay = (RecordDayInfo) list.get(0);
            array.put(startDay.getDayDate());
            RecordDayInfo endDay = (RecordDayInfo) list.get(list.size() - 1);
            array.put(endDay.getDayDate());

            jsonObject.put("days_range", array);

            // Only a real category is sent, wrapped in a one-element array.
            if (!categoryTags.equals("全部")) {
                JSONArray tags = new JSONArray();
                tags.put(categoryTags);
                jsonObject.put("category_tags",tags);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // The request is posted to the learn_calendar endpoint. The callback fills in the adapter
        // passed here, which is not always the one currently on screen.
        HttpClient.post(this, "/base/soldazo/readrecord/learn_calendar", jsonObject, new NetworkResponse.TaskFinishListener() {
            @Override
            public void onTaskFinish(NetworkResponse response) {

                HttpEngine.Result result = response.m_result;

                if (result._succ) {
                    // A successful reply without an "ent" object returns at once, leaving the
                    // calendar unchanged.
                    JSONObject retDataObj = result._data.optJSONObject("ent");

                    if (retDataObj == null) {
                        return;
                    }

                    Gson gson = new Gson();
                    CalendarInfo calendarInfo = gson.fromJson(retDataObj.toString(), CalendarInfo.class);
                    // The learned-days count is shown as HTML, with the number in its own colour.
                    HtmlUtil.setHtmlText(tvLearnDays, String.format("已学习<font color='#FF5532'>%d</font>天", calendarInfo.getLearn_days()));

                    // 设置学习时间
                    List<CalendarDayInfo> dayInfos = calendarInfo.getCalendar();
                    int size = 0;
                    if (dayInfos != null) {
                        size = dayInfos.size();
                    }

                    // Reply entries are matched to the month's days by position: entry i sets the
                    // learned flag of day i. When there is no calendar array, nothing is marked.
                    for (int i = 0; i < size; ++i) {
                        CalendarDayInfo dayInfo = dayInfos.get(i);

                        RecordDayInfo day = (RecordDayInfo) list.get(i);
                        day.setHasLearned(dayInfo.isHas_learned());

                        // 当前天在当前月份，选中
                        if (isFirstLoad && day.getCurDay() == day.getDayDate()) {
                            // Only on the first load is today picked out of this month's days as
                            // the selected day.
                            curDayInfo = day;
                        }

                    }

                    // 选中当前天，并选中月份和周，显示数据
                    if (isFirstLoad && curDayInfo != null) {
                        // isFirstLoad is cleared only when today was found. If it was not, a later
                        // response can still select today.
                        curDayInfo.setSelected(true);
                        curWeekInfo = curDayInfo.getWeekInfo();
                        curMonthInfo = curWeekInfo.getMonthInfo();

                        isFirstLoad = false;
                    }

                    // Redraws this month page with its new learned flags and selection.
                    monthAdapter.update();

                } else {
                    // On failure the error message is shown in a short toast.
                    ToastUtil.showLENGTH_SHORT(result.errMsg());
                }
                // Hides the loading indicator after both success and failure replies.
                LoadingUtil.dismiss(mCurActivity);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The category button shows or hides the option list.
        if (v == categoryView) {
            int currentStatus = categoryContainer.getVisibility();
            if (currentStatus == View.VISIBLE) {
                categoryContainer.setVisibility(View.GONE);
            } else {
                categoryContainer.setVisibility(View.VISIBLE);
            }

            // Marks as selected the option whose text equals categoryTags. This assumes every
            // child of the container is a TextView.
            for (int i = 0; i < categoryContainer.getChildCount(); i++) {
                TextView view = (TextView) categoryContainer.getChildAt(i);
                view.setSelected(view.getText().equals(categoryTags));
            }

        } else if (v == allCategory) {

            // Choosing an option sets the filter on both pages, refreshes them, hides the list and
            // updates the button label. The English and Chinese options do the same.
            categoryTags = "全部";
            mrdRefreshView.setCategoryTags("全部");

            newBookRefreshView.setCategoryTags(categoryTags);

            newBookRefreshView.postRefresh();
            mrdRefreshView.postRefresh();

            categoryContainer.setVisibility(View.GONE);
            categoryTextView.setText(categoryTags);
        } else if (v == enCategory) {
            categoryTags = "英文";
            mrdRefreshView.setCategoryTags("英文");

            newBookRefreshView.setCategoryTags(categoryTags);

            newBookRefreshView.postRefresh();
            mrdRefreshView.postRefresh();

            categoryContainer.setVisibility(View.GONE);
            categoryTextView.setText(categoryTags);
        } else if (v == cnCategory) {
            categoryTags = "中文";
            mrdRefreshView.setCategoryTags("中文");

            newBookRefreshView.setCategoryTags(categoryTags);

            newBookRefreshView.postRefresh();
            mrdRefreshView.postRefresh();

            categoryContainer.setVisibility(View.GONE);
            categoryTextView.setText(categoryTags);
        }

        // Any click other than the toggle re-requests the calendar, so the learned-day marks
        // follow the new filter.
        if (v != categoryView && curMonthAdapter != null) {
            postCalendar(curMonthAdapter);
        }

        // The filter is saved on every click, the toggle included, and the observer reads it back
        // on a later load.
        PreferencesUtils.putString(KEY_CATEGORY, categoryTags);

    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        // Called once the view model has answered checkHasCNCourse.
        viewModel.getHasCNTagLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasCNCourse) {
                // Only when the value is true is the selector shown and the saved category
                // restored and applied to the pages and the calendar.
                if (hasCNCourse) {
                    categoryView.setVisibility(View.VISIBLE);
                    categoryTags = PreferencesUtils.getString(KEY_CATEGORY, categoryTags);
                    categoryTextView.setText(categoryTags);
                    newBookRefreshView.setCategoryTags(categoryTags);
                    mrdRefreshView.setCategoryTags(categoryTags);
                    if (curMonthAdapter != null) {
                        postCalendar(curMonthAdapter);
                    }
                }
                // Both pages are loaded for the first time here in either case, with the restored
                // filter or the default.
                firstGetData();
            }
        });

    }
}
