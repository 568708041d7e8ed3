/*
 * Binds the three children of view_read_along_book (a cover image, a LottieFixView and a title) to
 * fields under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind checks
 * each id in order, throws on the first missing one, and otherwise builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.cydevex.ui.widget.LottieFixView;

import com.alvevel.business.widget.CornerImageView;
import com.palfish.reading.camp.R;

public final class SyleVikBookBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Must be a CornerImageView or a subclass; any other class under ivCover fails the cast in bind.
   */
  public final CornerImageView ivCover;

  public final LottieFixView lvSpeaker;

  public final TextView tvTitle;

  private SyleVikBookBinding(@NonNull ConstraintLayout rootView, @NonNull CornerImageView ivCover,
      @NonNull LottieFixView lvSpeaker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.lvSpeaker = lvSpeaker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyleVikBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyleVikBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is left to the branch below so the returned
    // view is this layout's root.
    View root = inflater.inflate(R.layout.view_read_along_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyleVikBookBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run ivCover, lvSpeaker, tvTitle; when two are absent, only the first in that order
    // is reported.
    missingId: {
      id = R.id.ivCover;
      CornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lvSpeaker;
      LottieFixView lvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (lvSpeaker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SyleVikBookBinding((ConstraintLayout) rootView, ivCover, lvSpeaker, tvTitle);
    }
    // Reached only through a break, with id still holding the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
