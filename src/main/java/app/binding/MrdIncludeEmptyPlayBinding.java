/*
 * Binds the mrd_include_empty_play layout to a root ConstraintLayout plus one ImageView and one
 * TextView, through the same inflate-then-bind path. bind checks the image first, then the text,
 * and throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class MrdIncludeEmptyPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoEmptyImg;

  @NonNull
  public final TextView ivNoEmptyText;

  private MrdIncludeEmptyPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoEmptyImg, @NonNull TextView ivNoEmptyText) {
    this.rootView = rootView;
    this.ivNoEmptyImg = ivNoEmptyImg;
    this.ivNoEmptyText = ivNoEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrdIncludeEmptyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdIncludeEmptyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root comes back; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.mrd_include_empty_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdIncludeEmptyPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_no_empty_img;
      ImageView ivNoEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEmptyImg == null) {
        break missingId;
      }

      // Runs only if the image lookup succeeded, so when both views are absent the exception names
      // iv_no_empty_img.
      id = R.id.iv_no_empty_text;
      TextView ivNoEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEmptyText == null) {
        break missingId;
      }

      // Reached only with both views found; the root cast happens here, so a root of another class
      // fails after the child lookups rather than before.
      return new MrdIncludeEmptyPlayBinding((ConstraintLayout) rootView, ivNoEmptyImg,
          ivNoEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
