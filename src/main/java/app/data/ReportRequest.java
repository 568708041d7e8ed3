/*
 * Mutable request body holding a list of reason strings and an integer type, which Gson writes and
 * reads under the keys reason_list and report_type.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 举报请求
 */
public final class ReportRequest {
    @SerializedName("reason_list")
    private List<String> reasonList;
    @SerializedName("report_type")
    private int reportType;

    public final List<String> getReasonList() {
        return this.reasonList;
    }

    public final int getReportType() {
        return this.reportType;
    }

    public final void setReasonList(List<String> list) {
        this.reasonList = list;
    }

    public final void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
