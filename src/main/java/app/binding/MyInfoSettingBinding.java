/*
 * Binds the activity_my_info_setting_pad layout, whose root is a ConstraintLayout holding a
 * backTitle view and three included card layouts. bind finds each card by id and hands it to its
 * own binding class, MyInfoVisibleCardBinding, EnlightenmentVisibleCardBinding2 or
 * MyInfoVisibleCardHomeBinding. The root itself is exposed twice, as getRoot and as the field
 * main. A missing id stops bind with a NullPointerException carrying that id's resource name.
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

public final class MyInfoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the card found under activity_pad_root; its own views are reached through
   * it.
   */
  @NonNull
  public final MyInfoVisibleCardBinding activityPadRoot;

  @NonNull
  public final BaseBackTitle2View backTitle;

  @NonNull
  public final EnlightenmentVisibleCardBinding2 enlightenmentPadRoot;

  @NonNull
  public final MyInfoVisibleCardHomeBinding infoPadRoot;

  /**
   * Refers to the same object as rootView, since bind casts the root view and passes it for both.
   */
  @NonNull
  public final ConstraintLayout main;

  private MyInfoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyInfoVisibleCardBinding activityPadRoot,
      @NonNull BaseBackTitle2View backTitle,
      @NonNull EnlightenmentVisibleCardBinding2 enlightenmentPadRoot,
      @NonNull MyInfoVisibleCardHomeBinding infoPadRoot,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.activityPadRoot = activityPadRoot;
    this.backTitle = backTitle;
    this.enlightenmentPadRoot = enlightenmentPadRoot;
    this.infoPadRoot = infoPadRoot;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without attaching it yet.
    View root = inflater.inflate(R.layout.activity_my_info_setting_pad, parent, false);
    // A true flag with a null parent would call addView on null, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order activity_pad_root, backTitle, enlightenment_pad_root, info_pad_root;
    // the first one missing is the one reported.
    missingId: {
      id = R.id.activity_pad_root;
      View activityPadRoot = ViewBindings.findChildViewById(rootView, id);
      if (activityPadRoot == null) {
        break missingId;
      }
      // The card's bind receives the already-inflated view, so the card's layout is checked here
      // as part of this tree.
      MyInfoVisibleCardBinding binding_activityPadRoot = MyInfoVisibleCardBinding.bind(activityPadRoot);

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
      EnlightenmentVisibleCardBinding2 binding_enlightenmentPadRoot = EnlightenmentVisibleCardBinding2.bind(enlightenmentPadRoot);

      id = R.id.info_pad_root;
      View infoPadRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoPadRoot == null) {
        break missingId;
      }
      MyInfoVisibleCardHomeBinding binding_infoPadRoot = MyInfoVisibleCardHomeBinding.bind(infoPadRoot);

      // Takes no lookup; the root cast can only fail by ClassCastException, not by the missing-id
      // path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new MyInfoSettingBinding((ConstraintLayout) rootView, binding_activityPadRoot,
          backTitle, binding_enlightenmentPadRoot, binding_infoPadRoot, main);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
