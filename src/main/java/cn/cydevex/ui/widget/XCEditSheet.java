/*
 * Shows a titled list of rows, each with an optional icon and text, as a full-screen overlay on
 * the activity's root view, and reports the tapped row's int tag to an EditItemListener. show
 * resolves the root activity. If no sheet with this class's id is attached yet, it constructs one,
 * which inflates the layout and sets the title and rows, and adds it. A row tap, a touch outside
 * the rows or the static onBackPressed removes it.
 */
package cn.cydevex.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResIds;
import app.res.ResLayouts;

import cn.cydevex.ui.ViewUtils;

import com.obvalia.utils.Logger;

import java.util.ArrayList;

public class XCEditSheet extends FrameLayout implements View.OnClickListener {
    private View layout;
    private ViewGroup vgActionContainer;
	private Activity _activity;
	private EditItemListener _listener;

	private boolean bCenterHorizontal = false;

	private XCEditSheet(Activity activity, CharSequence title, ArrayList<EditSheetItem> items,
						EditItemListener listener, boolean hasBackground) {
		super(activity);
		_activity = activity;
		_listener = listener;

		// This id is how getSheetView, and through it show and onBackPressed, find an open sheet.
		setId(ResIds.viewEditSheet);

		initViews(activity, title, items, hasBackground);
	}

	private void addToRootView(){
		ViewGroup rootView = ViewUtils.getRootView(_activity);

		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
		rootView.addView(this);
	}

	private void initItemViews(LayoutInflater inflater, ArrayList<EditSheetItem> items){
		View view = null;
		for(EditSheetItem item : items){
			view = inflater.inflate(ResLayouts.view_edit_sheet_item, null);
			view.setTag(item.tag);
			view.setOnClickListener(this);
			// The icon is shown only for a positive resource id. The two-argument EditSheetItem
			// constructor leaves iconResID at 0.
			if(item.iconResID > 0) {
				ImageView iv = (ImageView)view.findViewById(ResIds.ivIcon);
				iv.setImageResource(item.iconResID);
				iv.setVisibility(VISIBLE);
			}
			TextView tv = (TextView)view.findViewById(ResIds.tvItem);
			tv.setText(item.text);

			vgActionContainer.addView(view);
		}
        // Only the last row's divider is hidden. An empty list leaves view null and skips this
        // step.
        if(null != view){
            view.findViewById(ResIds.dividerLine).setVisibility(GONE);
        }
	}

	private void initViews(Activity activity, CharSequence title, ArrayList<EditSheetItem> items,
						   boolean hasBackground){
		LayoutInflater inflater = LayoutInflater.from(activity);

        layout = inflater.inflate(ResLayouts.view_edit_sheet, null);
		addView(layout);
		vgActionContainer = (ViewGroup)findViewById(ResIds.vgActionContainer);
        TextView tvTitle = (TextView) findViewById(ResIds.tvTitle);
		// A null or empty title hides both the title view and the divider beneath it.
		if(TextUtils.isEmpty(title)){
			tvTitle.setVisibility(GONE);
			findViewById(ResIds.vTitleDivider).setVisibility(GONE);
		}
		else{
			tvTitle.setText(title);
		}

		// initial items
		initItemViews(inflater, items);
		// Without a background, the inflated layout's background is cleared and the vMask view is
		// made visible instead.
		if(!hasBackground){
            layout.setBackgroundResource(0);
            findViewById(ResIds.vMask).setVisibility(View.VISIBLE);
		}
	}

	public static boolean onBackPressed(Activity activity){
		final Activity realActivity = ViewUtils.getRootActivity(activity);
		XCEditSheet widget = getSheetView(realActivity);
		if(null != widget) {
			widget.removeFromRootView();
			return true;
		}

		return false;
	}

	private void removeFromRootView() {
		ViewGroup rootView = ViewUtils.getRootView(_activity);
		rootView.removeView(this);
	}

	private static XCEditSheet getSheetView(Activity activity){
		XCEditSheet widget;
		ViewGroup rootView = ViewUtils.getRootView(activity);
		if(null == rootView){
			return null;
		}

		widget = (XCEditSheet)rootView.findViewById(ResIds.viewEditSheet);
		return widget;
	}

	public static void show(Activity activity, CharSequence title, ArrayList<EditSheetItem> items,
							EditItemListener listener){
		show(activity, title, items, listener, true);
	}

	public static void show(Activity activity, CharSequence title, ArrayList<EditSheetItem> items,
							EditItemListener listener, boolean hasBackground){
		final Activity realActivity = ViewUtils.getRootActivity(activity);
		if(null == ViewUtils.getRootView(realActivity)){
			Logger.d("getRootView failed: " + realActivity.getLocalClassName());
			return;
		}

		XCEditSheet widget = getSheetView(realActivity);
		// While a sheet is open, a second show is ignored and the first sheet keeps its title,
		// items and listener.
		if(null != widget){
			return;
		}

		new XCEditSheet(realActivity, title, items, listener, hasBackground).addToRootView();
	}

	@Override
	public void onClick(View v) {
		// The sheet is removed before the listener runs. The row's tag, set in initItemViews, is
		// unboxed to the int passed on.
		removeFromRootView();
		int tag = (int)v.getTag();
		_listener.onEditItemSelected(tag);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch going down outside the row container closes the sheet without calling the
		// listener, and every event is consumed.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			int x = (int)event.getRawX();
			int y = (int)event.getRawY();
			Rect rp = new Rect();
			vgActionContainer.getGlobalVisibleRect(rp);
			if(!rp.contains(x, y)){
				removeFromRootView();
			}
		}
		return true;
	}

	/**
	 * A plain holder read directly by initItemViews: tag is passed back on click, and an iconResID
	 * of 0 means no icon.
	 */
	public static class EditSheetItem {
		public EditSheetItem(int tag, String text){ this.tag = tag; this.text = text; }

		public EditSheetItem(int tag, int iconResID, String text){
			this.tag = tag;
			this.iconResID = iconResID;
			this.text = text;
		}

		int tag;
		int iconResID;
		String text;
	}

	public interface EditItemListener {
		void onEditItemSelected(int tag);
	}
}
