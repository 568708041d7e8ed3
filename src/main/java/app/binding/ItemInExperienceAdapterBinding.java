/*
 * Binds a layout with a ConstraintLayout root and exposes eleven of its children: an image, a lock
 * icon, a progress bar, four text views and four background views. inflate builds the view
 * hierarchy and hands the root to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only when every lookup returns a view. Otherwise it throws
 * NullPointerException carrying the full resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.SelectableRoundedImageView;
import com.palfish.reading.camp.R;

public final class ItemInExperienceAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout's view under iv_current_lecture_pic must be a SelectableRoundedImageView or
   * subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final SelectableRoundedImageView ivCurrentLecturePic;

  @NonNull
  public final ImageView ivLectureLock;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final TextView tvIsLearning;

  @NonNull
  public final TextView tvLectureName;

  @NonNull
  public final TextView tvLectureNum;

  @NonNull
  public final TextView tvPercent;

  /**
   * Plain View, like vBottomBg, vLockBg and vPbBg, so any view class in the layout matches.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vLockBg;

  @NonNull
  public final View vPbBg;

  /**
   * Private, so bind is the only caller, with all eleven views already checked for null.
   */
  private ItemInExperienceAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRoundedImageView ivCurrentLecturePic, @NonNull ImageView ivLectureLock,
      @NonNull ProgressBar pbPercent, @NonNull TextView tvIsLearning,
      @NonNull TextView tvLectureName, @NonNull TextView tvLectureNum, @NonNull TextView tvPercent,
      @NonNull View vBg, @NonNull View vBottomBg, @NonNull View vLockBg, @NonNull View vPbBg) {
    this.rootView = rootView;
    this.ivCurrentLecturePic = ivCurrentLecturePic;
    this.ivLectureLock = ivLectureLock;
    this.pbPercent = pbPercent;
    this.tvIsLearning = tvIsLearning;
    this.tvLectureName = tvLectureName;
    this.tvLectureNum = tvLectureNum;
    this.tvPercent = tvPercent;
    this.vBg = vBg;
    this.vBottomBg = vBottomBg;
    this.vLockBg = vLockBg;
    this.vPbBg = vPbBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInExperienceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params while inflating. Attaching, if requested, happens afterwards.
   */
  @NonNull
  public static ItemInExperienceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_in_experience_adapter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, so a failed bind leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemInExperienceAdapterBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides the message. If iv_lecture_lock and v_pb_bg are both absent, only
      // iv_lecture_lock is reported.
      id = R.id.iv_current_lecture_pic;
      SelectableRoundedImageView ivCurrentLecturePic = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLecturePic == null) {
        break missingId;
      }

      id = R.id.iv_lecture_lock;
      ImageView ivLectureLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLectureLock == null) {
        break missingId;
      }

      id = R.id.pb_percent;
      // A view under pb_percent that is not a ProgressBar fails here with ClassCastException, not
      // with the missing-view error.
      ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.tv_is_learning;
      TextView tvIsLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvIsLearning == null) {
        break missingId;
      }

      id = R.id.tv_lecture_name;
      TextView tvLectureName = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureName == null) {
        break missingId;
      }

      id = R.id.tv_lecture_num;
      TextView tvLectureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureNum == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The four background lookups use View as the target type, so they can only fail by
      // returning null.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_lock_bg;
      View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      id = R.id.v_pb_bg;
      View vPbBg = ViewBindings.findChildViewById(rootView, id);
      if (vPbBg == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root's type is checked only by this
      // cast.
      return new ItemInExperienceAdapterBinding((ConstraintLayout) rootView,
          ivCurrentLecturePic, ivLectureLock, pbPercent, tvIsLearning, tvLectureName, tvLectureNum,
          tvPercent, vBg, vBottomBg, vLockBg, vPbBg);
    }
    // id holds the value set before the failing lookup, and getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
