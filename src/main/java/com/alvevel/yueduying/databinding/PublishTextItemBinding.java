/*
 * Binds publish_text_item to five typed child views under a ConstraintLayout root. inflate builds
 * the tree and passes the root to bind, which finds each child by ID in declaration order and
 * throws on the first one missing. The fields are final and set only through the private
 * constructor, so every instance comes from bind with all five views present.
 */
package com.alvevel.yueduying.databinding;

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

import com.alvevel.yueduying.R;

public final class PublishTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ConstraintLayout likeRoot;

  @NonNull
  public final TextView tvCotent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Callers get instances only through bind, which has already checked that every view argument is
   * non-null before this constructor runs.
   */
  private PublishTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike,
      @NonNull ConstraintLayout likeRoot, @NonNull TextView tvCotent, @NonNull TextView tvLikeNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.likeRoot = likeRoot;
    this.tvCotent = tvCotent;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so the same bind path serves both
    // cases; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.publish_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTextItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // When a lookup returns null and breaks out, the error below is built from the id set just
    // before it; for example, a missing tvLikeNum leaves id equal to R.id.tvLikeNum.
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.likeRoot;
      ConstraintLayout likeRoot = ViewBindings.findChildViewById(rootView, id);
      if (likeRoot == null) {
        break missingId;
      }

      id = R.id.tvCotent;
      // A view found under this ID but of another class throws ClassCastException at this
      // assignment instead of producing the missing-view error.
      TextView tvCotent = ViewBindings.findChildViewById(rootView, id);
      if (tvCotent == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new PublishTextItemBinding((ConstraintLayout) rootView, ivLike, likeRoot, tvCotent,
          tvLikeNum, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
