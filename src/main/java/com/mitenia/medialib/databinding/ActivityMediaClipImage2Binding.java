/*
 * Gives typed access to the views of the second image clipping screen layout. The inflate methods
 * create the layout and pass the result to bind. bind finds each of the five required children by
 * id, in the order they are declared, and throws if one is missing. Otherwise it calls the private
 * constructor, so no field of a returned instance is ever null. getRoot returns the LinearLayout
 * at the top of the tree.
 */
package com.mitenia.medialib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitenia.medialib.R;
import com.mitenia.medialib.clipimage.CropImageView;

public final class ActivityMediaClipImage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final CropImageView clipImage;

  @NonNull
  public final RelativeLayout clipImageRoot;

  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView testIv;

  private ActivityMediaClipImage2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull CropImageView clipImage, @NonNull RelativeLayout clipImageRoot,
      @NonNull Button commit, @NonNull ImageView testIv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clipImage = clipImage;
    this.clipImageRoot = clipImageRoot;
    this.commit = commit;
    this.testIv = testIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaClipImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaClipImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root that bind expects. The
    // parent, when given, contributes only layout params until it is added explicitly below.
    View root = inflater.inflate(R.layout.activity_media_clip_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaClipImage2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of this block with id still set to that child's id. Lookups run
    // btn_back, clipImage, clipImageRoot, commit, testIv, so with two absent views only the
    // earlier one is named.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clipImage;
      CropImageView clipImage = ViewBindings.findChildViewById(rootView, id);
      if (clipImage == null) {
        break missingId;
      }

      id = R.id.clipImageRoot;
      RelativeLayout clipImageRoot = ViewBindings.findChildViewById(rootView, id);
      if (clipImageRoot == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.testIv;
      ImageView testIv = ViewBindings.findChildViewById(rootView, id);
      if (testIv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's top view to be
      // a LinearLayout, otherwise ClassCastException.
      return new ActivityMediaClipImage2Binding((LinearLayout) rootView, btnBack, clipImage,
          clipImageRoot, commit, testIv);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message thrown
    // when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
