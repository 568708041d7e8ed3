/*
 * Shows a selection sheet over an activity. show inflates it into the window's decor view, or
 * reuses one already there that it finds by id, then stores the listener and adds one tappable row
 * per SheetItem. A row tap or a touch outside the row container removes the sheet from its parent
 * and reports to the OnItemSelectedListener. The static onBackPressed closes an open sheet and
 * says whether there was one.
 */
package cn.cydevex.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.res.ResIds;
import app.res.ResLayouts;

public class SelectSheet extends FrameLayout implements View.OnClickListener {

    private ViewGroup vgActionContainer;
    private OnItemSelectedListener listener;

    public SelectSheet(Context context) {
        super(context);
    }

    public SelectSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SelectSheet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // vgActionContainer is set only here, so a sheet must come from layout inflation before
        // setData or onTouchEvent can use it.
        vgActionContainer = (ViewGroup) findViewById(ResIds.vgActionContainer);
    }

    /**
     * Uses the same id that show looks up, and returns true only when a sheet was found and
     * dismissed.
     */
    private static boolean hide(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        final SelectSheet selectSheet = (SelectSheet) rootView
                .findViewById(ResIds.view_palfish_select_sheet);

        if (null != selectSheet) {
            selectSheet.dismiss();
            return true;
        }

        return false;
    }

    /**
     * A true result means this call dismissed an open sheet, so the caller can treat the back
     * press as consumed.
     */
    public static boolean onBackPressed(Activity activity) {
        return hide(activity);
    }

    private void setData(final CharSequence title, ArrayList<SelectSheet.SheetItem> items) {

        TextView tvTitle = (TextView) findViewById(ResIds.tvTitle);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            findViewById(ResIds.vTitleDivider).setVisibility(GONE);
        } else {
            tvTitle.setText(title);
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = null;
        for (int i = 0; i < items.size(); i++) {
            SelectSheet.SheetItem item = items.get(i);

            view = inflater.inflate(ResLayouts.view_edit_sheet_item, null);
            // The tag carries the item's int key, which onClick reads back and passes to the
            // listener.
            view.setTag(item.tag);
            view.setOnClickListener(this);
            // The icon is shown only for a positive resource id. The two-argument SheetItem
            // constructor leaves iconResID at 0, so the icon view stays as inflated.
            if (item.iconResID > 0) {
                ImageView iv = (ImageView) view.findViewById(ResIds.ivIcon);
                iv.setImageResource(item.iconResID);
                iv.setVisibility(VISIBLE);
            }
            TextView textView = (TextView)view.findViewById(ResIds.tvItem);
            textView.setText(item.text);
            // Only the last row hides its divider: with three items only index 2 loses it, and an
            // empty list adds no rows.
            if(i == items.size() - 1){
                view.findViewById(ResIds.dividerLine).setVisibility(GONE);
            }

            vgActionContainer.addView(view);
        }
    }

    private void setListener(SelectSheet.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public static SelectSheet show(Activity activity, CharSequence title,
                                   ArrayList<SelectSheet.SheetItem> items,
                                   SelectSheet.OnItemSelectedListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();

        // A sheet already attached is reused, so there is one per window. A new one is inflated
        // without being attached and is added on the next line.
        SelectSheet selectSheet = (SelectSheet) rootView
                .findViewById(ResIds.view_palfish_select_sheet);
        if (null == selectSheet) {
            selectSheet = (SelectSheet) inflater.
                    inflate(ResLayouts.view_select_sheet_lib, rootView, false);
            rootView.addView(selectSheet);
        }
        selectSheet.setListener(listener);
        selectSheet.setData(title, items);

        return selectSheet;
    }

    /**
     * With no parent the call just returns, so dismissing twice does nothing more.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (null == parent) {
            return;
        }

        parent.removeView(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet is removed before the listener runs, so the listener can open a new sheet in
        // the same window.
        dismiss();
        int tag = (int) v.getTag();
        listener.onEditItemSelected(tag);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch going down outside the row container's visible rectangle first reports
        // Integer.MAX_VALUE and then removes the sheet, so item tags should not use that value.
        // Every event is consumed, and views beneath get no touches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect rp = new Rect();
            vgActionContainer.getGlobalVisibleRect(rp);
            if (!rp.contains(x, y)) {
                listener.onEditItemSelected(Integer.MAX_VALUE);
                dismiss();
            }
        }
        return true;
    }

    public static class SheetItem {

        public SheetItem(int tag, String text) {
            this.tag = tag;
            this.text = text;
        }

        public SheetItem(int tag, int iconResID, String text) {
            this.tag = tag;
            this.iconResID = iconResID;
            this.text = text;
        }

        int tag;
        int iconResID;
        String text;
    }

    public interface OnItemSelectedListener {
        void onEditItemSelected(int tag);
    }
}
