/*
 * Turns second counts, cent amounts, month and day numbers, and mixed Chinese and English text
 * into display strings or counts. Every method is static and keeps no state. The duration methods
 * split seconds with integer division and remainder, the two text counters scan with the shared
 * regex constants, and the date method picks its layout from AndroidPlatformUtil's language check.
 */
package com.obvalia.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间输出格式化
 */
public class FormatUtils {

    /**
     * Matches one maximal run of ASCII letters, so "hello world" gives two finds and each run
     * counts as one English word.
     */
    private static final String ENGLISH_WORD_REGEX = "[a-zA-Z]+";
    /**
     * Matches a single CJK character from U+4E00 to U+9FA5, so each find is one character.
     */
    private static final String CHINESE_CHARACTER_REGEX = "[\u4E00-\u9FA5]";

    private static final String TIME_DIVIDER = ":";
    private static final String MINUTE_PLACE_HOLDER = "%d'";
    private static final String SECOND_PLACE_HOLDER = "%d\"";

    /**
     * 格式化电话时间：00:00:00
     *
     * @param seconds 时间（秒）
     * @return 格式化后的时间字符串
     */
    public static String formatDurationInCall(int seconds) {
        StringBuilder sb = new StringBuilder();
        int hour;
        int min;
        int sec;

        // Example: 3725 seconds gives hour 1, min 2 (3725 % 3600 = 125, 125 / 60 = 2) and sec 5,
        // so the result is "1:02:05". Under an hour only "mm:ss" is built, and hours are not
        // zero-padded.
        hour = seconds / 3600;
        min = seconds % 3600 / 60;
        sec = seconds % 60;
        if (hour > 0) {
            sb.append(hour).append(TIME_DIVIDER);
        }
        sb.append(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
        return sb.toString();
    }

    /**
     * 格式化时间 例如 3" 40"
     *
     * @param seconds 时间
     */
    public static String formatDuration(int seconds) {
        StringBuilder sb = new StringBuilder();
        // Minutes are not split into hours: 220 seconds gives 3'40" and 40 seconds gives only 40".
        int min = seconds / 60;
        int seco = seconds % 60;
        if (min > 0) {
            sb.append(String.format(Locale.getDefault(), MINUTE_PLACE_HOLDER, min));
        }
        sb.append(String.format(Locale.getDefault(), SECOND_PLACE_HOLDER, seco));
        return sb.toString();
    }

    /**
     * 格式化时间 例如 03' 40"
     *
     * @param seconds 时间
     */
    public static String formatLongDuration(int seconds) {
        StringBuilder sb = new StringBuilder();
        int min = seconds / 60;
        int seco = seconds % 60;
        // Each part is padded to two digits by hand: 65 seconds gives 01'05", 0 gives 00'00" and
        // 600 gives 10'00".
        if (min > 9) {
            sb.append(String.format(Locale.getDefault(), MINUTE_PLACE_HOLDER, min));
        } else if (min > 0) {
            sb.append(String.format(Locale.getDefault(), "0%d'", min));
        } else {
            sb.append("00'");
        }
        if (seco > 9) {
            sb.append(String.format(Locale.getDefault(), SECOND_PLACE_HOLDER, seco));
        } else if (seco > 0) {
            sb.append(String.format(Locale.getDefault(), "0%d\"", seco));
        } else {
            sb.append("00\"");
        }
        return sb.toString();
    }

    /**
     * 格式化播放器的时间
     *
     * @param seconds 秒
     * @return hh:mm:ss 或 mm:ss
     */
    public static String formatDurationForPlayback(int seconds) {
        String result = "";
        String part;
        // Hours appear only from 3600 up, and only the remainder feeds the minute and second
        // digits.
        if (seconds >= 3600) {
            part = seconds / 3600 + "";
            seconds %= 3600;
            result += part + TIME_DIVIDER;
        }
        // Each digit is built separately so minutes and seconds always have two digits: for 3725
        // the hour part is "1", then 125 / 600 = 0, 125 % 600 / 60 = 2, 125 % 60 / 10 = 0 and 125
        // % 10 = 5, giving "1:02:05".
        part = seconds / 600 + "";
        part += seconds % 600 / 60;
        part += TIME_DIVIDER;
        part += seconds % 60 / 10;
        part += seconds % 10;
        result += part;
        return result;
    }

    /**
     * 计算一段文本的长度（strLength）
     * 通过统计中文字符的数量来确定
     *
     * @param content 文本
     * @return 中文字符占2位 字母数字字符占1位
     */
    public static int countCharacterLength(CharSequence content) {
        int doubleByteCharCount = 0, totalLen = 0;
        // Null or empty input returns 0 before any pattern is compiled.
        if (TextUtils.isEmpty(content)) {
            return totalLen;
        }
        Pattern p = Pattern.compile(CHINESE_CHARACTER_REGEX);
        Matcher m = p.matcher(content);
        while (m.find()) {
            doubleByteCharCount++;
        }
        // Each CJK character counts twice and every other char once: "ab中" has length 3 and one
        // match, so 3 - 1 + 2 = 4.
        totalLen = content.length() - doubleByteCharCount + doubleByteCharCount * 2;
        return totalLen;
    }

    /**
     * 以分为单位的接口返回的是元为单位显示
     */
    public static String centToYuanString(long cent) {
        // Whole amounts print without decimals (1200 gives "12"), others with two (1250 gives
        // "12.50"), using the default locale's decimal separator.
        boolean isDecimal = (cent % 100) > 0;
        if (isDecimal) {
            return String.format(Locale.getDefault(), "%.2f", cent / 100.0f);
        }
        return Long.toString(cent / 100);
    }

    /**
     * 以分为单位的接口返回的是元为单位显示
     */
    public static double centToYuan(long cent) {
        // The value is cast to int before dividing by 100.0, so 250 gives 2.5.
        return (int) cent / 100.0;
    }

    /**
     * 根据月和日的整型格式数据来格式化日期的展示格式。格式会根据语言不同变换
     */
    public static String getDateFormat(int month, int day) {
        // The month is zero-based: month 0 and day 5 give "1月5日" here and "Jan. 5" in the other
        // branch. In that branch a month outside 0 to 11 matches no case and returns an empty
        // string.
        if (AndroidPlatformUtil.isLanguageChinese()) {
            return (month + 1) + "月" + day + "日";
        } else {
            String content = "";
            switch (month) {
                case 0:
                    content = "Jan. " + day;
                    break;
                case 1:
                    content = "Feb. " + day;
                    break;
                case 2:
                    content = "Mar. " + day;
                    break;
                case 3:
                    content = "Apr. " + day;
                    break;
                case 4:
                    content = "May. " + day;
                    break;
                case 5:
                    content = "Jun. " + day;
                    break;
                case 6:
                    content = "July. " + day;
                    break;
                case 7:
                    content = "Aug. " + day;
                    break;
                case 8:
                    content = "Sep. " + day;
                    break;
                case 9:
                    content = "Oct. " + day;
                    break;
                case 10:
                    content = "Nov. " + day;
                    break;
                case 11:
                    content = "Dec. " + day;
                    break;
            }
            return content;
        }
    }

    /**
     * 计算包含中英文的句子单词数量
     *
     * @param sentence      句子
     * @param englishWeight 英文单词权重
     * @return 单词数量
     */
    public static int countSentenceWordsWithoutNumber(CharSequence sentence, float englishWeight) {
        // Null or empty input counts as zero words.
        if (sentence == null || sentence.length() == 0) {
            return 0;
        }
        float result = 0;
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(CHINESE_CHARACTER_REGEX);
        // English words and CJK characters are counted in two passes, and digits and punctuation
        // match neither pattern. Example: "hi 你好" with weight 0.5 gives 0.5 + 2 = 2.5, truncated
        // to 2.
        matcher = Pattern.compile(ENGLISH_WORD_REGEX).matcher(sentence);
        // 计算英文单词的个数
        while (matcher.find()) {
            // Weights accumulate as float and are narrowed to int only once, at the end.
            result += englishWeight;
        }
        matcher = pattern.matcher(sentence);
        // 计算中文字符的个数
        while (matcher.find()) {
            result++;
        }
        return (int) result;
    }

    /**
     * 计算包含中英文的句子单词数量
     *
     * @param sentence 句子
     * @return 单词数量
     */
    public static int countSentenceWordsWithoutNumber(CharSequence sentence) {
        // A weight of 1.0 makes each letter run and each CJK character count as one.
        return countSentenceWordsWithoutNumber(sentence, 1.0f);
    }
}
