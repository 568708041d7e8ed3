/*
 * Holds the catalog ListView over a frame. A touch that starts outside the list's visible area
 * asks the activity to toggle the catalog view.
 */
package com.alvevel.business.picture;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alvevel.business.R;

public class PictureCatalogsView extends FrameLayout {
	private final ListView listCatalog;

	private final AbstractSelectPicActivity selectPicturesActivity;

	public PictureCatalogsView(AbstractSelectPicActivity selectPic, Context contex) {
		super(contex);


		this.selectPicturesActivity = selectPic;
		LayoutInflater.from(contex).inflate(R.layout.view_picture_catalogs, this, true);
		listCatalog = (ListView) findViewById(R.id.listCatalog);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			Rect frame = new Rect();  
			int x = (int)event.getRawX();
			int y = (int)event.getRawY();

			listCatalog.getGlobalVisibleRect(frame);  
			// Compares the raw touch point against the list's global visible rectangle; a press
			// outside the list is consumed after toggling.
			if(!frame.contains(x , y)){  
				selectPicturesActivity.toggleSelectCatalogView();
				return true;  
			}  
		}
		// Other actions, and presses inside the list's rectangle, are left unconsumed.
		return false;
	}

	public ListView getListCatalog(){
		return listCatalog;
	}
}
