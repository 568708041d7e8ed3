/*
 * Parsing happens only in the constructor. The getters return the three fields, and toString
 * rebuilds the same shape, printing null for any field not found.
 */
package payment;

import android.text.TextUtils;

/**
 * The Alipay SDK's string result, "resultStatus={9000};memo={...};result={...}", split into its
 * fields. Missing fields stay null.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf("={");
            // Each piece must look like key={value}; pieces without '={' or a closing brace are
            // skipped, and unknown keys are ignored.
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, eq);
            // eq + 2 skips the '={' marker: for resultStatus={9000}, eq is 12 and the length is
            // 19, so substring(14, 18) gives 9000.
            String value = part.substring(eq + 2, part.length() - 1);
            // A repeated key overwrites the earlier value, so the last one wins.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = value;
            } else if (TextUtils.equals(key, "result")) {
                result = value;
            } else if (TextUtils.equals(key, "memo")) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
