/*
 * Turns a small HTML subset into a Spanned for TextViews. The input is split at img tags, whose
 * base64 src becomes a centered image on one space character; the text between is split at font
 * tags, whose size, color, bold style and link attributes become spans over the tag's inner text,
 * and any other text is reduced to plain text by Html.fromHtml. Plain text builds up in a
 * StringBuilder while SpanDesc records note each span's offsets, and the spans are applied only
 * once the whole string is built. When no span is recorded, the untouched input goes through
 * Html.fromHtml instead.
 */
package cn.cydevex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.obvalia.data.AppLifeMgr;
import com.obvalia.log.Param;
import com.obvalia.router.Route;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本展示
 */
public class TextViewUtil {

    /**
     * textView must not be null, since its context is read before conversion; links built here
     * carry isPrivacy false.
     */
    public static void setHtmlText(final TextView textView, final String html) {
        Spanned spannableString = SpannableTransformer.transformHtml(textView.getContext(), html);
        textView.setText(spannableString);
    }

    /**
     * 富文本展示
     * @param textView 展示富文本的TextView
     * @param html 带Html标签的字符串
     */
    public static void setPrivacyHtmlText(final TextView textView, final String html) {
        // Same conversion, but clicks on href links pass isPrivacy true in their route parameters.
        Spanned spannableString = SpannableTransformer.transformPrivacyHtml(textView.getContext(), html);
        textView.setText(spannableString);
    }

    /**
     * 将带Html标签的字符串转换为富文本
     * @param context 上下文
     * @param html 带Html标签的字符串
     * @return 装饰后的Spanned
     */
    public static Spanned getSpannableFromHtml(Context context, String html) {
        // Same conversion as setHtmlText, for callers that place the result themselves.
        return SpannableTransformer.transformHtml(context, html);
    }


    /**
     * 将base64转化为bitmap
     */
    private static BitmapDrawable decodeBitmapDrawable(Context context, String bitmap) {
        // Null, empty and http or https sources all yield null, so appendImageSpan drops the tag.
        if (bitmap == null || bitmap.length() == 0) {
            return null;
        }
        if (bitmap.startsWith("http:") || bitmap.startsWith("https:")) {
            // 不处理网络图片
            return null;
        }

        BitmapDrawable bitmapDrawable = null;
        // bitmap前缀数据会有类型标记, eg: data:image/png;base64
        // 将其截取掉

        String base64Data = bitmap.substring(bitmap.indexOf(',') + 1);
        // Everything after the first comma is decoded, so a data URI prefix is skipped; with no
        // comma, indexOf gives -1 and the whole string is decoded. Base64.decode throws
        // IllegalArgumentException on bad input, and nothing here catches it.
        byte[] bmpData = Base64.decode(base64Data, Base64.DEFAULT);
        if (bmpData != null && bmpData.length != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            // The image is read as 320 dpi and scaled to the screen density, so a 100-pixel-wide
            // image becomes 150 pixels at 480 dpi and 50 at 160 dpi.
            options.inDensity = 320;
            options.inTargetDensity = Resources.getSystem().getDisplayMetrics().densityDpi;
            Bitmap bmp = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.length, options);
            if (null == bmp) {
                return null;
            }
            bitmapDrawable = new BitmapDrawable(context.getResources(), bmp);
            // Bounds are the scaled bitmap size; CenteredImageSpan.getSize reports their right
            // edge as the span's width.
            bitmapDrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
        }

