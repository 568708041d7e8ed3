/*
 * Binds the activity_my_info_setting layout to final fields: a title bar, a divider, the
 * ConstraintLayout root, and three included cards, each wrapped in its own binding class. inflate
 * feeds bind, which walks the ids in field order and binds each include as soon as its view is
 * found. If an id is missing, bind throws a NullPointerException naming the first one. The root is
 * both getRoot's result and the main field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class MyInfoSettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyInfoVisibleCardActivityBinding activityPadRoot;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final EnlightenmentVisibleCardBinding enlightenmentPadRoot;

  @NonNull
  public final MyInfoVisibleCardHomeBinding2 infoPadRoot;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View vDivider;

  private MyInfoSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyInfoVisibleCardActivityBinding activityPadRoot,
      @NonNull BaseBackTitle2View backTitle,
      @NonNull EnlightenmentVisibleCardBinding enlightenmentPadRoot,
      @NonNull MyInfoVisibleCardHomeBinding2 infoPadRoot, @NonNull ConstraintLayout main,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.activityPadRoot = activityPadRoot;
    this.backTitle = backTitle;
    this.enlightenmentPadRoot = enlightenmentPadRoot;
    this.infoPadRoot = infoPadRoot;
    this.main = main;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout parameters. Attaching happens by hand when attachToParent is true,
   * and then needs a non-null parent.
   */
  @NonNull
  public static MyInfoSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoSettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_pad_root;
      // Looked up as a plain View because MyInfoVisibleCardActivityBinding.bind binds its children
      // next. That class casts the view to ConstraintLayout before anything else, so the include
      // must have such a root.
      View activityPadRoot = ViewBindings.findChildViewById(rootView, id);
      if (activityPadRoot == null) {
        break missingId;
      }
      // A failure inside the nested bind is thrown from there and not caught here. Its message
      // therefore names a child of the card, not one of this layout's ids.
      MyInfoVisibleCardActivityBinding binditActivityPadRoot = MyInfoVisibleCardActivityBinding.bind(activityPadRoot);

      id = R.id.backTitle;
      BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.enlightenment_pad_root;
      View enlightenmentPadRoot = ViewBindings.findChildViewById(rootView, id);
      if (enlightenmentPadRoot == null) {
        break missingId;
      }
      EnlightenmentVisibleCardBinding binditEnlightenmentPadRoot = EnlightenmentVisibleCardBinding.bind(enlightenmentPadRoot);

      id = R.id.info_pad_root;
      View infoPadRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoPadRoot == null) {
        break missingId;
      }
      MyInfoVisibleCardHomeBinding2 binditInfoPadRoot = MyInfoVisibleCardHomeBinding2.bind(infoPadRoot);

      // The cast happens before v_divider is checked, so a root of another type throws
      // ClassCastException even when v_divider is also missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new MyInfoSettingActivityBinding((ConstraintLayout) rootView, binditActivityPadRoot,
          backTitle, binditEnlightenmentPadRoot, binditInfoPadRoot, main, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
