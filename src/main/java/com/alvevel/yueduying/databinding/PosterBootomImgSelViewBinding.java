/*
 * Binds the poster_bootom_img_sel_view layout and exposes its close icon, list container,
 * RecyclerView and title as typed fields. inflate builds the tree and delegates to bind. bind
 * resolves each child by ID in order and fails with an exception naming the first one absent. The
 * root fills both rootView and picSelRoot, so no lookup is made for it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class PosterBootomImgSelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelClose;

  /**
   * Found by ID beneath the root, unlike picSelRoot, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final ConstraintLayout picSelRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelTitle;

  private PosterBootomImgSelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelClose, @NonNull ConstraintLayout listRoot,
      @NonNull ConstraintLayout picSelRoot, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSelTitle) {
    this.rootView = rootView;
    this.ivSelClose = ivSelClose;
    this.listRoot = listRoot;
    this.picSelRoot = picSelRoot;
    this.recyclerView = recyclerView;
    this.tvSelTitle = tvSelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterBootomImgSelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterBootomImgSelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, which needs a non-null parent when attachToParent is
    // true; the parent otherwise only provides layout params.
    View root = inflater.inflate(R.layout.poster_bootom_img_sel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterBootomImgSelViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ivSelClose;
      ImageView ivSelClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelClose == null) {
        break missingId;
      }

      id = R.id.listRoot;
      ConstraintLayout listRoot = ViewBindings.findChildViewById(rootView, id);
      if (listRoot == null) {
        break missingId;
      }

      // Taken from the root with a cast and no null check, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout picSelRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSelTitle;
      TextView tvSelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object that picSelRoot already holds.
      return new PosterBootomImgSelViewBinding((ConstraintLayout) rootView, ivSelClose, listRoot,
          picSelRoot, recyclerView, tvSelTitle);
    }
    // Reached only through a break. For example, when listRoot is absent, id still equals
    // R.id.listRoot and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
