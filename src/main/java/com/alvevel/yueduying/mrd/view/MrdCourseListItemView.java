/*
 * Shows one course name in a list row, picking a pad or phone layout by device size and changing
 * the name color to mark selection. Every constructor runs the same inflation, so tvName is bound
 * before either setter can be called.
 */
package com.alvevel.yueduying.mrd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class MrdCourseListItemView extends RelativeLayout {
   private TextView tvName;

   public MrdCourseListItemView(Context context) {
      super(context);
      this.initLayout();
   }

   public MrdCourseListItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initLayout();
   }

   public MrdCourseListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initLayout();
   }

   private void initLayout() {
      int layoutId;
      // When DeviceUtils.isOver7d5InchDevice returns true the pad layout is used; both layouts
      // must contain a view with id tvName, or the setters below throw NullPointerException.
      if (DeviceUtils.isOver7d5InchDevice(this.getContext())) {
         layoutId = R.layout.mrd_course_list_item_pad;
      } else {
         layoutId = R.layout.mrd_course_list_item;
      }

      LayoutInflater.from(this.getContext()).inflate(layoutId, this);
      this.tvName = (TextView)this.findViewById(R.id.tvName);
   }

   public void setLectureName(String name) {
      this.tvName.setText(name);
   }

   /**
    * Only recolors the name between two fixed ARGB ints and never calls super, so the view's own
    * selected state does not change.
    */
   @Override
   public void setSelected(boolean selected) {
      if (selected) {
         this.tvName.setTextColor(-43726);
      } else {
         this.tvName.setTextColor(-13421773);
      }
   }
}
