/*
 * Supplies one month item of the record calendar to a MonthItemView. The month's day data is built
 * lazily through RecordCalendarUtils on the first bind and reused after that. That first bind also
 * fills the day list and the start and end day values that the getters expose. The last bound view
 * is kept so that update() can refresh it in place.
 */
package com.alvevel.yueduying.record.adapter;

import android.view.View;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.record.model.RecordDayInfo;
import com.alvevel.yueduying.record.model.RecordMonthInfo;
import com.alvevel.yueduying.record.view.MonthItemView;

import java.util.ArrayList;
import java.util.List;

import app.record.RecordCalendarUtils;

public class RecordMonthAdapter extends RecyclerDataAdapter {
    private RecordMonthInfo data;
    /**
     * dateStart, dateEnd and listInfo stay 0 or null until the first bind has run.
     */
    private int dateEnd;
    private int dateStart;
    private List<RecordDayInfo> listInfo;
    private int month;
    private MonthItemView monthItemView;
    private MonthItemView.MonthItemClick iMonthItemClick;
    private String yearMonth;
    private int year;

    public RecordMonthAdapter(int year, int month, MonthItemView.MonthItemClick monthItemClick) {
        super((Class<View>) (Class) MonthItemView.class);
        this.year = year;
        this.month = month;
        // The label has no padding, so month 3 reads "3月".
        this.yearMonth = year + "年" + month + "月";
        this.iMonthItemClick = monthItemClick;
    }

    @Override
    public void bindItemHolder(View view, int position, int order) {
        bindItemHolder((MonthItemView) view, position, order);
    }

    public int getDateEnd() {
        return this.dateEnd;
    }

    public int getDateStart() {
        return this.dateStart;
    }

    public List<RecordDayInfo> getListInfo() {
        return this.listInfo;
    }

    public String getYearAndMonth() {
        return this.yearMonth;
    }

    /**
     * Does nothing until a view has been bound.
     */
    public void update() {
        if (this.monthItemView != null) {
            this.monthItemView.update();
        }
    }

    public void bindItemHolder(MonthItemView view, int position, int order) {
        // Only the first bind computes the day data, and getDayInfos must return at least one day
        // because the first and last entries give dateStart and dateEnd.
        if (data == null) {
            List list = new ArrayList<>();
            listInfo = list;
            data = RecordCalendarUtils.getDayInfos(year, month);
            listInfo = data.getAllDayInfo();
            dateStart = listInfo.get(0).getDayDate();
            dateEnd = listInfo.get(listInfo.size() - 1).getDayDate();
        }
        // Keeping the view lets update() redraw whichever view was bound last.
        this.monthItemView = view;
        this.monthItemView.initMonth(this.data, this.iMonthItemClick);
        this.monthItemView.setSelected(this.data.isSelected());
    }
}
