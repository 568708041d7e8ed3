/*
 * Makes ClickableSpans in a TextView respond to taps while other touches go on to the parents. The
 * view's onTouchEvent runs the shared movement method, which marks linkHit when a link was
 * touched, and returns that flag as the result. The movement method highlights a link on press and
 * clears the highlight when the touch ends or leaves the link. Any other touch is handed to Touch
 * for plain scrolling.
 */
package cn.cydevex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Allows any clicks not handled by links to pass through, instead of consuming it.
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * Set by LocalLinkMovementMethod during super.onTouchEvent; reset before each event.
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
        commonInit();
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
        commonInit();
    }

    private void commonInit() {
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    /**
     * Returns true only for events that hit a link, so a tap on plain text is left to the parent
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        super.onTouchEvent(event);
        return linkHit;
    }

    /**
     * Reporting no focusable content keeps this view from taking focus away from its container.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * One instance serves every view, so _start and _end hold the range of the last
         * highlighted link across all of them.
         */
        static LocalLinkMovementMethod sInstance;
        private int _start;
        private int _end;
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN ||
                    action == MotionEvent.ACTION_CANCEL) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point to layout coordinates: padding is removed and the
                // current scroll is added.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length range at off returns the spans that cover that offset.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    _start = buffer.getSpanStart(link[0]);
                    _end = buffer.getSpanEnd(link[0]);
                    // A touch right at the link's end offset, such as past the end of its line,
                    // does not count as a hit.
                    if (off < _end) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                            tryClearSpanBackgroundColor(buffer);
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            // The press paints a highlight over the whole link; UP clicks it and
                            // clears the highlight, CANCEL only clears it.
                            buffer.setSpan(new BackgroundColorSpan(Color.parseColor("#d6f0fa")), _start, _end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else tryClearSpanBackgroundColor(buffer);

                        if (widget instanceof TextViewFixTouchConsume) {
                            ((TextViewFixTouchConsume) widget).linkHit = true;
                        }
                        return true;
                    }
                }
                // A touch that misses every link removes any highlight left from an earlier press.
                tryClearSpanBackgroundColor(buffer);
            }

            // MOVE and other actions skip link handling and go straight to Touch, so dragging can
            // still scroll the text.
            return Touch.onTouchEvent(widget, buffer, event);
        }

        /**
         * Lays a transparent background over the last link's range, then sets it to 0..0 so later
         * calls do nothing until a new press.
         */
        private void tryClearSpanBackgroundColor(Spannable buffer) {
            if (_start < _end) {
                buffer.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), _start, _end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                _start = 0;
                _end = 0;
            }
        }
    }
}
