/*
 * Appends a string to a spannable builder and sets a fixed text size on the appended range only,
 * returning the same builder so calls can chain.
 */
package com.alvevel.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyleUtils {
    public static SpannableStringBuilder textSize (SpannableStringBuilder spannableStringBuilder, String siteName,int size){
        // A null builder or text returns the input unchanged, so a null builder comes back as
        // null.
        if(null == spannableStringBuilder || null == siteName){
            return spannableStringBuilder;
        }
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(siteName);
        // The span covers start to start plus length, exclusive at both ends, so text inserted
        // later at either edge does not take this size; appending "cd" to "ab" spans 2 to 4.
        spannableStringBuilder.setSpan(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint tp) {
                // TextPaint.setTextSize takes raw pixels, so size is applied as pixels, not sp.
                tp.setTextSize(size);
            }
        }, start, start+siteName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
