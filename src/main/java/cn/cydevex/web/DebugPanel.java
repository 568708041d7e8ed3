/*
 * Shows appended log strings in a scrolling list laid over an activity, with one button that
 * empties the list and one that detaches the panel from its parent. Every constructor runs init(),
 * which builds the ListView, the two buttons and a LogAdapter holding the same ArrayList the panel
 * appends to. appendLog and clearLogs therefore only edit that shared list and then call
 * notifyDataSetChanged so the list redraws. installFullScreen creates a panel and adds it to the
 * bottom of an activity's decor view at a height of 300dp. No layout resource or attributes are
 * read, so the AttributeSet constructors only pass their arguments on to FrameLayout.
 */
package cn.cydevex.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalia.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * A floating view used for logging purposes. In most cases, {@link #installFullScreen(android.content.Context)} should be used to obtain an instance.
 * </p>
 *
 */
public class DebugPanel extends FrameLayout {

    private ListView mLogsListView;

    private Button mClearBtn;

    private Button mCloseBtn;

    /**
     * The adapter keeps this exact instance, so it is only edited in place; assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<String> mLogs = new ArrayList<String>();

    private LogAdapter mLogsAdapter;

    /**
     * Reads straight from the list it is given and keeps no copy, so any change to that list shows
     * on the next redraw once the adapter is notified.
     */
    private static class LogAdapter extends BaseAdapter {

        private List<String> mLogs;

        public LogAdapter(List<String> logs) {
            mLogs = logs;
        }

        @Override
        public int getCount() {
            Log.d("DebugPanel", "getCount");
            // A null list counts as zero rows instead of throwing; getItem and getView have no
            // such guard and rely on ListView asking only for positions below this count.
            if (mLogs == null) {
                return 0;
            } else {
                return mLogs.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return mLogs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row position, so ids shift when rows are cleared or added.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView is a row this method built earlier, so its layout, colours
            // and padding are kept and only the text is replaced.
            TextView m = (TextView) convertView;
            if (m == null) {
                m = new TextView(parent.getContext());
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                m.setLayoutParams(layoutParams);
                int padding = DeviceUtils.dpToPx(10f, parent.getContext());
                // The 80dp right padding, eight times the 10dp used on the other sides, keeps row
                // text clear of the buttons pinned to the panel's right edge.
                int paddingRight = DeviceUtils.dpToPx(80f, parent.getContext());
                m.setTextColor(Color.BLACK);
                m.setBackgroundColor(Color.WHITE);
                m.setPadding(padding, padding, paddingRight, padding);
            }
            m.setText(mLogs.get(position));
            return m;
        }
    }

    public DebugPanel(Context context) {
        super(context);
        init();
    }

    public DebugPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DebugPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DebugPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        final Context context = getContext();

        mLogsListView = new ListView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mLogsAdapter = new LogAdapter(mLogs);
        mLogsListView.setAdapter(mLogsAdapter);
        // FrameLayout draws children in the order they are added, so the full-size list goes first
        // and the buttons added after it sit on top.
        addView(mLogsListView, params);

        mClearBtn = new Button(context);
        mClearBtn.setText("清除");
        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLogs();
            }
        });
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Clear sits in the top-right corner and close in the bottom-right corner.
        params1.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(mClearBtn, params1);

        mCloseBtn = new Button(context);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        addView(mCloseBtn, params2);
        mCloseBtn.setText("关闭");
        // Closing only removes the view; mLogs is kept, so the same panel can be added again with
        // its history.
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(DebugPanel.this);
            }
        });

        // Alpha 0x22 is 34 of 255, about 13% white, so the activity shows faintly through areas
        // not covered by the opaque white rows.
        setBackgroundColor(0x22ffffff);
    }

    /**
     * Install a {@link DebugPanel} at the bottom of the decor view of an activity. The panel is 300dp high.
     *
     * @param context
     *         The activity context
     */
    public static DebugPanel installFullScreen(Context context) {
        DebugPanel debugPanel = new DebugPanel(context);
        // The context must be an Activity whose decor view is a FrameLayout, or these casts throw.
        ViewGroup decorView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        int height = DeviceUtils.dpToPx(300f, context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        // Width fills the decor view, height is the fixed 300dp in pixels, and BOTTOM gravity pins
        // the panel to the lower edge above the activity content.
        layoutParams.gravity = Gravity.BOTTOM;
        decorView.addView(debugPanel, layoutParams);
        return debugPanel;
    }

    /**
     * Append a log, and the listview will be notified immediately.
     *
     * @param log
     *         The log text
     */
    public void appendLog(String log) {
        // Call from the main thread: the ArrayList is unsynchronized and is read by the adapter
        // during layout, and the notify follows immediately.
        mLogs.add(log);
        Log.d("DebugPanel", "appendLog: " + log);
        mLogsAdapter.notifyDataSetChanged();
    }

    /**
     * Clear all the logs
     */
    public void clearLogs() {
        // Empties the shared list in place, so the adapter, holding the same reference, reports
        // zero rows after the notify.
        mLogs.clear();
        mLogsAdapter.notifyDataSetChanged();
    }

}
