/*
 * Binds the content, reply-indicator, time and divider views of the item_in_my_sug layout, whose
 * root is a RelativeLayout. inflate builds the layout and passes it to bind. bind finds the four
 * children in a fixed order and builds the binding, or throws with the resource name of the first
 * missing id.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ItemInMySugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as an ImageView, so the view with id tv_has_reply must be an image view, or the
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvHasReply;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final View vDivider;

  private ItemInMySugBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
      @NonNull ImageView tvHasReply, @NonNull TextView tvTimeType, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvHasReply = tvHasReply;
    this.tvTimeType = tvTimeType;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMySugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMySugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_in_my_sug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMySugBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // tv_content is checked first, so it is the one reported when several views are absent.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_has_reply;
      ImageView tvHasReply = ViewBindings.findChildViewById(rootView, id);
      if (tvHasReply == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed; a root of another
      // type fails here.
      return new ItemInMySugBinding((RelativeLayout) rootView, tvContent, tvHasReply, tvTimeType,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
