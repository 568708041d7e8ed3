/*
 * Binds the include_user_create_cert layout: a RelativeLayout root with one EditText and three
 * TextViews. inflate creates the view tree and always ends in bind. bind resolves all four
 * children in a fixed order and stops at the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class IncludeUserCreateCertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etBabyName;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvFinishCourseTips;

  @NonNull
  public final TextView tvNoCreate;

  /**
   * Called only from bind, once all four lookups have returned non-null views.
   */
  private IncludeUserCreateCertBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etBabyName, @NonNull TextView tvCreate,
      @NonNull TextView tvFinishCourseTips, @NonNull TextView tvNoCreate) {
    this.rootView = rootView;
    this.etBabyName = etBabyName;
    this.tvCreate = tvCreate;
    this.tvFinishCourseTips = tvFinishCourseTips;
    this.tvNoCreate = tvNoCreate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserCreateCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout parameters from a container and is left
    // detached; the caller must add it somewhere before it can be seen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserCreateCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_user_create_cert, parent, false);
    if (attachToParent) {
      // addView puts the root at the end of parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserCreateCertBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups only affects error reporting. If et_baby_name and tv_create are
    // both missing, the exception names et_baby_name because it is checked first.
    missingId: {
      id = R.id.et_baby_name;
      EditText etBabyName = ViewBindings.findChildViewById(rootView, id);
      if (etBabyName == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_finish_course_tips;
      TextView tvFinishCourseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCourseTips == null) {
        break missingId;
      }

      id = R.id.tv_no_create;
      TextView tvNoCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCreate == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout's top view is not a RelativeLayout.
      return new IncludeUserCreateCertBinding((RelativeLayout) rootView, etBabyName, tvCreate,
          tvFinishCourseTips, tvNoCreate);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
