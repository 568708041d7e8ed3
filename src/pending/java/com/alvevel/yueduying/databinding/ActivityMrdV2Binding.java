/*
 * Holds direct references to the views of the activity_mrd_v2 layout that are listed here, so
 * callers read fields instead of searching the view tree. An instance comes either from inflate,
 * which inflates the layout and hands its root to bind, or from bind directly when the root is
 * already inflated. bind looks up each required view under that root in a fixed order. It then
 * either builds the holder through the private constructor or throws, naming the first id it could
 * not find. Once built, the fields never change, and getRoot returns the ConstraintLayout at the
 * top of the layout.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.mrd.view.LoopModeView;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances are only created by bind after every lookup has succeeded, so every public field can
 * be relied on to be non-null for the life of the binding.
 */
public final class ActivityMrdV2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes the same object here and to the public rootView field,
   * so both refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout bgTimeMode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivPlayBar;

  @NonNull
  public final AppCompatImageView ivPlayBtn;

  @NonNull
  public final AppCompatImageView ivPlayCover;

  @NonNull
  public final AppCompatImageView ivPlayItemBg;

  @NonNull
  public final AppCompatImageView ivPlayMode;

  @NonNull
  public final AppCompatImageView ivPlayNext;

  @NonNull
  public final AppCompatImageView ivPlayPre;

  /**
   * Declared as a plain ImageView rather than AppCompatImageView; bind's lookup casts to the
   * declared type, so the layout element with this id must be compatible or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivSpeedBottom;

  @NonNull
  public final AppCompatImageView ivTimeMode;

  @NonNull
  public final ImageView ivtimeBottom;

  @NonNull
  public final ConstraintLayout leftRoot;

  @NonNull
  public final ConstraintLayout rightRoot;

  /**
   * Unlike the other fields, bind fills this by casting the root itself rather than by an id
   * lookup, so it is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout speedMenuRoot;

  @NonNull
  public final RecyclerView speedRecycler;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ConstraintLayout timeMenuRoot;

  @NonNull
  public final RecyclerView timeRecycler;

  @NonNull
  public final AppCompatTextView tvListenMode;

  @NonNull
  public final TextView tvPlayName;

  @NonNull
  public final AppCompatTextView tvSpeedMode;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final AppCompatTextView tvTimeMode;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Typed as the app's LoopModeView, so the layout element with this id must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final LoopModeView vLoopMode;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order must match the call in bind exactly, because many neighbouring parameters share
   * a type; a swap would still compile but would wire the wrong view into a field.
   */
  private ActivityMrdV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgTimeMode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivPlayBar,
      @NonNull AppCompatImageView ivPlayBtn, @NonNull AppCompatImageView ivPlayCover,
      @NonNull AppCompatImageView ivPlayItemBg, @NonNull AppCompatImageView ivPlayMode,
      @NonNull AppCompatImageView ivPlayNext, @NonNull AppCompatImageView ivPlayPre,
      @NonNull ImageView ivSpeedBottom, @NonNull AppCompatImageView ivTimeMode,
      @NonNull ImageView ivtimeBottom, @NonNull ConstraintLayout leftRoot,
      @NonNull ConstraintLayout rightRoot, @NonNull ConstraintLayout rootView2,
      @NonNull SeekBar seekBar, @NonNull ConstraintLayout speedMenuRoot,
      @NonNull RecyclerView speedRecycler, @NonNull TabLayout tab,
      @NonNull ConstraintLayout timeMenuRoot, @NonNull RecyclerView timeRecycler,
      @NonNull AppCompatTextView tvListenMode, @NonNull TextView tvPlayName,
      @NonNull AppCompatTextView tvSpeedMode, @NonNull TextView tvTimeEnd,
      @NonNull AppCompatTextView tvTimeMode, @NonNull TextView tvTimeStart,
      @NonNull LoopModeView vLoopMode, @NonNull ViewPager viewPager) {
    this.rootView_ = rootView;
    this.bgTimeMode = bgTimeMode;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivPlayBar = ivPlayBar;
    this.ivPlayBtn = ivPlayBtn;
    this.ivPlayCover = ivPlayCover;
    this.ivPlayItemBg = ivPlayItemBg;
    this.ivPlayMode = ivPlayMode;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPre = ivPlayPre;
    this.ivSpeedBottom = ivSpeedBottom;
    this.ivTimeMode = ivTimeMode;
    this.ivtimeBottom = ivtimeBottom;
    this.leftRoot = leftRoot;
    this.rightRoot = rightRoot;
    // rootView2 is the root cast in bind, the same reference stored in rootView_ above.
    this.rootView = rootView2;
    this.seekBar = seekBar;
    this.speedMenuRoot = speedMenuRoot;
    this.speedRecycler = speedRecycler;
    this.tab = tab;
    this.timeMenuRoot = timeMenuRoot;
    this.timeRecycler = timeRecycler;
    this.tvListenMode = tvListenMode;
    this.tvPlayName = tvPlayName;
    this.tvSpeedMode = tvSpeedMode;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeMode = tvTimeMode;
    this.tvTimeStart = tvTimeStart;
    this.vLoopMode = vLoopMode;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no layout params from a
   * parent until someone attaches it.
   */
  @NonNull
  public static ActivityMrdV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMrdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // LayoutInflater would otherwise return the parent instead of the inflated root, and bind
    // needs the root itself.
    View root = inflater.inflate(R.layout.activity_mrd_v2, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMrdV2Binding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it still holds exactly the id whose view was
    // missing.
    int id;
    // Every successful path returns from inside this labelled block; breaking out of it is the
    // only way to reach the error code after it.
    missingId: {
      id = R.id.bgTimeMode;
      // Lookups run in field order and stop at the first failure, so if several views are missing
      // only the first one in this sequence is reported.
      ConstraintLayout bgTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (bgTimeMode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPlayBar;
      AppCompatImageView ivPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBar == null) {
        break missingId;
      }

      id = R.id.ivPlayBtn;
      AppCompatImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.ivPlayCover;
      AppCompatImageView ivPlayCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCover == null) {
        break missingId;
      }

      id = R.id.ivPlayItemBg;
      AppCompatImageView ivPlayItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayItemBg == null) {
        break missingId;
      }

      id = R.id.ivPlayMode;
      AppCompatImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      AppCompatImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPre;
      AppCompatImageView ivPlayPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPre == null) {
        break missingId;
      }

      id = R.id.ivSpeedBottom;
      ImageView ivSpeedBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedBottom == null) {
        break missingId;
      }

      id = R.id.ivTimeMode;
      AppCompatImageView ivTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeMode == null) {
        break missingId;
      }

      id = R.id.ivtimeBottom;
      ImageView ivtimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivtimeBottom == null) {
        break missingId;
      }

      id = R.id.leftRoot;
      ConstraintLayout leftRoot = ViewBindings.findChildViewById(rootView, id);
      if (leftRoot == null) {
        break missingId;
      }

      id = R.id.rightRoot;
      ConstraintLayout rightRoot = ViewBindings.findChildViewById(rootView, id);
      if (rightRoot == null) {
        break missingId;
      }

      // The root is cast, not looked up. If the inflated root is not a ConstraintLayout, this
      // throws ClassCastException, but only after the fifteen lookups above have all succeeded.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speedMenuRoot;
      ConstraintLayout speedMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (speedMenuRoot == null) {
        break missingId;
      }

      id = R.id.speedRecycler;
      RecyclerView speedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (speedRecycler == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.timeMenuRoot;
      ConstraintLayout timeMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (timeMenuRoot == null) {
        break missingId;
      }

      id = R.id.timeRecycler;
      RecyclerView timeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeRecycler == null) {
        break missingId;
      }

      id = R.id.tvListenMode;
      AppCompatTextView tvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvListenMode == null) {
        break missingId;
      }

      id = R.id.tvPlayName;
      TextView tvPlayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayName == null) {
        break missingId;
      }

      id = R.id.tvSpeedMode;
      AppCompatTextView tvSpeedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedMode == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeMode;
      AppCompatTextView tvTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMode == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.vLoopMode;
      LoopModeView vLoopMode = ViewBindings.findChildViewById(rootView, id);
      if (vLoopMode == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last of the twenty-nine id lookups; reaching the return below means every one found a view
      // of a compatible type.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again here for the getRoot field; both casts yield the same object as
      // rootView2.
      return new ActivityMrdV2Binding((ConstraintLayout) rootView, bgTimeMode, ivBack, ivLike,
          ivPlayBar, ivPlayBtn, ivPlayCover, ivPlayItemBg, ivPlayMode, ivPlayNext, ivPlayPre,
          ivSpeedBottom, ivTimeMode, ivtimeBottom, leftRoot, rightRoot, rootView2, seekBar,
          speedMenuRoot, speedRecycler, tab, timeMenuRoot, timeRecycler, tvListenMode, tvPlayName,
          tvSpeedMode, tvTimeEnd, tvTimeMode, tvTimeStart, vLoopMode, viewPager);
    }
    // Turns the failing id back into its full resource name. For example, if tvTimeEnd were
    // absent, id still holds R.id.tvTimeEnd, and the name is the package followed by
    // :id/tvTimeEnd.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with that name appended, so the log shows which id could
    // not be found under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
