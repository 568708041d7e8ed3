/*
 * Holds typed references to the views of the activity_cus_add_teacher layout so callers do not
 * repeat id lookups. A caller either calls inflate, which builds the layout and passes its root to
 * bind, or calls bind on a tree that is already inflated. bind resolves each required child by id
 * and only then runs the private constructor, so a returned binding never holds a null field. All
 * fields are final and set once, which ties one instance to one view tree.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class AddTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseBackTitle2View ivBack;

  @NonNull
  public final ImageView ivSearchScan;

  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final LinearLayout llGoToHome;

  @NonNull
  public final TextView tvGetCourse;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final View vBg;

  /**
   * Private so that bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private AddTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivSearchScan,
      @NonNull ImageView ivTeacherAvatar, @NonNull LinearLayout llGoToHome,
      @NonNull TextView tvGetCourse, @NonNull TextView tvScanTip, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSearchScan = ivSearchScan;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.llGoToHome = llGoToHome;
    this.tvGetCourse = tvGetCourse;
    this.tvScanTip = tvScanTip;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. The inflated view itself is returned, not parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.activity_cus_add_teacher, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. For example, if iv_back is found but iv_search_scan is not, id
    // still holds R.id.iv_search_scan when the block is left, and the message names that view.
    missingId: {
      id = R.id.iv_back;
      BaseBackTitle2View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_scan;
      ImageView ivSearchScan = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchScan == null) {
        break missingId;
      }

      id = R.id.iv_teacher_avatar;
      ImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.ll_go_to_home;
      LinearLayout llGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (llGoToHome == null) {
        break missingId;
      }

      id = R.id.tv_get_course;
      TextView tvGetCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCourse == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new AddTeacherBinding((ConstraintLayout) rootView, ivBack, ivSearchScan,
          ivTeacherAvatar, llGoToHome, tvGetCourse, tvScanTip, vBg);
    }
    // Turns the numeric id into its full resource name so the exception text shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
