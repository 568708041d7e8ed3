/*
 * Mutable wrapper that holds one TrendChart under the JSON key trend_data together with a visible
 * flag; trendData stays null until it is set or when the key is absent.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public final class TrendPanel {
    @SerializedName("trend_data")
    private TrendChart trendData;
    private boolean visible;

    public final TrendChart getTrendData() {
        return this.trendData;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setTrendData(TrendChart trendChart) {
        this.trendData = trendChart;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
