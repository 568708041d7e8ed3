/*
 * Shows one menu entry name, with the same device-size choice between a pad and a phone layout as
 * the course list row and a color swap for the chosen state.
 */
package com.alvevel.yueduying.mrd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class MrdMenuItemView extends RelativeLayout {
   private TextView tvName;

   public MrdMenuItemView(Context context) {
      super(context);
      this.initLayout();
   }

   public MrdMenuItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initLayout();
   }

   public MrdMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initLayout();
   }

   private void initLayout() {
      int layoutId;
      if (DeviceUtils.isOver7d5InchDevice(this.getContext())) {
         layoutId = R.layout.mrd_menu_item_pad;
      } else {
         layoutId = R.layout.mrd_menu_item;
      }

      LayoutInflater.from(this.getContext()).inflate(layoutId, this);
      // Both layouts must provide tvName, or setName and setItemSelected throw
      // NullPointerException.
      this.tvName = (TextView)this.findViewById(R.id.tvName);
   }

   /**
    * A separate method rather than a setSelected override, so the framework's selected state is
    * untouched; the selected color matches the course list row, but the unselected one differs.
    */
   public void setItemSelected(boolean selected) {
      if (selected) {
         this.tvName.setTextColor(-43726);
      } else {
         this.tvName.setTextColor(-11184811);
      }
   }

   public void setName(String name) {
      this.tvName.setText(name);
   }
}
