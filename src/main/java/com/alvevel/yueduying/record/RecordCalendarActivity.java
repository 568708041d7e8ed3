/*
 * Shows a reading-record calendar: a horizontally paged set of months, a day/week/month scope
 * switch, four summary figures and two paged lists of new books and listening practice. Turning to
 * a month page posts a calendar load for that month's date span. The calendar result copies
 * learned flags into the current month's day cells and, on the first load, selects today. Day,
 * week and month clicks keep curDayInfo, curWeekInfo, curMonthInfo and curMonthAdapter in step,
 * then report the new range to the view model. The view model answers through LiveData, and the
 * observers reload both lists and fill the figures.
 */
package com.alvevel.yueduying.record;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.cydevex.ui.TextViewUtil;
import cn.cydevex.ui.widget.XCProgressHUD;
import cn.cydevex.util.DeviceUtils;

import com.alvevel.base.base.BaseLandActivity;
import com.alvevel.base.utils.DateUtils;
import com.alvevel.base.viewhelper.ViewClickListener;
import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.base.widget.slidetab.SlidingTabLayout;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.business.recycler.BaseViewPagerAdapter;
import com.alvevel.business.recycler.BaseRecyclerAdapter;
import com.alvevel.business.util.onlineconfig.OnlineConfig;
import com.alvevel.yueduying.record.adapter.RecordMonthAdapter;
import com.alvevel.yueduying.record.model.CalendarDayInfo;
import com.alvevel.yueduying.record.model.RecordDayInfo;
import com.alvevel.yueduying.record.model.RecordLearnInfo;
import com.alvevel.yueduying.record.model.RecordMonthInfo;
import com.alvevel.yueduying.record.model.RecordWeekInfo;
import com.alvevel.yueduying.record.view.DayItemView;
import com.alvevel.yueduying.record.view.MonthItemView;
import com.alvevel.yueduying.record.view.RecordRefreshView;
import com.alvevel.yueduying.record.view.RecordWeekItemView;
import com.alvevel.yueduying.record.viewmodel.RecordCalendarViewModel;
import com.alvevel.yueduying.record.viewmodel.RecordCalendarViewModel.DayTab;
import com.alvevel.yueduying.ui.publish.PublishReadingShowActivity;
import com.alvevel.yueduying.utils.WpmTextHighlighter;
import com.palfish.reading.camp.R;

import java.util.ArrayList;
import java.util.List;

import app.record.RecordCalendarUtils;
import kotlin.Pair;

public class RecordCalendarActivity extends BaseLandActivity implements View.OnClickListener {
    /**
     * Created in initData. initViews and registerListeners both dereference it, so it must exist
     * before either of them runs.
     */
    private RecordCalendarViewModel viewModel;

    // 主页日历部分
    private BaseRecyclerAdapter monthAdapter;       // 月份列表adapter
    /**
     * Written only on the pad layout. There the title stays fixed and the year and month go into
     * this label instead.
     */
    private TextView tvYYMM;
    /**
     * Each page is a RecordMonthAdapter built in initCalendar. The last page is selected at start.
     */
    private ViewPager2 monthViewPaper;              // 切换月份
    /**
     * One click handler shared by every month page. It is created before the month adapters
     * because each RecordMonthAdapter takes it in its constructor.
     */
    private MonthItemView.MonthItemClick iMonthItemClick;   // 月份里日期点击
    /**
     * Set only in onPageSelected and null before the first page is chosen. That is why the
     * observers and the tab listener check it before use.
     */
    private RecordMonthAdapter curMonthAdapter;             // 选中月份adapter
    /**
     * After any click handler or first calendar load, this is curDayInfo's week and curMonthInfo
     * is this week's month. The same-month branch of onMonthClick moves it without marking it
     * selected.
     */
    private RecordWeekInfo curWeekInfo;                     // 选中周数据信息
    private RecordDayInfo curDayInfo;                       // 选中日数据信息
    private RecordMonthInfo curMonthInfo;                   // 选中月数据信息

    // 数据部分
    private BaseBackTitle2View backTitle;                   // 标题
    private TextView tvLearnDays;                   // 阅读记录 - 累计阅读天数
    private TextView tvHistory;                     // 阅读记录 - 历史记录点击
    private TextView tvDay;
    private TextView tvWeek;
    private TextView tvMonth;
    private TextView tvDaySel;
    private TextView tvNewValue;
    private TextView tvWordValue;
    private TextView tvMrdValue;
    private TextView tvDurValue;

