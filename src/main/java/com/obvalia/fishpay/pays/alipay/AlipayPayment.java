/*
 * Runs one Alipay payment with the order string from the order reply and reads the SDK's result
 * map. pay() waits for PayTask.payV2 to return its map and stores it as a PayResult. The other
 * methods read that stored result, so they need pay() to run first.
 */
package com.obvalia.fishpay.pays.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obvalia.fishpay.pays.Payment;

import java.util.Map;

class AlipayPayment implements Payment {

    private Activity activity;
    private String orderInfo;

    /**
     * Null until pay() runs, then replaced on each pay() call.
     */
    private PayResult payResult;
    private int errorCode = 0;
    private String errorMessage = "";

    public AlipayPayment(Activity activity, String orderInfo)  {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public boolean checkSucceed() {
        // Only the status string "9000" counts as success. A null status, as from a null result
        // map, gives false.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            return true;
        }
        return false;
    }

    @Override
    public int getErrorCode() {
        try {
            // Example: status "6001" returns 6001. A null or non-numeric status falls to the
            // catch, returns 3, and replaces the memo held in errorMessage with the exception's
            // message.
            return Integer.parseInt(payResult.getResultStatus());
        } catch (Exception e) {
            errorMessage = e.getMessage();
            return 3;
        }
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void pay() {
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        payResult=new PayResult(result);
        // The SDK memo becomes the default error message. It is null if the map had no memo.
        errorMessage = payResult.getMemo();
    }

    public static class PayResult {
        private String resultStatus;
        private String result;
        private String memo;
        private String extendInfo;


        /**
         * A null map leaves every field null.
         */
        public PayResult(Map<String, String> rawResult) {

            if (rawResult == null) {
                return;
            }

            // Copies the four known keys and ignores any others.
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                } else if (TextUtils.equals(key, "extendInfo")) {
                    extendInfo = rawResult.get(key);
                }
            }


        }

        public String getExtendInfo() {
            return extendInfo;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={"
                    + memo + "};result={" + result + "}";
        }
    }

}
