/*
 * Highlights every case-insensitive literal match of a keyword in a title by adding color spans. A
 * null title becomes empty; a null keyword throws inside the try, so the title comes back without
 * highlights.
 */
package cn.cydevex.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.obvalia.utils.LogEx;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *   匹配搜索字符串
 */
public class MatcherSearchUtil {
    public static SpannableString matcherSearchTitle(int color, String title, String keyWord) {
        if (title == null) {
            title = "";
        }
        SpannableString s = new SpannableString(title);
        try {
            // 关键字按字面匹配，不作为正则表达式
            Pattern pattern = Pattern.compile(Pattern.quote(keyWord.toLowerCase()));
            title = title.toLowerCase();
            Matcher matcher = pattern.matcher(title);
            // Match offsets come from the lowercased title but are applied to the original text.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                s.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            LogEx.e("match exception:" + e.getMessage());
        }
        return s;
    }
}
