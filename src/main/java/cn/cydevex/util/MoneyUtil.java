/*
 * Formats an amount given in cents as yuan text and returns the yuan symbol. 12345 gives "123.45",
 * and 12300 gives "123" in the trimmed form.
 */
package cn.cydevex.util;

import android.text.Html;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class MoneyUtil {

    /**
     *  将分->元，去除"0"
     * @param yuan 金额（分）
     * @return 去除后的字符串
     */
    public static String getYuanWithMax2Decimal(long yuan) {
        // Uses the default locale, no grouping, and at most two decimals, so 12310 becomes
        // "123.1".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
        // BigDecimal keeps the cents exact for any amount.
        return numberFormat.format(BigDecimal.valueOf(yuan, 2));
    }

    public static String getYuanWith2Decimal(long yuan) {
        // Always two decimals; 500 gives "5.00".
        return String.format("%.2f", BigDecimal.valueOf(yuan, 2));
    }

    public static String getYuan() {
        // Resolves the yen entity to its symbol.
        return Html.fromHtml("&yen").toString();
    }
}
