/*
 * Binds the activity_mrd_v2_pad layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds 29 required children by ID in a fixed order, casts the root to
 * ConstraintLayout, and hands all of them to the private constructor. The root is stored twice: as
 * the private rootView_ returned by getRoot, and as the public rootView field. Binding stops at
 * the first missing ID with a NullPointerException naming that ID. A view whose class does not
 * match its field fails with a ClassCastException.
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

public final class ActivityMrdV2PadBinding implements ViewBinding {
  /**
   * The underscore keeps this private root apart from the public rootView field below, which bind
   * fills with the very same object.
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

  @NonNull
  public final ImageView ivSpeedBottom;

  @NonNull
  public final ImageView ivTimeMode;

  @NonNull
  public final ImageView ivtimeBottom;

  @NonNull
  public final ConstraintLayout leftRoot;

  @NonNull
  public final ConstraintLayout rightRoot;

  /**
   * Not looked up by ID. bind passes the cast root here as well, so this field and getRoot()
   * always return the same view.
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

  @NonNull
  public final LoopModeView vLoopMode;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The argument order must match the call in bind exactly. Neighbouring parameters often share a
   * type, such as the nine AppCompatImageView parameters from ivBack to ivPlayPre, so a swap would
   * still compile and silently bind the wrong view.
   */
  private ActivityMrdV2PadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout bgTimeMode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivPlayBar,
      @NonNull AppCompatImageView ivPlayBtn, @NonNull AppCompatImageView ivPlayCover,
      @NonNull AppCompatImageView ivPlayItemBg, @NonNull AppCompatImageView ivPlayMode,
      @NonNull AppCompatImageView ivPlayNext, @NonNull AppCompatImageView ivPlayPre,
      @NonNull ImageView ivSpeedBottom, @NonNull ImageView ivTimeMode, @NonNull ImageView ivtimeBottom,
      @NonNull ConstraintLayout leftRoot, @NonNull ConstraintLayout rightRoot,
      @NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
      @NonNull ConstraintLayout speedMenuRoot, @NonNull RecyclerView speedRecycler,
      @NonNull TabLayout tab, @NonNull ConstraintLayout timeMenuRoot,
      @NonNull RecyclerView timeRecycler, @NonNull AppCompatTextView tvListenMode,
      @NonNull TextView tvPlayName, @NonNull AppCompatTextView tvSpeedMode,
      @NonNull TextView tvTimeEnd, @NonNull AppCompatTextView tvTimeMode,
      @NonNull TextView tvTimeStart, @NonNull LoopModeView vLoopMode,
      @NonNull ViewPager viewPager) {
    // Plain field copies with no checks. Non-null values are guaranteed only because bind checks
    // each lookup before calling.
    this.rootView_ = rootView_;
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
    this.rootView = rootView;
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
   * Returns the same object as the public rootView field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMrdV2PadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMrdV2PadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the inflated root is returned and the parent
    // only supplies layout parameters; attaching follows as a separate step.
    View root = inflater.inflate(R.layout.activity_mrd_v2_pad, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMrdV2PadBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup break straight to the error path. id always holds the
    // ID last searched, which is the missing one.
    missingId: {
      id = R.id.bgTimeMode;
      // findChildViewById returns a generic View subtype, so this assignment casts. A view of a
      // different class under bgTimeMode throws ClassCastException here instead of producing null.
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
      ImageView ivTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeMode == null) {
        break missingId;
      }

      // The lowercase t follows the resource ID as spelled. The field and the R.id entry must keep
      // matching names for this lookup to compile.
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

      // The root is cast only after the first fifteen lookups succeed. A missing view among those
      // is reported before a wrong root class could surface. The cast value is reused for both
      // root arguments of the constructor.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // A TabLayout from the Material library. A layout that declares a different widget under
      // this ID fails the implicit cast.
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

      // The last lookup. Only when viewPager is also found does control reach the constructor; any
      // earlier break skips it.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView_ appears twice, as the private root and as the public rootView, which is why the
      // constructor takes 31 views for 29 lookups.
      return new ActivityMrdV2PadBinding(rootView_, bgTimeMode, ivBack, ivLike,
          ivPlayBar, ivPlayBtn, ivPlayCover, ivPlayItemBg, ivPlayMode, ivPlayNext, ivPlayPre,
          ivSpeedBottom, ivTimeMode, ivtimeBottom, leftRoot, rightRoot, rootView_, seekBar,
          speedMenuRoot, speedRecycler, tab, timeMenuRoot, timeRecycler, tvListenMode, tvPlayName,
          tvSpeedMode, tvTimeEnd, tvTimeMode, tvTimeStart, vLoopMode, viewPager);
    }
    // Resolves the missing numeric ID to a name such as "<package>:id/tab" so the message
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
