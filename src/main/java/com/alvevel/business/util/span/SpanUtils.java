/*
 * Builds SpannableString copies of text with color, size, click or link styling over a range. The
 * three range methods share one check: start must lie inside the text, length must be
 * non-negative, and start + length must not pass the end. If the check fails, the text comes back
 * as a plain SpannableString with no spans. The URL method finds web addresses with Android's
 * Patterns.WEB_URL and gives each one a PalFishUrlSpan and a color read from resources.
 */
package com.alvevel.business.util.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.cydevex.ui.PalFishClickableSpan;

import com.alvevel.business.R;
import android.util.Patterns;
import com.obvalia.utils.ContextUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * 富文本工具
 *
 * */
public class SpanUtils {

    /**
     * 设置文本颜色
     *
     * @param start：起始下标（包括）
     * @param length：长度
     * @param text：要设置的字符串
     * @param color：设置的颜色
     * @return 设置后的富文本
     */
    public static SpannableString getColoredText(int start, int length, CharSequence text, int color) {
        // A size of 0 makes the overload below skip the size span, so only color is applied.
        return getColoredText(start, length, text, color, 0);
    }

    public static SpannableString getColoredText(int start, int length, CharSequence text, int color, int size) {
        SpannableString spannableString = new SpannableString(text);
        int end = start + length;
        // Example: for "Hello" (length 5), start 3 and length 2 give end 5 and pass, while length
        // 3 gives end 6 and returns the text unstyled. Empty text always fails, because start
        // cannot be both non-negative and below 0.
        if (start < 0 || length < 0 || start >= text.length() || end > text.length()) {
            return spannableString;
        }

        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (size != 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /***
     * 创建可显示点击事件的文本
     *
     * @param start：起始下标（包括）
     * @param length：长度
     * @param text：要设置的字符串
     * @param color：设置的颜色
     * @param needUnderline：是否需要下划线
     *
     * */
    public static SpannableString getClickableSpan(int start, int length, CharSequence text, int color,
                                                                  boolean needUnderline, View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(text);
        int end = start + length;
        if (start < 0 || length < 0 || start >= text.length() || end > text.length()) {
            return spannableString;
        }

        // The click span is added before the color span, and PalFishClickableSpan receives both
        // the listener and needUnderline.
        spannableString.setSpan(new PalFishClickableSpan(listener, needUnderline), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 设置文本大小（单位px）
     *
     * @param start：起始下标（包括）
     * @param length：长度
     * @param text：要设置的字符串
     * @param size：要设置的字体大小，单位px
     * @return 设置后的富文本
     */
    public static SpannableString getSizedText(int start, int length, CharSequence text, int size) {
        SpannableString spannableString = new SpannableString(text);
        int end = start + length;
        if (start < 0 || length < 0 || start >= text.length() || end > text.length()) {
            return spannableString;
        }

        // Zero is treated as no size, so a valid range with size 0 returns the text unchanged.
        if (size != 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * 创建可以点击的url文本
     *
     * */
    public static SpannableString spannableStringWithUrlSpan(String str) {
        ArrayList<String> urlList = getUrlsInContent(str);
        SpannableString ss = new SpannableString(str);
        if (urlList.size() > 0) {
            for (String url : urlList) {
                // indexOf searches from the start of str, which places the spans at the first
                // occurrence of each matched URL.
                int start = str.indexOf(url);
                ss.setSpan(new PalFishUrlSpan(url), start, start + url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The color is read from resources on every pass through the loop, using the
                // context that ContextUtil returns.
                ss.setSpan(new ForegroundColorSpan(ContextUtil.getContext().getResources().getColor(R.color.url_color_clickable)), start, start + url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * 从文本中匹配url地址
     *
     * */
    private static ArrayList<String> getUrlsInContent(String content) {
        final ArrayList<String> urlList = new ArrayList<>();
        Matcher matchUrl = Patterns.WEB_URL.matcher(content);
        // Matches are collected in the order find() meets them; content with no match yields an
        // empty list, not null.
        while (matchUrl.find()) {
            urlList.add(matchUrl.group());
        }
        return urlList;
    }
}
