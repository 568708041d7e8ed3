/*
 * Wraps the view tree of the activity_mrd_v2_pad layout so callers reach its widgets through typed
 * final fields instead of repeated id lookups. An instance comes either from one of the two
 * inflate methods, which both end in bind, or from handing an already inflated root to bind
 * directly. bind looks up each child id in a fixed order, stops at the first one not found and
 * throws with that id's resource name, so a returned binding always has every field set. The root
 * must be a ConstraintLayout, and it is exposed twice: through getRoot and through the public
 * rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.RoundImageView;
import com.google.android.material.tabs.TabLayout;
import com.palfish.reading.camp.R;

/**
 * Holds one reference per looked-up child plus the root; instances come only from bind, because
 * the constructor is private.
 */
public final class ActivityMrdV2PadBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it has a distinct name from the public
   * rootView field, which bind fills with the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout bgTimeMode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivOnePlayTime;

  /**
   * findChildViewById returns the found view cast to this declared type, so the element with id
   * iv_one_playTips must be an AppCompatTextView or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivOnePlayTips;

  @NonNull
  public final AppCompatImageView ivPlayBar;

  @NonNull
  public final AppCompatImageView ivPlayBtn;

  @NonNull
  public final RoundImageView ivPlayCover;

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
  public final LinearLayout llLoopPlay;

  @NonNull
  public final LinearLayout llModelContainer;

  @NonNull
  public final ConstraintLayout llOnePlay;

  @NonNull
  public final LinearLayout llRandomPlay;

  @NonNull
  public final LinearLayout llSetTime;

  @NonNull
  public final ConstraintLayout rightRoot;

  /**
   * Not a child lookup: bind assigns the root itself here, so this is the same object that getRoot
   * returns.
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
  public final TextView tvLoopPlayTime;

  @NonNull
  public final AppCompatTextView tvOnePlayTime;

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
  public final View vDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null; the argument
   * order must match what bind passes, since many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private ActivityMrdV2PadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout bgTimeMode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHelp, @NonNull AppCompatImageView ivLike,
      @NonNull ImageView ivOnePlayTime, @NonNull AppCompatTextView ivOnePlayTips,
      @NonNull AppCompatImageView ivPlayBar, @NonNull AppCompatImageView ivPlayBtn,
      @NonNull RoundImageView ivPlayCover, @NonNull AppCompatImageView ivPlayItemBg,
      @NonNull AppCompatImageView ivPlayMode, @NonNull AppCompatImageView ivPlayNext,
      @NonNull AppCompatImageView ivPlayPre, @NonNull ImageView ivSpeedBottom,
      @NonNull ImageView ivTimeMode, @NonNull ImageView ivtimeBottom,
      @NonNull ConstraintLayout leftRoot, @NonNull LinearLayout llLoopPlay,
      @NonNull LinearLayout llModelContainer, @NonNull ConstraintLayout llOnePlay,
      @NonNull LinearLayout llRandomPlay, @NonNull LinearLayout llSetTime,
      @NonNull ConstraintLayout rightRoot, @NonNull ConstraintLayout rootView,
      @NonNull SeekBar seekBar, @NonNull ConstraintLayout speedMenuRoot,
      @NonNull RecyclerView speedRecycler, @NonNull TabLayout tab,
      @NonNull ConstraintLayout timeMenuRoot, @NonNull RecyclerView timeRecycler,
      @NonNull AppCompatTextView tvListenMode, @NonNull TextView tvLoopPlayTime,
      @NonNull AppCompatTextView tvOnePlayTime, @NonNull TextView tvPlayName,
      @NonNull AppCompatTextView tvSpeedMode, @NonNull TextView tvTimeEnd,
      @NonNull AppCompatTextView tvTimeMode, @NonNull TextView tvTimeStart, @NonNull View vDivider,
      @NonNull ViewPager2 viewPager) {
    // Stores the references as given; the binding keeps no other state and never queries the tree
    // again after construction.
    this.rootView_ = rootView_;
    this.bgTimeMode = bgTimeMode;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivLike = ivLike;
    this.ivOnePlayTime = ivOnePlayTime;
    this.ivOnePlayTips = ivOnePlayTips;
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
    this.llLoopPlay = llLoopPlay;
    this.llModelContainer = llModelContainer;
    this.llOnePlay = llOnePlay;
    this.llRandomPlay = llRandomPlay;
    this.llSetTime = llSetTime;
    this.rightRoot = rightRoot;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.speedMenuRoot = speedMenuRoot;
    this.speedRecycler = speedRecycler;
    this.tab = tab;
    this.timeMenuRoot = timeMenuRoot;
    this.timeRecycler = timeRecycler;
    this.tvListenMode = tvListenMode;
    this.tvLoopPlayTime = tvLoopPlayTime;
    this.tvOnePlayTime = tvOnePlayTime;
    this.tvPlayName = tvPlayName;
    this.tvSpeedMode = tvSpeedMode;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeMode = tvTimeMode;
    this.tvTimeStart = tvTimeStart;
    this.vDivider = vDivider;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root the binding was built from, the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes get no container to build params
   * from and the root stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityMrdV2PadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMrdV2PadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving the root unattached, so the inflater returns the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_mrd_v2_pad, parent, false);
    // Requires a non-null parent when true; with a null parent, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Builds the binding only when every child is found; the root itself must be a ConstraintLayout,
   * or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ActivityMrdV2PadBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The return is the block's last statement, so control only leaves the block early through a
    // break, and id then still holds the id whose lookup failed.
    missingId: {
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // view has the id. Example: if bgTimeMode is present but ivBack is absent, id is left at
      // R.id.ivBack and only that name is reported, even if later views are missing too.
      id = R.id.bgTimeMode;
      ConstraintLayout bgTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (bgTimeMode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_one_play_time;
      ImageView ivOnePlayTime = ViewBindings.findChildViewById(rootView, id);
      if (ivOnePlayTime == null) {
        break missingId;
      }

      id = R.id.iv_one_playTips;
      AppCompatTextView ivOnePlayTips = ViewBindings.findChildViewById(rootView, id);
      if (ivOnePlayTips == null) {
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
      RoundImageView ivPlayCover = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_loop_play;
      LinearLayout llLoopPlay = ViewBindings.findChildViewById(rootView, id);
      if (llLoopPlay == null) {
        break missingId;
      }

      id = R.id.ll_model_container;
      LinearLayout llModelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llModelContainer == null) {
        break missingId;
      }

      id = R.id.ll_one_play;
      ConstraintLayout llOnePlay = ViewBindings.findChildViewById(rootView, id);
      if (llOnePlay == null) {
        break missingId;
      }

      id = R.id.ll_random_play;
      LinearLayout llRandomPlay = ViewBindings.findChildViewById(rootView, id);
      if (llRandomPlay == null) {
        break missingId;
      }

      id = R.id.ll_set_time;
      LinearLayout llSetTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetTime == null) {
        break missingId;
      }

      id = R.id.rightRoot;
      ConstraintLayout rightRoot = ViewBindings.findChildViewById(rootView, id);
      if (rightRoot == null) {
        break missingId;
      }

      // The cast comes after the rightRoot lookup, so a root of the wrong type that also lacks one
      // of the earlier children reports the missing id rather than a ClassCastException.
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

      id = R.id.tvLoopPlayTime;
      TextView tvLoopPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_one_play_time;
      AppCompatTextView tvOnePlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnePlayTime == null) {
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

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first argument and rootView2 are the same object, which is how getRoot and the public
      // rootView field end up pointing at one view.
      return new ActivityMrdV2PadBinding((ConstraintLayout) rootView, bgTimeMode, ivBack, ivHelp,
          ivLike, ivOnePlayTime, ivOnePlayTips, ivPlayBar, ivPlayBtn, ivPlayCover, ivPlayItemBg,
          ivPlayMode, ivPlayNext, ivPlayPre, ivSpeedBottom, ivTimeMode, ivtimeBottom, leftRoot,
          llLoopPlay, llModelContainer, llOnePlay, llRandomPlay, llSetTime, rightRoot, rootView2,
          seekBar, speedMenuRoot, speedRecycler, tab, timeMenuRoot, timeRecycler, tvListenMode,
          tvLoopPlayTime, tvOnePlayTime, tvPlayName, tvSpeedMode, tvTimeEnd, tvTimeMode, tvTimeStart,
          vDivider, viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, before any field of a
    // half-built binding could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
