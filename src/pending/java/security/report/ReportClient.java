/*
 * A singleton ReportService. execute converts ReportParams into a DataReportRequest through
 * ReportConverter, sends it with a shared static client, and converts the reply into a
 * ReportResult. verify and execute both use that client, so getInstance must first succeed with a
 * non-null Context.
 */
package security.report;

import android.content.Context;

import com.alipay.security.mobile.module.http.a_2;
import com.alipay.security.mobile.module.http.d_2;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

import reportdata.ReportConverter;
import reportdata.ReportParams;
import reportdata.ReportResult;

public class ReportClient implements ReportService {
    private static ReportService s;

    private static a_2 httpClient;

    @Override
    public boolean verify(String sign) throws JSONException {
        return httpClient.a(sign);
    }

    public static ReportService getInstance(Context ctx, String bizID) {
        // With a null Context it returns null and creates nothing.
        if (ctx == null)
            return null;
        // Only the first successful call's Context and bizID build the client. Later calls return
        // the same instance and ignore their bizID.
        if (s == null) {
            httpClient = d_2.a(ctx, bizID);
            s = new ReportClient();
        }
        return s;
    }

    @Override
    public ReportResult execute(ReportParams param) throws InterruptedException {
        DataReportRequest request = ReportConverter.toRequest(param);
        return ReportConverter.toResult(httpClient.a(request));
    }
}
