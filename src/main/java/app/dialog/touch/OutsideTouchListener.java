/*
 * Forwards touches that land on an underlying view outside the dialog's content area to the dialog
 * itself. The constructor keeps only the rect's left and top as the content offset and reads the
 * window touch slop. onTouch rebuilds the content bounds on each event.
 */
package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Dialog场景下的下层触摸监听代理类
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int leftInset;
    private final int topInset;
    private final int prePieSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.leftInset = rect.left;
        this.topInset = rect.top;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        prePieSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    /**
     * 触摸点在内容区域内时不处理；区域外的事件转交给对话框，
     * Android 9 以下改为移到窗口外的按下事件
     */
    @Override
    public boolean onTouch(View inFrom, MotionEvent event) {
        // inFrom must contain a view with android.R.id.content. Its bounds are shifted by the
        // insets: for example, left inset 20, content left 0 and width 300 span x from 20 to 320.
        View dialogContentView = inFrom.findViewById(android.R.id.content);
        int edge = this.leftInset + dialogContentView.getLeft();
        int edgeEnd = dialogContentView.getWidth() + edge;
        int topEdge = this.topInset + dialogContentView.getTop();
        int topEdgeEnd = dialogContentView.getHeight() + topEdge;
        RectF rectFToControlTouchScope = new RectF(edge, topEdge, edgeEnd, topEdgeEnd);

        // Touches inside the content area return false, so they stay unconsumed and normal
        // handling continues.
        if (rectFToControlTouchScope.contains(event.getX(), event.getY())) {
            return false;
        } else {
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // This runs after the UP check, so below API 28 every outside event becomes DOWN.
            // Moving it to (-slop-1, -slop-1), for example (-17, -17) for slop 16, places it just
            // beyond the slop past the window's top-left corner.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                int trick = this.prePieSlop;
                outsideEvent.setLocation((-trick - 1), (-trick - 1));
            }
            inFrom.performClick();
            return this.dialog.onTouchEvent(outsideEvent);
        }
    }
}
