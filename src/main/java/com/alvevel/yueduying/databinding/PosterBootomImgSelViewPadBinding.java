/*
 * Mirrors PosterBootomImgSelViewBinding field for field but inflates
 * poster_bootom_img_sel_view_pad. For bind to succeed, that layout must contain the same IDs with
 * matching view types. inflate creates the tree and calls bind, which resolves the close icon,
 * list container, RecyclerView and title in that order. The root fills both rootView and
 * picSelRoot, and the first missing child aborts binding with an exception naming it.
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

public final class PosterBootomImgSelViewPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelClose;

  /**
   * Resolved by ID under the root, while picSelRoot is the root itself.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final ConstraintLayout picSelRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelTitle;

  private PosterBootomImgSelViewPadBinding(@NonNull ConstraintLayout rootView,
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
  public static PosterBootomImgSelViewPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterBootomImgSelViewPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, and added to parent just below only on request; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.poster_bootom_img_sel_view_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterBootomImgSelViewPadBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the failure message can name the view that was
    // missing.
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

      // Cast from the root without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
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

      // rootView and picSelRoot receive the same root object.
      return new PosterBootomImgSelViewPadBinding((ConstraintLayout) rootView, ivSelClose, listRoot,
          picSelRoot, recyclerView, tvSelTitle);
    }
    // Only reachable via a break. For example, if the RecyclerView is absent, id still equals
    // R.id.recyclerView and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
