/*
 * Adapter for one month of the record calendar. On the first bind it builds that month's day data
 * with CalendarHelper and caches it, then hands it to each bound MonthItemView along with the
 * click callback. It remembers the last bound view so update() can refresh it, and it exposes the
 * cached days and their first and last date values.
 */
package com.alvevel.yueduying.ui.record.adapter;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.record.helper.CalendarHelper;
import com.alvevel.yueduying.ui.record.model.RecordDayInfo;
import com.alvevel.yueduying.ui.record.model.RecordMonthInfo;
import com.alvevel.yueduying.ui.record.view.MonthItemView;

import java.util.ArrayList;
import java.util.List;

public class MonthViewAdapter extends RecyclerDataAdapter<MonthItemView> {

    private MonthItemView monthItemView;
    private RecordMonthInfo data;
    private int year;
    private int month;
    private String yearMonth;
    private MonthItemView.IMonthItemClick iMonthItemClick;

    private List<RecordDayInfo> listInfo;

    private int dateStart;
    private int dateEnd;

    public MonthViewAdapter(int year, int month, MonthItemView.IMonthItemClick iMonthItemClick) {
        super(MonthItemView.class);

        this.year = year;
        this.month = month;
        // Title text: the year, 年, the month without padding, then 月.
        this.yearMonth = year + "年" + month + "月";
        this.iMonthItemClick = iMonthItemClick;
    }

    @Override
    public void bindItemHolder(MonthItemView ivMonth, int position, int type) {
        // The day data is built once, lazily. Until the first bind, listInfo is null and dateStart
        // and dateEnd are 0, so their getters return nothing useful before then.
        if (data == null) {
            listInfo = new ArrayList<>();
            data = CalendarHelper.getDayInfos(year, month);
            listInfo = data.getAllDayInfo();
            dateStart = listInfo.get(0).getDayDate();
            dateEnd = listInfo.get(listInfo.size() - 1).getDayDate();
        }
        monthItemView = ivMonth;
        monthItemView.initMonth(data, iMonthItemClick);
        monthItemView.setSelected(data.isSelected());
    }

    public String getYearAndMonth() {
        return yearMonth;
    }

    public List<RecordDayInfo> getListInfo() {
        return listInfo;
    }

    public void update() {
        if (monthItemView != null) {
            monthItemView.update();
        }
    }

    public int getDateStart() {
        return dateStart;
    }

    public int getDateEnd() {
        return dateEnd;
    }
}
