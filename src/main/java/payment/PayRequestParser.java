/*
 * Builds a PayReq from a JSON request string, copying seven keys one-to-one, with missing keys
 * becoming empty strings. On invalid JSON the JSONException is swallowed before any field is
 * assigned, so req keeps its earlier value, null on a fresh parser; callers should null-check
 * getReq.
 */
package payment;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequestParser {

    private String appId;
    private String parentID;
    private String nonceStr;
    private String packageValue;
    private String prepayId;

    private String timeStamp;
    private String sign;

    private PayReq req;

    public PayReq getReq() {
        return req;
    }

    public PayRequestParser() {

    }

    public PayRequestParser parse(String requestString) {
        try {
            JSONObject jsonObject = new JSONObject(requestString);
            appId = jsonObject.optString("appid");
            parentID = jsonObject.optString("partnerid");
            prepayId = jsonObject.optString("prepayid");
            packageValue = jsonObject.optString("packagvalue");
            nonceStr = jsonObject.optString("noncestr");
            timeStamp = jsonObject.optString("timestamp");
            sign = jsonObject.optString("sign");

            // Each successful parse makes a new PayReq, so an object returned by an earlier getReq
            // is left unchanged by reparsing.
            req = new PayReq();
            req.appId = appId;
            req.partnerId = parentID;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
        } catch (JSONException e) {
        }

        return this;
    }
}
