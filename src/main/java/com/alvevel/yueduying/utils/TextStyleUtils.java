/*
 * Builds styled text spans for reading screens and tracks how far speech recognition has got
 * through a reference text. Most instance methods replace the shared spBuilder with a freshly
 * styled copy of their input and return nothing, so callers read the result through getResult
 * after each call. The WPM methods keep progress across calls in public fields. fillWPMProcess
 * moves a highlight forward as partial and final recognition events arrive, and resetWPMAttr
 * clears that progress. matchWPMResult colours each reference word correct or wrong against the
 * recognized words. breakWpmWords produces the word lists, with character offsets, that it
 * consumes.
 */
package com.alvevel.yueduying.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import cn.cydevex.util.AppUtil;

import com.alibaba.idst.nui.Constants;
import com.alvevel.base.service.model.WpmAsrWord;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TextStyleUtils {
    /**
     * Reference words treated as reached by the last highlight: addArrayIndex plus the current
     * hypothesis size.
     */
    public int arrayIndex = 0;
    /**
     * Words committed by earlier final results. Each first non-partial event adds its hypothesis
     * size once.
     */
    public int addArrayIndex = 0;
    /**
     * Set once arrayIndex reaches the reference word count. From then on, fillWPMProcess returns
     * the full length and leaves spBuilder untouched.
     */
    public boolean matchAll = false;
    /**
     * True after a non-partial event. A repeated non-partial event before the next partial one
     * then neither redraws nor commits words.
     */
    public boolean end = false;
    public float correctCount = 0;
    /**
     * After matchWPMResult, holds the reference words that were not matched.
     */
    public ArrayList<WpmAsrWord> wrongListArray = new ArrayList<>();
    private SpannableStringBuilder spBuilder;

    /**
     * Matched reference words keyed by WpmAsrWord.key(). The map survives across matchWPMResult
     * calls until resetWPMAttr, so a key matched earlier stays correct and cannot be claimed
     * again.
     */
    private final Map<Integer, WpmAsrWord> correctMap = new HashMap<>();

    /**
     * Appends text to the given builder and sizes only the appended range. A null builder or null
     * text returns the builder unchanged.
     */
    public static SpannableStringBuilder textSize(SpannableStringBuilder spBuilder, String text, int size) {
        if (spBuilder != null && text != null) {
            //设置字体大小 （绝对值,单位：像素）
            int start = spBuilder.length();
            spBuilder.append(text);
            spBuilder.setSpan(new CharacterStyle() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setTextSize(size);
                }
            }, start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spBuilder;
    }

    public static String format(String text) {
        // Strips line breaks and a set of ASCII and full-width punctuation but keeps spaces. For
        // example, "Hello, world!" becomes "Hello world".
        return text.replaceAll("[\r\n`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？-]", "");
    }

    /**
     * Starts spBuilder from preText and sizes only the appended part. For example, preText "Score:
     * " (7 chars) plus text "90" gets the size span over 7..9.
     */
    public void textSize(String preText, String text, int size) {
        spBuilder = new SpannableStringBuilder(preText);
        //设置字体大小 （绝对值,单位：像素）
        int start = spBuilder.length();
        spBuilder.append(text);
        spBuilder.setSpan(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(size);
            }
        }, start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * Colours and sizes only the first occurrence of key in a new builder, which it returns;
     * spBuilder is not touched. Returns null when str or key is empty or key is absent.
     */
    public SpannableStringBuilder fillColorAndSize(String str, String key, int color, int size) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(key) && str.contains(key)) {
            int start = str.indexOf(key);
            int end = start + key.length();
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // 颜色和字体大小
            style.setSpan(new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(color)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return style;
        }
        return null;
    }

    /**
     * spBuilder is reset even when the check fails, so an empty key gives an unstyled copy of str.
     */
    public void fillAllColor(String str, String key, int color) {
        spBuilder = new SpannableStringBuilder(str);
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(key) && str.contains(key)) {
            int colorValue = AppUtil.getContext().getResources().getColor(color);
            int pos = -1;
            // Finds occurrences from the end. Each position is styled, then str is cut just before
            // it so the next lastIndexOf finds the earlier one. For example, "abab" with key "ab"
            // styles 2..4 and then 0..2; spBuilder keeps the full text.
            while ((pos = str.lastIndexOf(key)) != -1) {
                str = str.substring(0, pos);
                spBuilder.setSpan(new ForegroundColorSpan(colorValue), pos, pos + key.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), pos, pos + key.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

    }

    public void fillEndColor(String str, String key, int color) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(key) && str.contains(key)) {
            int length = str.indexOf(key) + key.length();
            spBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan fillColor = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(color));
            spBuilder.setSpan(fillColor, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Same colouring with an explicit character length, which must lie within str.
     */
    public void fillEndColor(int length, String str, int color) {

        spBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan fillColor = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(color));
        spBuilder.setSpan(fillColor, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    public void resetWPMAttr() {
        arrayIndex = 0;
        addArrayIndex = 0;
        matchAll = false;
        end = false;
        correctCount = 0;
        correctMap.clear();
    }


    /**
     * Returns the highlight end offset for this event. Partial results redraw without committing
     * words. The first non-partial result redraws and then commits its words, and later ones
     * before the next partial return 0. Example: after a final result of 3 words, a partial result
     * of 2 words highlights through the fifth reference word.
     */
    public int fillWPMProcess(String referenceText, List<String> referenceWords, List<String> hypothesisWords, int color, Constants.NuiEvent event) {
        if (matchAll) {
            return referenceText.length();
        } else {
            int wpmHighLightEnd;
            if (event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
                end = false;
                wpmHighLightEnd = setWpmProgressHighLight(referenceText, referenceWords, hypothesisWords, color);
            } else {
                if (!end) {
                    wpmHighLightEnd = setWpmProgressHighLight(referenceText, referenceWords, hypothesisWords, color);
                    addArrayIndex += hypothesisWords.size();
                } else {
                    wpmHighLightEnd = 0;
                }
                end = true;
            }
            return wpmHighLightEnd;
        }
    }


    private int setWpmProgressHighLight(String referenceText, List<String> referenceWords, List<String> hypothesisWords, int color) {
        int wpmHighLightEnd;
        int referenceTextLength;
        referenceTextLength = referenceText.length();
        spBuilder = new SpannableStringBuilder(referenceText);
        //设置高亮
        ForegroundColorSpan fillColor = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(color));

        // If referenceWords is non-empty, this count must be at least 1, because index arrayIndex
        // - 1 is read below.
        arrayIndex = addArrayIndex + hypothesisWords.size();
        //如果匹配上，高亮长度至全文 matchAll=true;
        if (arrayIndex >= referenceWords.size()) {
            matchAll = true;
            wpmHighLightEnd = referenceTextLength;
            spBuilder.setSpan(fillColor, 0, referenceTextLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return wpmHighLightEnd;
        }
        int highLightOffset = 0;

        String subStr = " " + referenceWords.get(arrayIndex - 1);
        for (int index = 0; index < arrayIndex - 1; index++) {
            String word = " " + referenceWords.get(index);
            highLightOffset = highLightOffset + word.length();
        }

        int startPos = referenceText.indexOf(subStr, highLightOffset);

        // When the word is not found from the offset, the summed offset itself is used as the
        // start.
        wpmHighLightEnd = (startPos >= 0 ? startPos : highLightOffset)
                + subStr.length();

        // Capped at the text length, since setSpan cannot go past the end of the builder.
        if (wpmHighLightEnd > referenceTextLength) {
            wpmHighLightEnd = referenceTextLength;
        }
        spBuilder.setSpan(fillColor, 0, wpmHighLightEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return wpmHighLightEnd;
    }

    /**
     * A character range [start, end) with a colour resource id, consumed by fillColorByIndex.
     */
    public static class KeyStringInfo {
        int start;
        int end;
        int color;

        public KeyStringInfo(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }


    /**
     * Every reference word starts out wrong. Recognized word i is first compared with reference
     * word i. On a mismatch, or when i is past the list, it is searched for from i-20 up to but
     * not including min(i+20, size-1), taking the first same-text word not yet claimed. Example:
     * reference [the, big, cat, sat] and hypothesis [big, cat] mark big and cat correct, leaving
     * correctCount 2.
     */
    public void matchWPMResult(String referenceText, List<WpmAsrWord> referenceWords, List<WpmAsrWord> hypothesisWords, int correctColor, int wrongColor) {
        wrongListArray.clear();
        wrongListArray.addAll(referenceWords);

        int userTempWordCount = hypothesisWords.size();
        int wrongTempWordCount = referenceWords.size();

        spBuilder = new SpannableStringBuilder(referenceText);
        for (int i = 0; i < userTempWordCount; i++) {
            String wpmAsr = hypothesisWords.get(i).getWpmAsr();
            //上下文，回溯后状态下，判断范围合适，为前后各20
            int leftIndex = Math.max(0, i - 20);
            int rightIndex = Math.min(i + 20, wrongTempWordCount - 1);

            if (i >= referenceWords.size()) {
                for (int j = leftIndex; j < rightIndex; j++) {
                    WpmAsrWord wpmAsrModel = referenceWords.get(j);
                    int hashCode = wpmAsrModel.key();
                    if (!wpmAsr.equals(wpmAsrModel.getWpmAsr())) {
                        continue;
                    }
                    if (!correctMap.containsKey(hashCode)) {
                        correctMap.put(hashCode, wpmAsrModel);
                        break;
                    }
                }
            } else {
                WpmAsrWord wpmAsrModel = referenceWords.get(i);
                //回溯
                if (!wpmAsr.equals(wpmAsrModel.getWpmAsr())) {
                    for (int j = leftIndex; j < rightIndex; j++) {
                        WpmAsrWord wpmAsrModel1 = referenceWords.get(j);
                        int hashCode = wpmAsrModel1.key();
                        if (!wpmAsr.equals(wpmAsrModel1.getWpmAsr())) {
                            continue;
                        }
                        if (!correctMap.containsKey(hashCode)) {
                            correctMap.put(hashCode, wpmAsrModel1);
                            break;
                        }
                    }
                } else {
                    // Direct hit at the same index. There is no search, and a key already claimed
                    // leaves the map as it was.
                    int hashCode = wpmAsrModel.key();
                    if (!correctMap.containsKey(hashCode)) {
                        correctMap.put(hashCode, wpmAsrModel);
                    }
                }
            }
        }
        // Correct spans come from the whole correctMap, including matches kept from earlier calls
        // since the last resetWPMAttr.
        ArrayList<WpmAsrWord> correctListArray = new ArrayList<>();
        for (Map.Entry<Integer, WpmAsrWord> entry : correctMap.entrySet()) {
            WpmAsrWord correctWord = entry.getValue();
            correctListArray.add(correctWord);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(correctColor));
            spBuilder.setSpan(colorSpan, correctWord.getStartIndex(), correctWord.getEndIndex(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // removeAll drops matched words from the wrong list using equals, and the rest get
        // wrongColor.
        wrongListArray.removeAll(correctListArray);
        for (WpmAsrWord asrEntity : wrongListArray) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(wrongColor));
            spBuilder.setSpan(colorSpan, asrEntity.getStartIndex(), asrEntity.getEndIndex(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        correctCount = correctListArray.size();
    }

    /**
     * Splits text with the word BreakIterator, then trims each segment, strips it with format and
     * lowercases it. A segment is kept only if it is non-empty, with offsets into the original
     * text. For example, "Hi, Tom!" yields hi [0,2) and tom [4,7).
     */
    public List<WpmAsrWord> breakWpmWords(String evaluateText) {
        List<WpmAsrWord> wordsList = new ArrayList<>();
        BreakIterator iterator = BreakIterator.getWordInstance();
        iterator.setText(evaluateText);
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {

            String word = format(evaluateText.substring(start, end)
                    .trim());
            if (!TextUtils.isEmpty(word)) {
                WpmAsrWord wper = new WpmAsrWord();
                wper.setStartIndex(start);
                wper.setEndIndex(end);
                wper.setWpmAsr(word.toLowerCase());
                wordsList.add(wper);
            }

        }
        return wordsList;
    }

    /**
     * Colours only the first occurrence of each key, using the map value as a colour resource id.
     * Keys are applied in HashMap order, and an empty str leaves spBuilder unchanged.
     */
    public void fillColorByStr(String str, HashMap<String, Integer> keyStrColorArray) {
        if (!TextUtils.isEmpty(str)) {
            spBuilder = new SpannableStringBuilder(str);
            Set<String> keys = keyStrColorArray.keySet();
            for (Object key : keys) {
                ForegroundColorSpan fillColor;
                if (!TextUtils.isEmpty((String) key) && str.contains((String) key)) {
                    fillColor = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(keyStrColorArray.get(key)));

                    int start = str.indexOf(key.toString());
                    int end = start + key.toString().length();
                    spBuilder.setSpan(fillColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public void fillColorByIndex(String str, List<KeyStringInfo> info) {
        if (!TextUtils.isEmpty(str)) {
            spBuilder = new SpannableStringBuilder(str);
            for (KeyStringInfo keyStringInfo : info) {
                int start = keyStringInfo.getStart();
                int end = keyStringInfo.getEnd();
                // A range is applied only when end is below str.length(), so a range that ends
                // exactly at the end of the string is skipped.
                if (start >= 0 && end < str.length() && start <= end) {
                    ForegroundColorSpan fillColor = new ForegroundColorSpan(AppUtil.getContext().getResources().getColor(keyStringInfo.getColor()));
                    spBuilder.setSpan(fillColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Returns the builder from the most recent instance call that set it, or null before any call
     * has.
     */
    public SpannableStringBuilder getResult() {
        if (spBuilder != null) {
            return spBuilder;
        } else {
            return null;
        }
    }
}
