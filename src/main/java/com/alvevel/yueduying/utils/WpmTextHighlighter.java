/*
 * Builds styled text for a reading-aloud passage from speech-recognition results. Each fill, match
 * or textSize method (except the static textSize and fillColorAndSize) starts a new
 * SpannableStringBuilder in spBuilder, and getResult reads it back. Colors are resource ids
 * resolved through JuniorHelper's context. fillWPMProcess tracks live reading progress across
 * partial and final recognition events, using arrayIndex, addArrayIndex, matchAll and end.
 * matchWPMResult compares recognized words with words from breakWpmWords and colors each word
 * correct or wrong. correctMap keeps matches until resetWPMAttr clears it.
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

import com.alibaba.idst.nui.Constants;
import com.alvevel.base.service.model.WpmAsrWord;

import cn.cydevex.util.JuniorHelper;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WpmTextHighlighter {
    /**
     * addArrayIndex counts the words confirmed by earlier final results. arrayIndex is that count
     * plus the words in the current result.
     */
    public int arrayIndex = 0, addArrayIndex = 0;
    //整句是否已匹配完
    public boolean matchAll = false;
    //预防重复调用
    public boolean end = false;
    /**
     * Set by matchWPMResult to the number of matched words, including matches kept from earlier
     * calls.
     */
    public float correctCount = 0;//正确读的个数
    public ArrayList<WpmAsrWord> wrongListArray = new ArrayList<>();//没读的
    /**
     * Keyed by WpmAsrWord.key() so that one source word is never counted as matched twice.
     */
    private final Map<Integer, WpmAsrWord> correctMap = new HashMap<>();
    private SpannableStringBuilder spBuilder;

    //去掉字符串里面符号
    public static String format(String data) {
        // Letters, digits, spaces, underscores and double quotes are kept. A trailing hyphen
        // inside the brackets is a literal character, not a range.
        String pattern = "[\r\n`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？-]";
        return data.replaceAll(pattern, "");
    }

    /**
     * Highlights main from its start up to the end of the last word read. It returns that end
     * offset, or main's full length once every word is read.
     */
    private int setWpmProgressHighLight(String main, List<String> originWords, List<String> currentWords, int colorRes) {
        int main_end = main.length();
        spBuilder = new SpannableStringBuilder(main);
        ForegroundColorSpan tickSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(colorRes));
        // Example: 3 words confirmed earlier and 2 in the current partial result give arrayIndex
        // 5.
        arrayIndex = addArrayIndex + currentWords.size();

        if (arrayIndex >= originWords.size()) {
            matchAll = true;
            //一整句匹配完，整句话都高亮
            spBuilder.setSpan(tickSpan, 0, main_end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return main_end;
        }

        int endIndex = 0;
        // If both counts are zero, no word is read yet and nothing is highlighted.
        int searchIndex = arrayIndex - 1;
        if (searchIndex < 0) {
            return 0;
        }
        // The estimated start is the summed lengths of " " + word for all earlier words. The
        // search for the last word begins there, and if it is not found the estimate is used.
        String lastCharacter = " " + originWords.get(searchIndex);
        // 从前面各单词拼接后的长度处开始查找
        for (int index = 0; index < searchIndex; ++index) {
            endIndex += (" " + originWords.get(index)).length();
        }
        int newEndIndex = main.indexOf(lastCharacter, endIndex);
        if (newEndIndex >= 0) {
            endIndex = newEndIndex;
        }
        endIndex += lastCharacter.length();

        // The clamp keeps the span end within the text when the estimate runs past it.
        if (endIndex > main_end) {
            endIndex = main_end;
        }

        spBuilder.setSpan(tickSpan, 0, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return endIndex;
    }

    /**
     * 设置文字大小，局部文字
     */
    public static SpannableStringBuilder textSize(SpannableStringBuilder description, String sizeTxt, int txtSize){
        // Null input returns description as given. Otherwise sizeTxt is appended to the builder
        // that was passed in, and only that part is drawn at txtSize pixels.
        if (description == null || sizeTxt == null) {
            return description;
        }
        int start = description.length();
        description.append(sizeTxt);
        description.setSpan(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(txtSize);
            }
        }, start, start + sizeTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return description;
    }
    /**
     * 切词
     */
    public List<WpmAsrWord> breakWpmWords(String text) {
        // A word BreakIterator also returns spaces and punctuation as segments. Segments that are
        // empty after trim and format are dropped, and the rest are lowercased.
        List<WpmAsrWord> wpmAsrWords = new ArrayList<>();
        BreakIterator breakItem = BreakIterator.getWordInstance();
        breakItem.setText(text);


        int start = breakItem.first();
        int end = breakItem.next();
        while (end != BreakIterator.DONE) {
            String txt = text.substring(start, end).trim();
            String format = format(txt);
            if (!TextUtils.isEmpty(format)) {
                WpmAsrWord asrWord = new WpmAsrWord();
                // The indices are the segment bounds in the unformatted text, so spans set from
                // them cover the word as written in the passage.
                asrWord.setStartIndex(start);
                asrWord.setEndIndex(end);
                asrWord.setWpmAsr(format.toLowerCase());
                wpmAsrWords.add(asrWord);
            }
            start = end;
            end = breakItem.next();
        }
        return wpmAsrWords;
    }

    /**
     * 所有相同的字符都设置同一个样式
     *
     * @param main       原文
     */

    public void fillAllColor(String main, String stringAll, int colorResId) {
        // spBuilder is set before the early returns, so getResult gives the plain text when
        // nothing matches.
        spBuilder = new SpannableStringBuilder(main);
        if (TextUtils.isEmpty(main) || TextUtils.isEmpty(stringAll)) {
            return;
        }
        if (!main.contains(stringAll)) {
            return;
        }

        int newLineIndex = 0;
        while (true) {
            // Cutting main off at each match makes the next lastIndexOf find the previous
            // occurrence, and the offsets still fit the untouched prefix. "abab" with "ab" marks 2
            // and then 0. Overlapping matches are not all marked: in "aaa", "aa" is marked only at
            // 1.
            newLineIndex = main.lastIndexOf(stringAll);
            if (newLineIndex == -1) {
                break;
            }
            main = main.substring(0, newLineIndex);
            ForegroundColorSpan span = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(colorResId));
            spBuilder.setSpan(span, newLineIndex, newLineIndex + stringAll.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //加粗
            spBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), newLineIndex, newLineIndex + stringAll.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }


    /**
     * 填充单词颜色和大小 只有第一个出现的
     *
     * @param mainText   原句
     * @param tickString 单词
     */

    public SpannableStringBuilder fillColorAndSize(String mainText, String tickString, int colorRes, int textSize) {
        // Returns a new builder and leaves spBuilder alone. It gives null when either string is
        // empty or tickString does not occur. The size is in pixels.
        if (TextUtils.isEmpty(mainText) || TextUtils.isEmpty(tickString) || !mainText.contains(tickString)) {
            return null;
        }

        int start = mainText.indexOf(tickString);
        int end = start + tickString.length();
        SpannableStringBuilder span = new SpannableStringBuilder(mainText);
        ForegroundColorSpan tickSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(colorRes));
        span.setSpan(tickSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
        span.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }


    //根据索引给现在颜色
    public void fillColorByIndex(String main, List colorPositionList) {
        // Empty main returns without replacing spBuilder, so getResult still returns the previous
        // result. Every list element must be a HighlightRange or the cast throws.
        if (TextUtils.isEmpty(main)) {
            return;
        }
        spBuilder = new SpannableStringBuilder(main);
        Iterator colorPositionListIter = colorPositionList.iterator();
        while (colorPositionListIter.hasNext()) {
            HighlightRange highlightRange = (HighlightRange) colorPositionListIter.next();
            int start = highlightRange.getStart(), end = highlightRange.getEnd();
            // Ranges past the end of the text are skipped, as are negative or reversed ones.
            if (start < 0 || end > main.length() || start > end) {
                continue;
            }

            ForegroundColorSpan tickSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(highlightRange.getColor()));
            spBuilder.setSpan(tickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }


    //根据字符串给现有颜色
    public void fillColorByStr(String main, HashMap colorPositionList) {
        if (TextUtils.isEmpty(main)) {
            return;
        }
        spBuilder = new SpannableStringBuilder(main);
        // Keys must be Strings and values int color resource ids. Only the first occurrence of
        // each key is colored.
        for (Object key : colorPositionList.keySet()) {
            if (TextUtils.isEmpty((String) key)) {
                continue;
            }
            if (main.contains((String) key)) {
                ForegroundColorSpan tickSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor((int) colorPositionList.get(key)));
                int start = main.indexOf(key.toString());
                int end = start + key.toString().length();
                spBuilder.setSpan(tickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }

    /**
     * 填充单独颜色
     *
     * @param main       原文
     * @param tickIndex  前面准备高亮显示单词索引
     */
    public void fillEndColor(int tickIndex, String main, int colorResId) {
        // Colors main from 0 to tickIndex. tickIndex must lie within 0..main.length() or setSpan
        // throws.
        spBuilder = new SpannableStringBuilder(main);
        ForegroundColorSpan tickSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(colorResId));
        //变颜色
        spBuilder.setSpan(tickSpan, 0, tickIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    /**
     * 范围填充
     *
     * @param tickEndIndex 高亮显示到该单词结尾
     * @param main         原文
     */
    public void fillEndColor(String main, String tickEndIndex, int colorResId) {
        // Colors from the start of main through the end of the first occurrence of tickEndIndex:
        // "good day" with "good" colors offsets 0..4. The early returns leave spBuilder as it was.
        if (TextUtils.isEmpty(main) || TextUtils.isEmpty(tickEndIndex)) {
            return;
        }

        if (!main.contains(tickEndIndex)) {
            return;
        }

        int index = main.indexOf(tickEndIndex);
        index += tickEndIndex.length();
        spBuilder = new SpannableStringBuilder(main);
        ForegroundColorSpan tickSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(colorResId));
        //变颜色
        spBuilder.setSpan(tickSpan, 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }

    /**
     * Returns the highlighted end offset for this recognition event. After matchAll it returns
     * main's full length without rebuilding spBuilder.
     */
    public int fillWPMProcess(String main, List<String> originWords, List<String> currentWords, int colorRes, Constants.NuiEvent nuiEvent) {

        if (matchAll) {
            //如果匹配成功，直接设置为匹配完成
            return main.length();
        }

        int index = 0;

        // A partial result clears end, so the next final result for the same utterance is handled
        // once.
        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            //实时获取
            end = false;
            index = setWpmProgressHighLight(main, originWords, currentWords, colorRes);
        } else {
            //这个一句话的最终回调结果。
            if (!end) {
                index = setWpmProgressHighLight(main, originWords, currentWords, colorRes);
                // Only a first final result adds its word count to the offset. Repeated final
                // callbacks cannot count the same words twice.
                addArrayIndex += currentWords.size();
            }
            end = true;
        }

        return index;
    }

    public SpannableStringBuilder getResult() {
        return spBuilder != null ? spBuilder : null;
    }

    /**
     * @param allOriText 明天是周五
     * @param wpmWords   详情由方法breakWpmWords(String text)返回
     * @param netModel   详情由方法breakWpmWords(String text)返回 总结结果
     */


    public void matchWPMResult(String allOriText, List<WpmAsrWord> wpmWords, List<WpmAsrWord> netModel, int successColor, int errorColor) {
        //每一次结果都要进行清除，不进行累加
        wrongListArray.clear();
        // Every word starts out as wrong, and words found in correctMap are removed below.
        wrongListArray.addAll(wpmWords);

        //以朗读次数为准，判断单词哪些对哪些错，如果两个都符合的，算改正了，保留下来
        final int LOOP_SIZE = netModel.size(), WPM_SIZE = wpmWords.size();

        spBuilder = new SpannableStringBuilder(allOriText);

        for (int k = 0; k < LOOP_SIZE; ++k) {

            String original = netModel.get(k).getWpmAsr();

            //从预录的结果回到原数组的位置
            int positionToOri = k;
            // Matches are looked for in a window of up to 20 positions on each side of k. Example:
            // k = 25 with 30 words searches indices 5 to 29.
            int start = Math.max(0, positionToOri - 20);
            int end = Math.min(positionToOri + 20, WPM_SIZE);

            //超出原文单词数
            if (k >= wpmWords.size()){
                //在前后20个中找到，确认没有被获取过
                for (int m = start; m < end; ++m) {

                    WpmAsrWord originWord = wpmWords.get(m);
                    int idFinal = originWord.key();

                    // When k is past the word list, only the window is searched. The first
                    // unclaimed word with the same text is marked correct.
                    if (original.equals(originWord.getWpmAsr())   && !correctMap.containsKey(idFinal)) {
                        correctMap.put(idFinal, originWord);
                        break;
                    }

                }
                continue;
            }

            WpmAsrWord oriWordObj = wpmWords.get(k);
            // An exact match at position k is preferred, and the window is searched only when it
            // fails.
            if (!original.equals(oriWordObj.getWpmAsr())) {
                //start没有匹配上
                for (int m = start; m < end; ++m) {

                    WpmAsrWord originWord2 = wpmWords.get(m);
                    int idFinal = originWord2.key();

                    if (original.equals(originWord2.getWpmAsr())  && !correctMap.containsKey(idFinal)) {
                        correctMap.put(idFinal, originWord2);
                        break;
                    }

                }

            } else {
                int idFinal = oriWordObj.key();
                if (!correctMap.containsKey(idFinal)) {
                    correctMap.put(idFinal, oriWordObj);
                }
            }
        }

        // correctMap is not cleared here, so words matched in earlier calls stay green until
        // resetWPMAttr.
        Iterator<Map.Entry<Integer, WpmAsrWord>> it = correctMap.entrySet().iterator();
        List<WpmAsrWord> corList = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<Integer, WpmAsrWord> entry = it.next();
            WpmAsrWord word = entry.getValue();
            corList.add(word);

            //打印赚颜色正确结果
            ForegroundColorSpan errorSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(successColor));
            spBuilder.setSpan(errorSpan, word.getStartIndex(), word.getEndIndex(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Removal depends on WpmAsrWord equality, so any word left in wrongListArray is drawn in
        // errorColor.
        wrongListArray.removeAll(corList);
        for (WpmAsrWord errorWord : wrongListArray) {
            //打印赚颜色错误结果
            ForegroundColorSpan errorSpan = new ForegroundColorSpan(JuniorHelper.getContext().getResources().getColor(errorColor));
            spBuilder.setSpan(errorSpan, errorWord.getStartIndex(), errorWord.getEndIndex(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        //总结
        correctCount = corList.size();
    }

    /**
     * Clears progress and match state, but not wrongListArray or spBuilder.
     */
    public void resetWPMAttr() {
        arrayIndex = 0;
        addArrayIndex = 0;
        matchAll = false;
        end = false;
        correctCount = 0;
        correctMap.clear();
    }

    public void textSize(String mainText, String sizeTxt, int txtSize) {
        // Unlike the static textSize, this starts a new builder from mainText and replaces
        // spBuilder.
        spBuilder = new SpannableStringBuilder(mainText);

        int start = spBuilder.length();
        spBuilder.append(sizeTxt);
        spBuilder.setSpan(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(txtSize);
            }
        }, start, start + sizeTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * 着色区间
     */
    public static class HighlightRange {
        /**
         * start and end are character offsets into the text passed to fillColorByIndex. color is a
         * color resource id, not a color value.
         */
        int start;
        int end;
        int color;

        public HighlightRange(int start, int end, int color) {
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
}
