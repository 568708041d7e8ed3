/*
 * Binds the grading_v2_grade_pad layout to typed fields: a ConstraintLayout root, thirteen
 * GradingV2QuesItemBinding objects for nested children, and four plain TextViews for tvChild,
 * tvMiddle, tvPre and tvPrimary. Its fields, lookup order and error path match
 * GradingV2GradeBinding; only the layout inflated in inflate differs. Every route to an instance
 * goes through bind, which checks each id in turn and throws before construction if one is absent,
 * so all public fields are non-null once a binding exists.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class GradingV2GradePadBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view bind received, after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the child with id tv1; tv2 through tv6 follow the same pattern.
   */
  @NonNull
  public final GradingV2QuesItemBinding tv1;

  @NonNull
  public final GradingV2QuesItemBinding tv2;

  @NonNull
  public final GradingV2QuesItemBinding tv3;

  @NonNull
  public final GradingV2QuesItemBinding tv4;

  @NonNull
  public final GradingV2QuesItemBinding tv5;

  @NonNull
  public final GradingV2QuesItemBinding tv6;

  /**
   * Kept as the TextView itself, as are tvMiddle, tvPre and tvPrimary; the other children are
   * reached through nested bindings.
   */
  @NonNull
  public final TextView tvChild;

  @NonNull
  public final GradingV2QuesItemBinding tvChild1;

  @NonNull
  public final GradingV2QuesItemBinding tvChild2;

  @NonNull
  public final GradingV2QuesItemBinding tvChild3;

  @NonNull
  public final GradingV2QuesItemBinding tvM1;

  @NonNull
  public final GradingV2QuesItemBinding tvM2;

  @NonNull
  public final GradingV2QuesItemBinding tvM3;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final GradingV2QuesItemBinding tvPre1;

  @NonNull
  public final TextView tvPrimary;

  /**
   * Only bind calls this, once every child has been resolved, which is what backs the NonNull
   * annotations on the fields.
   */
  private GradingV2GradePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradingV2QuesItemBinding tv1, @NonNull GradingV2QuesItemBinding tv2,
      @NonNull GradingV2QuesItemBinding tv3, @NonNull GradingV2QuesItemBinding tv4,
      @NonNull GradingV2QuesItemBinding tv5, @NonNull GradingV2QuesItemBinding tv6,
      @NonNull TextView tvChild, @NonNull GradingV2QuesItemBinding tvChild1,
      @NonNull GradingV2QuesItemBinding tvChild2, @NonNull GradingV2QuesItemBinding tvChild3,
      @NonNull GradingV2QuesItemBinding tvM1, @NonNull GradingV2QuesItemBinding tvM2,
      @NonNull GradingV2QuesItemBinding tvM3, @NonNull TextView tvMiddle, @NonNull TextView tvPre,
      @NonNull GradingV2QuesItemBinding tvPre1, @NonNull TextView tvPrimary) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvChild = tvChild;
    this.tvChild1 = tvChild1;
    this.tvChild2 = tvChild2;
    this.tvChild3 = tvChild3;
    this.tvM1 = tvM1;
    this.tvM2 = tvM2;
    this.tvM3 = tvM3;
    this.tvMiddle = tvMiddle;
    this.tvPre = tvPre;
    this.tvPre1 = tvPre1;
    this.tvPrimary = tvPrimary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingV2GradePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingV2GradePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks; the optional parent supplies layout
    // params only, and root is attached by the addView below when requested, so bind still
    // receives this layout's root. attachToParent true with a null parent ends at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.grading_v2_grade_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingV2GradePadBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv1;
      View tv1;
      // findChildViewById returns null when no view has this id; the break then skips all later
      // lookups and the constructor call.
      tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }
      // The raw tv1 view is not stored in a field; only this wrapper is.
      GradingV2QuesItemBinding binding_tv1 = GradingV2QuesItemBinding.bind(tv1);

      id = R.id.tv2;
      View tv2;
      tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv2 = GradingV2QuesItemBinding.bind(tv2);

      id = R.id.tv3;
      View tv3;
      tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv3 = GradingV2QuesItemBinding.bind(tv3);

      id = R.id.tv4;
      View tv4;
      tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv4 = GradingV2QuesItemBinding.bind(tv4);

      id = R.id.tv5;
      View tv5;
      tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv5 = GradingV2QuesItemBinding.bind(tv5);

      id = R.id.tv6;
      View tv6;
      tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tv6 = GradingV2QuesItemBinding.bind(tv6);

      id = R.id.tvChild;
      TextView tvChild;
      // The declared TextView type makes this generic lookup cast its result, so a view of another
      // type under tvChild raises ClassCastException instead of the missing-view error.
      tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tvChild1;
      View tvChild1;
      tvChild1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChild1 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tvChild1 = GradingV2QuesItemBinding.bind(tvChild1);

      id = R.id.tvChild2;
      View tvChild2;
      tvChild2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChild2 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tvChild2 = GradingV2QuesItemBinding.bind(tvChild2);

      id = R.id.tvChild3;
      View tvChild3;
      tvChild3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChild3 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tvChild3 = GradingV2QuesItemBinding.bind(tvChild3);

      id = R.id.tvM1;
      View tvM1;
      tvM1 = ViewBindings.findChildViewById(rootView, id);
      if (tvM1 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tvM1 = GradingV2QuesItemBinding.bind(tvM1);

      id = R.id.tvM2;
      View tvM2;
      tvM2 = ViewBindings.findChildViewById(rootView, id);
      if (tvM2 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tvM2 = GradingV2QuesItemBinding.bind(tvM2);

      id = R.id.tvM3;
      View tvM3;
      tvM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvM3 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tvM3 = GradingV2QuesItemBinding.bind(tvM3);

      id = R.id.tvMiddle;
      TextView tvMiddle;
      // Same as tvChild: tvMiddle, tvPre and tvPrimary are stored unwrapped.
      tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre;
      tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvPre1;
      View tvPre1;
      tvPre1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPre1 == null) {
        break missingId;
      }
      GradingV2QuesItemBinding binding_tvPre1 = GradingV2QuesItemBinding.bind(tvPre1);

      id = R.id.tvPrimary;
      TextView tvPrimary;
      tvPrimary = ViewBindings.findChildViewById(rootView, id);
      // If only tvPrimary is absent, every earlier lookup has run, and the nested bindings built
      // so far are discarded with the exception.
      if (tvPrimary == null) {
        break missingId;
      }

      // Positional arguments must line up with the constructor; with thirteen of the same binding
      // type, a swapped pair would still compile.
      return new GradingV2GradePadBinding((ConstraintLayout) rootView, binding_tv1, binding_tv2,
          binding_tv3, binding_tv4, binding_tv5, binding_tv6, tvChild, binding_tvChild1,
          binding_tvChild2, binding_tvChild3, binding_tvM1, binding_tvM2, binding_tvM3, tvMiddle,
          tvPre, binding_tvPre1, tvPrimary);
    }
    // id still holds the id tried last, which is the missing one; for an absent tvM2 the message
    // ends in id/tvM2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
