/*
 * Shows a list of text choices as a full-screen overlay on the activity's root view and reports
 * the text of the tapped choice to a SheetListener. show resolves the root activity and removes
 * any sheet already present, found by the id set in the constructor. It then builds a new sheet,
 * whose constructor inflates the layout, adds one row per string and applies day or night colors,
 * before addToRootView attaches it. A row tap, a touch outside the rows or the static
 * onBackPressed removes the sheet.
 */
package cn.cydevex.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.DrawableResources;
import app.res.ResColors;
import app.res.ResIds;
import app.res.ResLayouts;

import cn.cydevex.ui.ViewUtils;

import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.Logger;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class XCActionSheet extends FrameLayout implements View.OnClickListener {
	public interface SheetListener {
		void onSheetItemClicked(String text);
	}

    private ViewGroup vgActionContainer;
	private Activity mActivity;
	private SheetListener mListener;

	/**
	 * tvItems and dividerLines hold one entry per row in list order, so setSkinMode and
	 * setTextColor can reach rows by position.
	 */
	private ArrayList<TextView> tvItems = new ArrayList<>();
	private ArrayList<View> dividerLines = new ArrayList<>();

	private View layoutRoot;
	private boolean mIsDayMode;

	/**
	 * mIsDayMode must be set before initViews, which ends in setSkinMode, and the id set here is
	 * how getSheetView later finds this instance.
	 */
	private XCActionSheet(Activity activity, ArrayList<String> items, boolean isDayMode ,
                          SheetListener listener, FrameLayout.LayoutParams layoutParams) {
		super(activity);
		mActivity = activity;
		mIsDayMode = isDayMode;
		mListener = listener;

		setId(ResIds.viewActionSheet);

		initViews(activity, items, layoutParams);
	}

	private void addToRootView(){
		ViewGroup rootView = ViewUtils.getRootView(mActivity);

		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
		rootView.addView(this);
	}

	private void initItemViews(LayoutInflater inflater, ArrayList<String> items){
		View view = null;
		for(String item : items){
			view = inflater.inflate(ResLayouts.view_action_sheet_item, null);
			TextView tv = (TextView)view.findViewById(ResIds.tvItem);
			tv.setText(item);
			tv.setOnClickListener(this);
			vgActionContainer.addView(view);

			// Each row's text view and divider are kept for later styling. Only the final row's
			// divider is hidden, and with an empty list view stays null so nothing is hidden.
			tvItems.add(tv);
			dividerLines.add(view.findViewById(ResIds.dividerLine));
		}
        if(null != view) {
            view.findViewById(ResIds.dividerLine).setVisibility(GONE);
        }
	}

	private void initViews(Activity activity, ArrayList<String> items, FrameLayout.LayoutParams layoutParams){
		LayoutInflater inflater = LayoutInflater.from(activity);
		inflater.inflate(ResLayouts.view_action_sheet, this);

		layoutRoot = findViewById(ResIds.layoutRoot);
        vgActionContainer = (ViewGroup)findViewById(ResIds.vgActionContainer);
		
		// Caller layout params replace those of the inner layoutRoot, not those of the full-screen
		// sheet itself.
		if(null != layoutParams) {
			layoutRoot.setLayoutParams(layoutParams);
		}

		// initial items
		initItemViews(inflater, items);

		setSkinMode();
	}

	public static boolean onBackPressed(Activity activity){
		// Resolves the activity the same way show does, so the lookup searches the root view the
		// sheet was added to.
		final Activity realActivity = ViewUtils.getRootActivity(activity);
		XCActionSheet widget = getSheetView(realActivity);
		if(null != widget){
			widget.removeFromRootView();
			return true;
		}
		return false;
	}

	private void removeFromRootView() {
		ViewGroup rootView = ViewUtils.getRootView(mActivity);
		rootView.removeView(this);
	}
    private void setSkinMode(){
		// Day and night modes differ in container background, row selector, text color and divider
		// color. Both modes then get padding of 4, 3, 4 and 5 dp (left, top, right, bottom).
		if(mIsDayMode){
			vgActionContainer.setBackgroundResource(DrawableResources.sheet_bg);
			for(TextView item : tvItems){
				item.setBackgroundResource(DrawableResources.item_sheet_selector);
				item.setTextColor(getResources().getColor(ResColors.dark_50));
			}
			for(View line : dividerLines){
				line.setBackgroundResource(ResColors.divide_line_day);
			}
        } else {
			vgActionContainer.setBackgroundResource(DrawableResources.sheet_bg_night);
			for(TextView item : tvItems){
				item.setBackgroundResource(DrawableResources.item_sheet_selector_night);
				item.setTextColor(getResources().getColor(ResColors.gray_80));
		}
			for(View line : dividerLines){
				line.setBackgroundResource(ResColors.dark_50);
	}
        }

		int p4 = DeviceUtils.dpToPx(4.f, mActivity);
		int p3 = DeviceUtils.dpToPx(3.f, mActivity);
		int p5 = DeviceUtils.dpToPx(5.f, mActivity);
		vgActionContainer.setPadding(p4, p3, p4, p5);
	}

	private static XCActionSheet getSheetView(Activity activity){
		XCActionSheet widget;
		ViewGroup rootView = ViewUtils.getRootView(activity);
		if(null == rootView){
			return null;
		}
		
		widget = (XCActionSheet)rootView.findViewById(ResIds.viewActionSheet);
		return widget;
	}
	
	public static XCActionSheet show(Activity activity,
                                     ArrayList<String> items, SheetListener listener){
		return show(activity, items, true, listener, null);
	}

	public static XCActionSheet show(Activity activity,
                                     ArrayList<String> items, boolean isDayMode, SheetListener listener){
		return show(activity, items, isDayMode, listener, null);
	}
	
	public static XCActionSheet show(Activity activity,
                                     ArrayList<String> items, boolean isDayMode, SheetListener listener,
									 FrameLayout.LayoutParams layoutParams){
		final Activity realActivity = ViewUtils.getRootActivity(activity);
		// Without a root view nothing is shown and null is returned.
		if(null == ViewUtils.getRootView(realActivity)){
			Logger.d("getRootView failed: " + realActivity.getLocalClassName());
			return null;
		}

		// An existing sheet is replaced rather than kept, so the newest items and listener win.
		XCActionSheet widget = getSheetView(realActivity);
		if(null != widget){
			widget.removeFromRootView();
		}
		
		widget = new XCActionSheet(realActivity, items, isDayMode, listener, layoutParams);
		widget.addToRootView();

		return widget;
	}

	@Override
	public void onClick(View v) {
		// The sheet closes before the listener hears of the chosen item.
		removeFromRootView();
		// Each row registers its TextView as the click target, so the listener receives that
		// view's text.
		if(v instanceof TextView){
			mListener.onSheetItemClicked(((TextView) v).getText().toString());
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch going down outside the row container's visible rectangle closes the sheet
		// without notifying the listener. Every event is consumed, and views beneath get no
		// touches.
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

	public void setSupportImmersion(boolean supportImmersion) {
		// Pads the top of layoutRoot by the status bar height. Passing false leaves any earlier
		// padding in place.
		if (supportImmersion) {
			layoutRoot.setPadding(0, DeviceUtils.getStatusBarHeight(this.getContext()), 0, 0);
		}
	}

	public void setTextColor(int index, int color) {
		// Indices at or past the row count are ignored.
		if (index < tvItems.size()) {
			tvItems.get(index).setTextColor(color);
		}
	}
}
