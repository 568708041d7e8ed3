/*
 * Shows a message as a full-screen overlay on the activity's root view. show resolves the root
 * activity, removes any dialog already shown (found by the id set in the constructor) and attaches
 * a new one with the message. The dialog closes on a touch outside its frame or through the static
 * onBackPressed, which reports whether one was open.
 */
package cn.cydevex.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ResIds;
import app.res.ResLayouts;

import cn.cydevex.ui.ViewUtils;

import com.obvalia.utils.Logger;

public class XCTipsDlg extends FrameLayout {
    private View dlgFrame;
	private Activity mActivity;

	private XCTipsDlg(Activity activity, String message) {
		super(activity);
		mActivity = activity;

		setId(ResIds.viewTipsDlg);

		initViews(activity, message);
	}

	private void addToRootView(){
		ViewGroup rootView = ViewUtils.getRootView(mActivity);

		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
		rootView.addView(this);
	}

	private void initViews(Activity activity, String message){
		LayoutInflater inflater = LayoutInflater.from(activity);
		inflater.inflate(ResLayouts.view_tips_dlg, this);

		// dlgFrame marks the area where touches keep the dialog open.
		dlgFrame = findViewById(ResIds.dlgFrame);
		((TextView)findViewById(ResIds.tvMessage)).setText(message);
	}

	/**
	 * True means a dialog was open and this call removed it.
	 */
	public static boolean onBackPressed(Activity activity){
		final Activity realActivity = ViewUtils.getRootActivity(activity);
		XCTipsDlg widget = getWidget(realActivity);
		if(null != widget) {
			widget.removeFromRootView();
			return true;
		}
		
		return false;
	}

	private void removeFromRootView() {
		ViewGroup rootView = ViewUtils.getRootView(mActivity);
		rootView.removeView(this);
	}

	private static XCTipsDlg getWidget(Activity activity){
		XCTipsDlg widget;
		ViewGroup rootView = ViewUtils.getRootView(activity);
		if(null == rootView){
			return null;
		}
		
		widget = (XCTipsDlg)rootView.findViewById(ResIds.viewTipsDlg);
		return widget;
	}
	
	public static void show(Activity activity, String message){
		final Activity realActivity = ViewUtils.getRootActivity(activity);
		if(null == ViewUtils.getRootView(realActivity)){
			Logger.d("getRootView failed: " + realActivity.getLocalClassName());
			return;
		}
		
		XCTipsDlg widget = getWidget(realActivity);
		// An open dialog is replaced, so only the latest message stays on screen.
		if(null != widget) {
			widget.removeFromRootView();
		}

		new XCTipsDlg(realActivity, message).addToRootView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch going down outside the visible rectangle of dlgFrame removes the dialog.
		// Returning true consumes every event, so views beneath receive none.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			int x = (int)event.getRawX();
			int y = (int)event.getRawY();
			Rect rp = new Rect();
			dlgFrame.getGlobalVisibleRect(rp);
			if(!rp.contains(x, y)){
				removeFromRootView();
			}
		}
		return true;
	}
}