        return bitmapDrawable;
    }

    /**
     * An image span drawn centered between the text's ascent and descent rather than sitting on
     * the baseline.
     */
    private static class CenteredImageSpan extends ImageSpan {

        CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getCachedDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.top = pfm.top;
                fm.bottom = pfm.bottom;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable b = getCachedDrawable();
            canvas.save();
            int transY;
            int bHeight = b.getIntrinsicHeight();
            int fontAscent = paint.getFontMetricsInt().ascent;
            int fontDescent = paint.getFontMetricsInt().descent;
            int fontTop = paint.getFontMetricsInt().top;
            // Moves from the line top down to the ascent line (ascent minus top), then centers the
            // image in the ascent-to-descent band; with ascent -20, descent 5, top -22 and height
            // 15 the offset is (25-15)/2 + 2 = 7.
            transY = top + ((fontDescent - fontAscent - bHeight) / 2 + fontAscent - fontTop);
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        private WeakReference<Drawable> mDrawableRef;
        /**
         * Holds the drawable weakly; once it has been collected, getDrawable is called again and
         * the reference refreshed.
         */
        private Drawable getCachedDrawable() {
            Drawable d = null;
            if (mDrawableRef != null) {
                d = mDrawableRef.get();
            }
            if (d == null) {
                d = getDrawable();
                mDrawableRef = new WeakReference<>(d);
            }
            return d;
        }

    }

    /**
     * Regex-driven parser with only static members; each step writes into the caller's
     * StringBuilder and SpanDesc list.
     */
    private static class SpannableTransformer {

        /**
         * 捕获<img/>图像标签
         */
        static Pattern IMG_PATTERN = Pattern.compile("<img[^>]+src\\s*=\\s*['\\\"]([^'\\\"]+)['\\\"][^>]*>",
                Pattern.CASE_INSENSITIVE);
        /**
         * Group 1 is the inner text, which may hold no '<', so a font tag wrapping other tags is
         * not matched and falls through to plain-text conversion.
         */
        static Pattern FONT_PATTERN = Pattern.compile("<font[^>]*>([^<]*)</font>", Pattern.CASE_INSENSITIVE);
        /**
         * Takes digits only, as in font-size='24px', which yields 24.
         */
        static Pattern FONT_SIZE_PATTERN = Pattern.compile("font-size\\s*=\\s*['\\\"]\\s*([\\d]+)\\s*px\\s*['\\\"]",
                Pattern.CASE_INSENSITIVE);
        /**
         * Captures the quoted value after color=, such as rgb(255,0,0) or #ff0000.
         */
        static Pattern FONT_COLOR_PATTERN = Pattern.compile("color\\s*=[\\s*'\\\"]+([^'\\\"]+)['\\\"]",
                Pattern.CASE_INSENSITIVE);
        static Pattern FONT_STYLE = Pattern.compile("style\\s*=[\\s*'\\\"]+([^'\\\"]+)['\\\"]",
                Pattern.CASE_INSENSITIVE);
        /**
         * Matches the key written as href: followed by =, so it does not match underline-href=
         * attributes.
         */
        static Pattern HREF_PATTERN = Pattern.compile("href:\\s*=[\\s*'\\\"]+([^'\\\"]+)['\\\"]",
                Pattern.CASE_INSENSITIVE);
        /**
         * Matches underline-href=, the variant whose link is drawn underlined.
         */
        static Pattern HREF_WITH_UNDER_LINE_PATTERN = Pattern.compile("underline-href\\s*=[\\s*'\\\"]+([^'\\\"]+)['\\\"]",
                Pattern.CASE_INSENSITIVE);

        static Spanned transformHtml(final Context context, final String html) {
            return transformHtml(context, html, false);
        }

        static Spanned transformPrivacyHtml(final Context context, final String html) {
            return transformHtml(context, html, true);
        }
                /**
                 * 文本中如果存在span,则进行装饰
                 * 支持标签<img src=''> <font font-size='24px'></font>
                 * <font color='rgb(255,255,255,1)'>TEXT</font> 等
                 * @param html 带Html标签的字符串
                 * @return 装饰好的spannable
                 */
        static Spanned transformHtml(final Context context, final String html, boolean isPrivacy) {
            // Null or empty input gives an empty SpannableString rather than null.
            if (html == null || html.length() == 0) {
                return new SpannableString("");
            }

            StringBuilder sb = new StringBuilder();
            Matcher m = IMG_PATTERN.matcher(html);
            int lastEndPos = 0;

            ArrayList<SpanDesc> arrayList = new ArrayList<>();

            // Text before each img match goes through font parsing and the match's src through
            // appendImageSpan; lastEndPos then moves past the tag whether or not an image was
            // added, so an undecodable img tag leaves no text behind.
            while (m.find()) {
                int startPos = m.start();
                int endPos = m.end();

                if (lastEndPos < startPos) {
                    // 添加此标签之前的文本
                    String text = html.substring(lastEndPos, startPos);
                    appendTextHtmlSpan(sb, arrayList, text, isPrivacy);
                }

                // src属性
                if (m.groupCount() >= 1) {
                    appendImageSpan(context, sb, arrayList, html.substring(m.start(1), m.end(1)));
                }
                lastEndPos = endPos;
            }

            // Text after the last img, or the whole input when there is no img, is parsed the same
            // way.
            if (lastEndPos != html.length()) {
                // 添加此标签之后的文本
                String text = html.substring(lastEndPos, html.length());
                appendTextHtmlSpan(sb, arrayList, text, isPrivacy);
            }
            // The built string is discarded here: with no spans, Html.fromHtml on the full input
            // keeps the styling of its own tags, so <b> stays bold.
            if (arrayList.size() == 0) {
                // 没有带附加属性的
                return Html.fromHtml(html);
            }
            SpannableString span = new SpannableString(sb.toString());
            for (int i = 0, len = arrayList.size(); i < len; ++i) {
                SpanDesc desc = arrayList.get(i);
                // INCLUSIVE_EXCLUSIVE lets text inserted at a span's start join it while text
                // inserted at its end does not.
                span.setSpan(desc.what, desc.start, desc.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            return span;
        }

        /**
         * An image takes one placeholder space in the text, and its span covers just that
         * character.
         */
        static void appendImageSpan(final Context context, final StringBuilder sb, final ArrayList<SpanDesc> list, String src) {
            if (src == null || src.length() == 0) {
                return;
            }

            BitmapDrawable bitmapDrawable = decodeBitmapDrawable(context, src);
            if (bitmapDrawable == null) {
                return;
            }

            CenteredImageSpan imageSpan = new CenteredImageSpan(bitmapDrawable);
            SpanDesc desc = new SpanDesc();
            desc.what = imageSpan;
            desc.start = sb.length();
            desc.end = desc.start + 1;

            sb.append(' ');
            list.add(desc);
        }

        /**
         * Text outside font tags is appended as the plain string of Html.fromHtml, so its markup
         * is dropped and entities are decoded; only font tags produce spans here.
         */
        static void appendTextHtmlSpan(final StringBuilder sb, final ArrayList<SpanDesc> list,
                                       final String html, boolean isPrivacy) {
            if (html == null || html.length() == 0) {
                return;
            }

            Matcher m = FONT_PATTERN.matcher(html);
            int lastEndPos = 0;

            while (m.find()) {
                int startPos = m.start();
                int endPos = m.end();
                String fontHtml = html.substring(startPos, endPos);

                if (lastEndPos < startPos) {
                    // 添加此标签之前的文本
                    String text = html.substring(lastEndPos, startPos);
                    sb.append(Html.fromHtml(text).toString());
                }

                if (m.groupCount() >= 1) {
                    // Group offsets are shifted to be relative to fontHtml, the substring passed
                    // on.
                    appendFontTagSpan(sb, list, fontHtml, m.start(1) - startPos, m.end(1) - startPos, isPrivacy);
                }
                lastEndPos = endPos;
            }

            if (lastEndPos != html.length()) {
                // 添加此标签之后的文本
                String text = html.substring(lastEndPos, html.length());
                sb.append(Html.fromHtml(text).toString());
            }
        }

                /**
                 * 解析Font标签
                 * 增加样式^_^
                 * @param sb text
                 * @param list span
                 * @param fontTag font标签
                 * @param startPos 开始位置
                 * @param endPos 结束位置
                 */
        static void appendFontTagSpan(StringBuilder sb, ArrayList<SpanDesc> list,
                                      String fontTag, int startPos, int endPos, boolean isPrivacy) {
            // An empty inner text, as in <font color='red'></font>, appends nothing and records no
            // span.
            if (startPos >= endPos) {
                return;
            }

            // The inner text is decoded first, then cut out of the tag so the attribute patterns
            // below search only the tag's markup and never the visible text.
            String text = Html.fromHtml(fontTag.substring(startPos, endPos)).toString();
            // 去掉标签内的文本
            fontTag = fontTag.substring(0, startPos) + fontTag.substring(endPos);

            // size
            Matcher m = FONT_SIZE_PATTERN.matcher(fontTag);
            if (m.find()) {
                if (m.groupCount() >= 1) {
                    String size = fontTag.substring(m.start(1), m.end(1));
                    // The true flag makes the size dip rather than pixels, so 24px is applied as
                    // 24dp.
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(Integer.parseInt(size), true);
                    SpanDesc desc = new SpanDesc();
                    desc.what = span;
                    desc.start = sb.length();
                    // Every span for this tag covers sb.length() to sb.length()+text.length(),
                    // taken before the text is appended at the end of the method; appending first
                    // would push the spans past it.
                    desc.end = desc.start + text.length();
                    list.add(desc);
                }
            }

            // Stays 0 when no color is given, which the click spans read as keeping the default
            // link color.
            int linkColor = 0;
            // color
            m = FONT_COLOR_PATTERN.matcher(fontTag);
            if (m.find()) {
                if (m.groupCount() >= 1) {
                    String color = fontTag.substring(m.start(1), m.end(1));
                    // parseColor throws IllegalArgumentException for values it cannot read, and
                    // nothing here catches it.
                    linkColor = parseColor(color);
                    ForegroundColorSpan span = new ForegroundColorSpan(linkColor);

                    SpanDesc desc = new SpanDesc();
                    desc.what = span;
                    desc.start = sb.length();
                    desc.end = desc.start + text.length();
                    list.add(desc);

                }
            }

            // style, 仅支持Bold
            m = FONT_STYLE.matcher(fontTag);
            if (m.find()) {
                if (m.groupCount() >= 1) {
                    String style = fontTag.substring(m.start(1), m.end(1));
                    CharacterStyle span = null;
                    // Only a whole value of bold, in any letter case, gives a span; values like
                    // bold; or italic add nothing.
                    if (!TextUtils.isEmpty(style)) {
                        style = style.toLowerCase();
                        if (style.equals("bold")) {
                            span = new StyleSpan(Typeface.BOLD);
                        }
                    }

                    if (span != null) {
                        SpanDesc desc = new SpanDesc();
                        desc.what = span;
                        desc.start = sb.length();
                        desc.end = desc.start + text.length();
                        list.add(desc);
                    }
                }
            }

            // href
            m = HREF_PATTERN.matcher(fontTag);
            if (m.find()) {
                if (m.groupCount() >= 1) {
                    // A click opens this route from the top activity with a Param holding
                    // isPrivacy; the link is not underlined.
                    final String router = fontTag.substring(m.start(1), m.end(1));
                    CharacterStyle span = new PalFishClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Param param = new Param();
                            param.set("isPrivacy",isPrivacy);
                            Route.instance().openUrl(AppLifeMgr.getInstance().getTopActivity(), router, param);
                        }
                    },false, linkColor);
                    SpanDesc desc = new SpanDesc();
                    desc.what = span;
                    desc.start = sb.length();
                    desc.end = desc.start + text.length();
                    list.add(desc);
                }
            }

            // href with under line
            m = HREF_WITH_UNDER_LINE_PATTERN.matcher(fontTag);
            if (m.find()) {
                if (m.groupCount() >= 1) {
                    // The underlined variant opens its route without a Param.
                    final String router = fontTag.substring(m.start(1), m.end(1));
                    CharacterStyle span = new PalFishClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Route.instance().openUrl(AppLifeMgr.getInstance().getTopActivity(), router);
                        }
                    }, true, linkColor);
                    SpanDesc desc = new SpanDesc();
                    desc.what = span;
                    desc.start = sb.length();
                    desc.end = desc.start + text.length();
                    list.add(desc);
                }
            }
            // Appended last, after all span offsets were taken from the old length.
            sb.append(text);
        }

        /**
         * Pairs a span object with its start and end offsets in the built string until
         * transformHtml applies it.
         */
        static class SpanDesc {
            Object what; // span object
            int start;
            int end;
        }

        static int parseColor(String colorString) {
            colorString = colorString.trim();
            // Only a lower-case rgb prefix is handled here; anything else goes to
            // Color.parseColor, which takes forms like #RRGGBB or a color name and throws
            // IllegalArgumentException otherwise.
            if (colorString.startsWith("rgb")) {
                // rgb(255, 255, 255) rgba(255, 255, 255, 1.0)
                String[] segment = colorString.replaceAll("[rgba\\(\\)\\s]", "").split(",");
                // Stripping r, g, b, a, parentheses and whitespace turns rgba(255, 0, 0, 0.5) into
                // 255,0,0,0.5, which must split into three or four parts.
                if (segment.length != 3 && segment.length != 4) {
                    throw new IllegalArgumentException("Unknown color:"
                            + colorString + "segment count: " + segment.length);
                }
                int r = Integer.parseInt(segment[0]);
                int g = Integer.parseInt(segment[1]);
                int b = Integer.parseInt(segment[2]);
                int a = 255;
                if (segment.length == 4) {
                    double fa = Double.parseDouble(segment[3]);
                    // Alpha is a 0 to 1 fraction scaled to 0 to 255; 0.5 gives 127, and a result
                    // above 255 leaves the default 255.
                    int ia = (int) (fa * 255);
                    if (ia <= 255) {
                        a = ia;
                    }
                }
                return Color.argb(a, r, g, b);
            } else {
                return Color.parseColor(colorString);
            }
        }

    }


}