    // 数据呈现部分
    private View wordDivider;
    private View rootWord;

    // 新读的书/磨耳朵页面
    private SlidingTabLayout slideTab;
    private BaseViewPagerAdapter recordDataAdapter;
    private ViewPager recordDataViewPaper;
    private RecordRefreshView newBookRefreshView;       // 新读的书刷新视图
    private RecordRefreshView mrdRefreshView;           // 磨耳朵刷新视图

    /**
     * Category label handed to the history screen. It is set from category clicks or from the
     * stored view-model tag once the Chinese-course check reports true.
     */
    private String languageTag = "全部";

    // 查看报告
    private TextView tvCheckReport;

    private LinearLayout categoryContainer;
    private View enCategory;
    private View cnCategory;
    private View allCategory;
    private View categoryView;
    private TextView categoryTextView;
    private View ivCategoryArrow;
    /**
     * Pixel size for the unit part of each figure: 18dp on pad, 14dp on phone. It is converted
     * once in initViews.
     */
    private int unitSize = 0;
    @Override
    protected int getLayoutResId() {
        // Pad and phone use different layouts. Views such as tvYYMM must exist in whichever one is
        // inflated.
        if (isPad()){
            return R.layout.activity_reading_record_calendar_pad;
        }else {
            return R.layout.activity_reading_record_calendar;
        }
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
        tvWordValue = findViewById(R.id.tvWordValue);
        tvMrdValue = findViewById(R.id.tvMrdValue);
        tvDurValue = findViewById(R.id.tvDurValue);
        wordDivider = findViewById(R.id.wordDivider);
        rootWord = findViewById(R.id.rootWord);
        slideTab = findViewById(R.id.slideTab);
        recordDataViewPaper = findViewById(R.id.recordDataViewPaper);
        tvYYMM = findViewById(R.id.tvYYMM);
        tvCheckReport = findViewById(R.id.tv_check_report);
        categoryView = findViewById(R.id.ll_change_category);
        categoryTextView = findViewById(R.id.tv_change_category);
        categoryView.setOnClickListener(this);

        categoryContainer = findViewById(R.id.ll_category_container);
        ivCategoryArrow = findViewById(R.id.iv_recording_category);
        allCategory = findViewById(R.id.tv_all_category);
        allCategory.setOnClickListener(this);
        enCategory = findViewById(R.id.tv_en_category);
        enCategory.setOnClickListener(this);
        cnCategory = findViewById(R.id.tv_ch_category);
        cnCategory.setOnClickListener(this);
    }

    @Override
    protected boolean initData() {
        // The ViewModel is scoped to this activity, so it survives configuration changes along
        // with its loaded ranges.
        viewModel = new ViewModelProvider(this).get(RecordCalendarViewModel.class);
        return super.initData();

    }


