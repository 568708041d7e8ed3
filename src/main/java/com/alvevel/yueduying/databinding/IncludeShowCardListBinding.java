/*
 * Wraps the include_show_card_list layout in an object that holds typed references to its ten
 * named child views and the root ConstraintLayout. Callers either inflate the layout through one
 * of the two inflate overloads, both of which end in bind, or pass an existing view tree straight
 * to bind. bind looks up each id under the root in a fixed order. It either builds the instance or
 * throws, naming the first id it could not find. The refresh_view child is not stored as a plain
 * view but wrapped by IncludeRvLayoutBinding.bind, so its own children are reached through
 * refreshView.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevel.base.databinding.IncludeRvLayoutBinding;
import com.alvevel.yueduying.R;

public final class IncludeShowCardListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers see the root as a ConstraintLayout;
   * bind casts the supplied view to that type, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditReadingShow;

  @NonNull
  public final ImageView ivMediaBg;

  @NonNull
  public final TextView ivShowTitle;

  @NonNull
  public final ImageView ivVoiceCover;

  @NonNull
  public final LinearLayout llHotNewContainer;

  /**
   * Holds the nested binding for the included list layout rather than the raw view found under
   * refresh_view.
   */
  @NonNull
  public final IncludeRvLayoutBinding refreshView;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvMediaTime;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final View vTipsDivider;

  private IncludeShowCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditReadingShow, @NonNull ImageView ivMediaBg,
      @NonNull TextView ivShowTitle, @NonNull ImageView ivVoiceCover,
      @NonNull LinearLayout llHotNewContainer, @NonNull IncludeRvLayoutBinding refreshView,
      @NonNull TextView tvHot, @NonNull TextView tvMediaTime, @NonNull TextView tvNew,
      @NonNull View vTipsDivider) {
    this.rootView = rootView;
    this.ivEditReadingShow = ivEditReadingShow;
    this.ivMediaBg = ivMediaBg;
    this.ivShowTitle = ivShowTitle;
    this.ivVoiceCover = ivVoiceCover;
    this.llHotNewContainer = llHotNewContainer;
    this.refreshView = refreshView;
    this.tvHot = tvHot;
    this.tvMediaTime = tvMediaTime;
    this.tvNew = tvNew;
    this.vTipsDivider = vTipsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShowCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShowCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // leaving attachment to the explicit addView below; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_show_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShowCardListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both tv_hot and tv_new are missing the exception
      // names tv_hot, the earlier of the two.
      id = R.id.iv_edit_reading_show;
      ImageView ivEditReadingShow = (ImageView) rootView.findViewById(id);
      if (ivEditReadingShow == null) {
        break missingId;
      }

      id = R.id.iv_media_bg;
      ImageView ivMediaBg = (ImageView) rootView.findViewById(id);
      if (ivMediaBg == null) {
        break missingId;
      }

      id = R.id.iv_show_title;
      TextView ivShowTitle = (TextView) rootView.findViewById(id);
      if (ivShowTitle == null) {
        break missingId;
      }

      id = R.id.iv_voice_cover;
      ImageView ivVoiceCover = (ImageView) rootView.findViewById(id);
      if (ivVoiceCover == null) {
        break missingId;
      }

      id = R.id.ll_hot_new_container;
      LinearLayout llHotNewContainer = (LinearLayout) rootView.findViewById(id);
      if (llHotNewContainer == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // Found as a plain View and only then handed to the nested binding, so a missing
      // refresh_view is reported here before the nested bind ever runs.
      View refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }
      IncludeRvLayoutBinding binding_refreshView = IncludeRvLayoutBinding.bind(refreshView);

      id = R.id.tv_hot;
      TextView tvHot = (TextView) rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_media_time;
      TextView tvMediaTime = (TextView) rootView.findViewById(id);
      if (tvMediaTime == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = (TextView) rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.v_tips_divider;
      View vTipsDivider = rootView.findViewById(id);
      if (vTipsDivider == null) {
        break missingId;
      }

      return new IncludeShowCardListBinding((ConstraintLayout) rootView, ivEditReadingShow,
          ivMediaBg, ivShowTitle, ivVoiceCover, llHotNewContainer, binding_refreshView, tvHot,
          tvMediaTime, tvNew, vTipsDivider);
    }
    // Reached only through a break, with id still holding the id that failed; getResourceName
    // turns it into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
