/*
 * Mutable pair of lists: series holds ItemPage entries and xAxis holds strings under the JSON key
 * x_axis; each setter stores the given list reference, and each getter returns it unchanged.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 趋势图表
 */
public final class TrendChart {
    private List<ItemPage> series;
    @SerializedName("x_axis")
    private List<String> xAxis;

    public final List<ItemPage> getSeries() {
        return this.series;
    }

    public final List<String> getXAxis() {
        return this.xAxis;
    }

    public final void setSeries(List<ItemPage> list) {
        this.series = list;
    }

    public final void setXAxis(List<String> list) {
        this.xAxis = list;
    }
}