    @Override
    protected void initViews() {
        super.initViews();
        unitSize = DeviceUtils.dpToPx(isPad() ? 18f : 14f, getApplicationContext());

        monthAdapter = new BaseRecyclerAdapter(true);
        monthViewPaper.setAdapter(monthAdapter);
        // Keeps up to three months on each side built, so swiping between nearby months does not
        // rebuild their grids.
        monthViewPaper.setOffscreenPageLimit(3);
        monthViewPaper.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The cast holds because initCalendar fills the month list only with
                // RecordMonthAdapter objects.
                final RecordMonthAdapter adapter = (RecordMonthAdapter) monthAdapter.getItem(position);
                curMonthAdapter = adapter;
                if (isPad()){
                    tvYYMM.setText(adapter.getYearAndMonth());
                    backTitle.setTitle("阅读记录");
                }else {
                    backTitle.setTitle(adapter.getYearAndMonth());
                }

                // The request is posted, so the month's day list is read after this callback
                // returns. A null or empty list sends no request.
                monthViewPaper.post(() -> {
                    List<RecordDayInfo> dayInfoList = adapter.getListInfo();
                    if (dayInfoList != null && !dayInfoList.isEmpty()) {
                        // The first and last cells bound the request. For example, cells dated
                        // from the 1st to the 30th produce a single load covering exactly that
                        // span.
                        int startDate = dayInfoList.get(0).getDayDate();
                        int endDate = dayInfoList.get(dayInfoList.size() - 1).getDayDate();

                        viewModel.loadCalendar(startDate, endDate);
                    }
                });
            }
        });

        // initCalendar fills the months and jumps to the last page. initDataView creates the two
        // refresh views that later category clicks and observers call postRefresh on.
        initCalendar();
        initDataView();
        // The answer arrives in the has-CN observer, which calls applyRefreshRange whether the
        // result is true or false.
        viewModel.checkHasCNCourse();
        tvHistory.setOnClickListener(new ViewClickListener(){
            @Override
            protected void clickView(View v) {
                // Also passes whether the category switch is showing, which is visible only after
                // the Chinese-course check reports true.
                ReadingRecordActivity.open(mCurActivity,languageTag, categoryView.getVisibility() == View.VISIBLE);
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Toggling the switch flips the arrow and opens or closes the menu. Each menu child is
        // then marked selected when its text equals the view model's current tag. The cast
        // requires every child of the container to be a TextView.
        if (v == categoryView) {
            ivCategoryArrow.setSelected(!ivCategoryArrow.isSelected());
            if (categoryContainer.getVisibility() == View.VISIBLE) {
                categoryContainer.setVisibility(View.GONE);
            } else {
                categoryContainer.setVisibility(View.VISIBLE);
            }
            String categoryTags = viewModel.getCategoryTags();
            for (int index = 0; index < categoryContainer.getChildCount(); index++) {
                TextView childAt = (TextView) categoryContainer.getChildAt(index);
                childAt.setSelected(childAt.getText().equals(categoryTags));
            }
            return;
        }
        // Each category branch stores the tag locally and in the view model, closes the menu and
        // refreshes both lists. Only Chinese hides the word-count row. The switch label is not set
        // here; it changes only when the category-tags LiveData emits.
        if (v == allCategory) {
            languageTag = "全部";
            viewModel.setCategory("全部");
            categoryContainer.setVisibility(View.GONE);
            wordDivider.setVisibility(View.VISIBLE);
            rootWord.setVisibility(View.VISIBLE);
            newBookRefreshView.postRefresh();
            mrdRefreshView.postRefresh();
        } else if (v == enCategory) {
            languageTag = "英文";
            viewModel.setCategory("英文");
            categoryContainer.setVisibility(View.GONE);
            newBookRefreshView.postRefresh();
            mrdRefreshView.postRefresh();
            wordDivider.setVisibility(View.VISIBLE);
            rootWord.setVisibility(View.VISIBLE);
        } else if (v == cnCategory) {
            languageTag = "中文";
            viewModel.setCategory("中文");
            categoryContainer.setVisibility(View.GONE);
            newBookRefreshView.postRefresh();
            mrdRefreshView.postRefresh();
            wordDivider.setVisibility(View.GONE);
            rootWord.setVisibility(View.GONE);
        }
    }

    /**
     * Narrows the effective range to today alone (start and end both the current day, not a week
     * range), then asks both lists to reload.
     */
    private void applyRefreshRange() {
        viewModel.setEffectiveRangeAndLoad(
                RecordCalendarUtils.getCurDay(),
                RecordCalendarUtils.getCurDay(),
                false);
        newBookRefreshView.postRefresh();
        mrdRefreshView.postRefresh();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // When Chinese courses exist, the switch appears and the stored tag is adopted. The
        // word-count row is hidden for Chinese, or when the online config value
        // "show_word_memory_count" is "0".
        viewModel.getHasCNTagLiveData().observe(this,hasCN->{
            if (hasCN){
                categoryView.setVisibility(View.VISIBLE);
                languageTag = viewModel.getCategoryTags();
                 if ("中文".equals(languageTag) || "0".equals(OnlineConfig.getInstance().getString("show_word_memory_count"))){
                    wordDivider.setVisibility(View.GONE);
                    rootWord.setVisibility(View.GONE);
                }
                categoryTextView.setText(languageTag);
            }
            applyRefreshRange();
        });

        viewModel.getLearnDaysHtmlLiveData().observe(this, html ->
                TextViewUtil.setHtmlText(tvLearnDays, html));

        // Flags are copied by position, so the result must list days in the same order as the
        // current month's cells. The loop stops at the shorter list: 35 cells against 31 results
        // updates only the first 31. Results always go to whichever month page is current.
        viewModel.getCalendarLoadResultLiveData().observe(this, loadResult -> {
            List<RecordDayInfo> listInfo = curMonthAdapter != null ? curMonthAdapter.getListInfo() : null;
            List<CalendarDayInfo> dayInfos = loadResult.getDayInfos();
            int dayInfoSize = dayInfos != null ? dayInfos.size() : 0;
            if (listInfo == null || dayInfoSize <= 0) {
                return;
            }

            for (int i = 0; i < dayInfoSize && i < listInfo.size(); i++) {
                RecordDayInfo dayInfo = listInfo.get(i);
                dayInfo.setHasLearned(dayInfos.get(i).isHas_learned());
                // Only on the first load is the cell whose date equals today picked as the
                // selected day. If today is not in this grid, curDayInfo keeps its previous value.
                if (loadResult.isFirstLoad() && dayInfo.getCurDay() == dayInfo.getDayDate()) {
                    curDayInfo = dayInfo;
                }
            }

            // Marks the chosen day and derives its week and month, so the tab listener's null
            // checks pass from then on.
            if (loadResult.isFirstLoad() && curDayInfo != null) {
                curDayInfo.setSelected(true);
                curWeekInfo = curDayInfo.getWeekInfo();
                curMonthInfo = curWeekInfo.getMonthInfo();
            }
            if (curMonthAdapter != null) {
                curMonthAdapter.update();
            }
        });

        // Every range the view model emits is applied, carrying its week flag, and both lists
        // reload for it.
        viewModel.getRefreshRangeLiveData().observe(this, dateRange -> {
            viewModel.setEffectiveRangeAndLoad(
                    dateRange.getDateStart(), dateRange.getDateEnd(), dateRange.isWeekRange());
            newBookRefreshView.postRefresh();
            mrdRefreshView.postRefresh();
        });

        // The course result fills the book list and all four figures. Each figure is split into
        // number text and unit text, and the unit is drawn at unitSize. Practice duration goes to
        // tvMrdValue, learn duration to tvDurValue, and book and word counts get the suffixes "本"
        // and "个".
        viewModel.getCourseLearnInfoResultLiveData().observe(this, result -> {
            newBookRefreshView.setCoursePageResult(result.isReplace(), result.getLearnInfo(),
                    result.getItems(), result.getHasMore());
            if (result.getLearnInfo() != null) {
                final RecordLearnInfo learnInfo = result.getLearnInfo();
                tvMrdValue.setText(WpmTextHighlighter.textSize(
                        new SpannableStringBuilder(DateUtils.INSTANCE.getLearnTime(learnInfo.getPractice_duration())),
                        DateUtils.INSTANCE.getLearnTimeUnit2(learnInfo.getPractice_duration()), unitSize));
                tvDurValue.setText(WpmTextHighlighter.textSize(
                        new SpannableStringBuilder(DateUtils.INSTANCE.getLearnTime(learnInfo.getLearn_duration())),
                        DateUtils.INSTANCE.getLearnTimeUnit2(learnInfo.getLearn_duration()), unitSize));
                tvNewValue.setText(WpmTextHighlighter.textSize(
                        new SpannableStringBuilder(DateUtils.INSTANCE.getNumFormat(learnInfo.getRead_num())),
                        DateUtils.INSTANCE.getNumUnit(learnInfo.getRead_num()) + "本", unitSize));
                tvWordValue.setText(WpmTextHighlighter.textSize(
                        new SpannableStringBuilder(DateUtils.INSTANCE.getNumFormat(learnInfo.wordNum)),
                        DateUtils.INSTANCE.getNumUnit(learnInfo.wordNum) + "个", unitSize));
            }
        });

        // The practice result only feeds its list; it sets no summary figure.
        viewModel.getPracticeLearnInfoResultLiveData().observe(this, result ->
                mrdRefreshView.setPracticePageResult(result.isReplace(), result.getLearnInfo(),
                        result.getItems(), result.getHasMore()));

        // Moves the highlight label over the chosen tab by constraining both its left and right
        // edges to that tab, which centres it, and copies the tab's text. It then redraws the
        // current month so the calendar can reflect the new scope.
        viewModel.getDayTabLiveData().observe(this, dayTab -> {
            TextView weekDay = tvDay;
            if (dayTab == DayTab.WEEK) {
                weekDay = tvWeek;
            } else if (dayTab == DayTab.MONTH) {
                weekDay = tvMonth;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvDaySel.getLayoutParams();
            layoutParams.rightToRight = weekDay.getId();
            layoutParams.leftToLeft = weekDay.getId();
            tvDaySel.setLayoutParams(layoutParams);
            tvDaySel.setText(weekDay.getText());
            if (curMonthAdapter != null) {
                curMonthAdapter.update();
            }
        });

        // A null value counts as false, so the report entry stays hidden.
        viewModel.getShowCheckReportLiveData().observe(this, show ->
                tvCheckReport.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));

        viewModel.getCategoryTagsLiveData().observe(this, tag -> categoryTextView.setText(tag));

        // Any emission dismisses the progress indicator; the value itself is ignored.
        viewModel.getRequestDismissProgressLiveData().observe(this, canDismiss ->
                XCProgressHUD.dismiss(mCurActivity));
    }

    private void initCalendar() {
        // 选择日期
        iMonthItemClick = new MonthItemView.MonthItemClick() {
            @Override
            public boolean canDayClick() {
                return viewModel.canDayClick();
            }

            @Override
            public boolean canWeekClick() {
                return viewModel.canWeekClick();
            }

            @Override
            public void onDayClick(DayItemView dayItemView) {
                // Clicking the day that is already selected changes nothing and sends nothing to
                // the view model.
                if (dayItemView.getDayInfo() == curDayInfo) {
                    return;
                }

                if (curDayInfo != null) {
                    curDayInfo.setSelected(false);
                }
                curDayInfo = dayItemView.getDayInfo();
                curDayInfo.setSelected(true);
                curWeekInfo = curDayInfo.getWeekInfo();
                curMonthInfo = curWeekInfo.getMonthInfo();
                curMonthAdapter.update();
                viewModel.onDaySelected(curDayInfo.getDayDate(),
                        dayItemView.getDateStart(), dayItemView.getDateEnd());
            }

            @Override
            public void onWeekClick(DayItemView dayItemView, RecordWeekItemView itemView) {
                // Clicking inside the already selected week only moves the day highlight. The view
                // model is not told, so the loaded range stays the same week.
                if (itemView.getWeekInfo() == curWeekInfo) {
                    if (curDayInfo != null) {
                        curDayInfo.setSelected(false);
                    }
                    curDayInfo = dayItemView.getDayInfo();
                    curDayInfo.setSelected(true);
                    curMonthAdapter.update();
                    return;
                }
                // For a different week, the old week and day are cleared first. Then the new chain
                // is set and the view model gets the row's start and end dates.
                if (curWeekInfo != null) {
                    curWeekInfo.setSelected(false);
                }
                if (curDayInfo != null) {
                    curDayInfo.setSelected(false);
                }

                curDayInfo = dayItemView.getDayInfo();
                curDayInfo.setSelected(true);
                curWeekInfo = curDayInfo.getWeekInfo();
                curMonthInfo = curWeekInfo.getMonthInfo();
                curWeekInfo.setSelected(true);

                curMonthAdapter.update();

                viewModel.onWeekSelected(curDayInfo.getDayDate(),
                        itemView.getDateStart(), itemView.getDateEnd());
            }

            @Override
            public void onMonthClick(DayItemView dayItemView, MonthItemView itemView) {
                RecordMonthInfo monthInfo = itemView.getMonthInfo();

                // Clicking inside the already selected month moves the day and its week but sends
                // no request. For a different month, the old month and day are cleared and the
                // view model gets the month's start and end dates.
                if (curMonthInfo == monthInfo) {
                    if (curDayInfo != null) {
                        curDayInfo.setSelected(false);
                    }
                    curDayInfo = dayItemView.getDayInfo();
                    curWeekInfo = curDayInfo.getWeekInfo();
                    curDayInfo.setSelected(true);
                    curMonthAdapter.update();
                    return;
                }

                if (curMonthInfo != null) {
                    curMonthInfo.setSelected(false);
                }
                if (curDayInfo != null) {
                    curDayInfo.setSelected(false);
                }
                curDayInfo = dayItemView.getDayInfo();
                curWeekInfo = curDayInfo.getWeekInfo();
                curMonthInfo = curWeekInfo.getMonthInfo();

                curMonthInfo.setSelected(true);
                curDayInfo.setSelected(true);

                curMonthAdapter.update();

                viewModel.onMonthSelected(curDayInfo.getDayDate(),
                        curMonthInfo.getStartDate(), curMonthInfo.getEndDate());
            }
        };


        // Builds one page per pair from getMonthList, in list order. It then jumps to the last
        // page without animation, which triggers onPageSelected and the first calendar load.
        List<RecyclerDataAdapter> dataList = new ArrayList<>();
        for (Pair<Integer, Integer> pa : viewModel.getMonthList()) {
            dataList.add(new RecordMonthAdapter(pa.getFirst(), pa.getSecond(), iMonthItemClick));
        }
        monthAdapter.setDataList(dataList, true);
        monthViewPaper.setCurrentItem(dataList.size() - 1, false);
    }

    private void initDataView() {
        // Page order and title order must match: index 0 is new books ("course") and index 1 is
        // listening practice ("practice").
        newBookRefreshView = new RecordRefreshView(recordDataViewPaper.getContext());
        newBookRefreshView.setScene("course");
        mrdRefreshView = new RecordRefreshView(recordDataViewPaper.getContext());
        mrdRefreshView.setScene("practice");
        List<View> viewList = new ArrayList<>();
        viewList.add(newBookRefreshView);
        viewList.add(mrdRefreshView);

        recordDataAdapter = new BaseViewPagerAdapter(viewList);
        List<String> titles = new ArrayList<>();
        titles.add("新读的书");
        titles.add("磨耳朵");
        recordDataAdapter.setPagerTitles(titles);
        recordDataViewPaper.setAdapter(recordDataAdapter);
        slideTab.setViewPager(recordDataViewPaper);
        // Keeps both pages built, so switching tabs does not drop a loaded list.
        recordDataViewPaper.setOffscreenPageLimit(2);
        recordDataViewPaper.setCurrentItem(0, false);

        initDayTab();

        // Pull-to-refresh calls the loaders with true, and scrolling to the end calls the
        // load-more variants. Each result comes back through the matching LiveData observer.
        newBookRefreshView.setLoadMoreRequestedListener(() -> viewModel.loadCourseLoadMore());
        newBookRefreshView.setRefreshRequestedListener(() -> viewModel.loadCourseLearnInfo(true));
        mrdRefreshView.setLoadMoreRequestedListener(() -> viewModel.loadPracticeLoadMore());
        mrdRefreshView.setRefreshRequestedListener(() -> viewModel.loadPracticeLearnInfo(true));
    }

    private void initDayTab() {
        // One listener serves the three scope tabs and the report entry. The report opens even
        // with nothing selected. Tab clicks are ignored until a day, its week and a month page all
        // exist, which first happens after the first calendar load. Every tab sends the same day,
        // week and month dates, and the view model picks by tab. Exceptions are printed and
        // swallowed.
        View.OnClickListener listener = (view) -> {
            try {
                if (view == tvCheckReport) {
                    PublishReadingShowActivity.open(mCurActivity, viewModel.getCategoryTags());
                    return;
                }
                if (curDayInfo == null || curWeekInfo == null || curMonthAdapter == null) {
                    return;
                }
                if (view == tvDay) {
                    viewModel.onDayTabSelected(DayTab.DAY, curDayInfo.getDayDate(),
                            curWeekInfo.getStartDate(), curWeekInfo.getEndDate(),
                            curMonthAdapter.getDateStart(), curMonthAdapter.getDateEnd());
                } else if (view == tvWeek) {
                    viewModel.onDayTabSelected(DayTab.WEEK, curDayInfo.getDayDate(),
                            curWeekInfo.getStartDate(), curWeekInfo.getEndDate(),
                            curMonthAdapter.getDateStart(), curMonthAdapter.getDateEnd());
                } else if (view == tvMonth) {
                    viewModel.onDayTabSelected(DayTab.MONTH, curDayInfo.getDayDate(),
                            curWeekInfo.getStartDate(), curWeekInfo.getEndDate(),
                            curMonthAdapter.getDateStart(), curMonthAdapter.getDateEnd());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        tvDay.setOnClickListener(listener);
        tvWeek.setOnClickListener(listener);
        tvMonth.setOnClickListener(listener);
        tvCheckReport.setOnClickListener(listener);
    }

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void open(Activity from) {
        Intent intent = new Intent(from, RecordCalendarActivity.class);
        from.startActivity(intent);
    }


}
