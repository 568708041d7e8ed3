/*
 * Binds the thirty views of the activity_mrd layout, whose root is a ConstraintLayout, to final
 * typed fields. Both inflate methods build the tree from R.layout.activity_mrd and hand the root
 * to bind. bind looks each view up by id in a fixed order and stops at the first one that is
 * absent. It reports that view by resource name instead of returning, so a returned binding has
 * every field non-null.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alvevel.base.widget.BaseLineTextView;
import com.alvevel.base.widget.RotateImageView;
import com.alvevel.yueduying.R;
import com.google.android.material.tabs.TabLayout;

import me.grantland.widget.AutofitTextView;

public final class ActivityMrdBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout after all thirty lookups succeed. A different
   * root class fails at that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LinearLayout, so its content is reached through its children rather than through
   * TextView methods.
   */
  @NonNull
  public final LinearLayout dtvClock;

  @NonNull
  public final LinearLayout dtvLoop;

  /**
   * Unlike the other three dtv fields, which are LinearLayouts, this one is a TextView and can
   * have text set on it directly.
   */
  @NonNull
  public final TextView dtvMediaRate;

  @NonNull
  public final LinearLayout dtvOriginVoice;

  @NonNull
  public final FrameLayout flLikeContainer;

  /**
   * Declared as a TabLayout. The lookup in bind casts to this type, so the layout must keep a
   * TabLayout or a subclass under this id.
   */
  @NonNull
  public final TabLayout hsvContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClockIcon;

  @NonNull
  public final ImageView ivLoopIcon;

  @NonNull
  public final ImageView ivMediaLike;

  @NonNull
  public final ImageView ivOriginVoice;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPre;

  @NonNull
  public final ImageView ivVoiceBar;

  @NonNull
  public final ImageView ivVoiceBg;

  /**
   * A RotateImageView rather than a plain ImageView. Any members it adds are only reachable
   * through this field's declared type.
   */
  @NonNull
  public final RotateImageView ivVoiceCover;

  @NonNull
  public final LinearLayout llClockList;

  @NonNull
  public final TextView tvBookLevel;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvClockType;

  @NonNull
  public final BaseLineTextView tvLike;

  @NonNull
  public final TextView tvLoopType;

  /**
   * An AutofitTextView from the me.grantland widget library, held under that type so its own
   * members are reachable without a cast.
   */
  @NonNull
  public final AutofitTextView tvMrdName;

  /**
   * A ConstraintLayout found under its own id inside the root. It is distinct from rootView, and
   * getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout tvMrdNameRoot;

  @NonNull
  public final TextView tvOriginVoice;

  /**
   * vBg, vDivider and vRateDivider are plain Views, so only View members are reachable on them
   * without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vRateDivider;

  /**
   * A ViewPager from androidx.viewpager. Pages are supplied through an adapter set on this field
   * after binding.
   */
  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private, so bind is the only way to build a binding. Argument order matches the field order
   * and the lookup order in bind; a field added to the layout must be added in all three places.
   */
  private ActivityMrdBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dtvClock,
      @NonNull LinearLayout dtvLoop, @NonNull TextView dtvMediaRate,
      @NonNull LinearLayout dtvOriginVoice, @NonNull FrameLayout flLikeContainer,
      @NonNull TabLayout hsvContainer, @NonNull ImageView ivBack, @NonNull ImageView ivClockIcon,
      @NonNull ImageView ivLoopIcon, @NonNull ImageView ivMediaLike,
      @NonNull ImageView ivOriginVoice, @NonNull ImageView ivPlayButton,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPre, @NonNull ImageView ivVoiceBar,
      @NonNull ImageView ivVoiceBg, @NonNull RotateImageView ivVoiceCover,
      @NonNull LinearLayout llClockList, @NonNull TextView tvBookLevel,
      @NonNull TextView tvBookName, @NonNull TextView tvClockType,
      @NonNull BaseLineTextView tvLike, @NonNull TextView tvLoopType,
      @NonNull AutofitTextView tvMrdName, @NonNull ConstraintLayout tvMrdNameRoot,
      @NonNull TextView tvOriginVoice, @NonNull View vBg, @NonNull View vDivider,
      @NonNull View vRateDivider, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.dtvClock = dtvClock;
    this.dtvLoop = dtvLoop;
    this.dtvMediaRate = dtvMediaRate;
    this.dtvOriginVoice = dtvOriginVoice;
    this.flLikeContainer = flLikeContainer;
    this.hsvContainer = hsvContainer;
    this.ivBack = ivBack;
    this.ivClockIcon = ivClockIcon;
    this.ivLoopIcon = ivLoopIcon;
    this.ivMediaLike = ivMediaLike;
    this.ivOriginVoice = ivOriginVoice;
    this.ivPlayButton = ivPlayButton;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPre = ivPlayPre;
    this.ivVoiceBar = ivVoiceBar;
    this.ivVoiceBg = ivVoiceBg;
    this.ivVoiceCover = ivVoiceCover;
    this.llClockList = llClockList;
    this.tvBookLevel = tvBookLevel;
    this.tvBookName = tvBookName;
    this.tvClockType = tvClockType;
    this.tvLike = tvLike;
    this.tvLoopType = tvLoopType;
    this.tvMrdName = tvMrdName;
    this.tvMrdNameRoot = tvMrdNameRoot;
    this.tvOriginVoice = tvOriginVoice;
    this.vBg = vBg;
    this.vDivider = vDivider;
    this.vRateDivider = vRateDivider;
    this.vpContainer = vpContainer;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so constraint-specific
   * calls need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not resolved against any container, and
   * the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityMrdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it. attachToRoot
    // is false so that inflate returns the new root, which bind must receive, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_mrd, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all thirty ids and whose own class is
   * ConstraintLayout. A view that fails either check never yields a binding.
   */
  @NonNull
  public static ActivityMrdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the labeled block early with id still naming that lookup. Example:
    // if tv_mrd_name is present but tv_mrd_name_root is not, id ends as R.id.tv_mrd_name_root, and
    // tv_origin_voice and the four lookups after it are never run.
    missingId: {
      id = R.id.dtv_clock;
      LinearLayout dtvClock = rootView.findViewById(id);
      if (dtvClock == null) {
        break missingId;
      }

      id = R.id.dtv_loop;
      LinearLayout dtvLoop = rootView.findViewById(id);
      if (dtvLoop == null) {
        break missingId;
      }

      id = R.id.dtv_media_rate;
      TextView dtvMediaRate = rootView.findViewById(id);
      if (dtvMediaRate == null) {
        break missingId;
      }

      id = R.id.dtv_origin_voice;
      LinearLayout dtvOriginVoice = rootView.findViewById(id);
      if (dtvOriginVoice == null) {
        break missingId;
      }

      id = R.id.fl_like_container;
      FrameLayout flLikeContainer = rootView.findViewById(id);
      if (flLikeContainer == null) {
        break missingId;
      }

      id = R.id.hsv_container;
      // The generic findViewById casts to TabLayout on assignment. A matching id on an
      // incompatible class throws ClassCastException instead of reaching the missing-view message.
      TabLayout hsvContainer = rootView.findViewById(id);
      if (hsvContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clock_icon;
      ImageView ivClockIcon = rootView.findViewById(id);
      if (ivClockIcon == null) {
        break missingId;
      }

      id = R.id.iv_loop_icon;
      ImageView ivLoopIcon = rootView.findViewById(id);
      if (ivLoopIcon == null) {
        break missingId;
      }

      id = R.id.iv_media_like;
      ImageView ivMediaLike = rootView.findViewById(id);
      if (ivMediaLike == null) {
        break missingId;
      }

      id = R.id.iv_origin_voice;
      ImageView ivOriginVoice = rootView.findViewById(id);
      if (ivOriginVoice == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      ImageView ivPlayButton = rootView.findViewById(id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = rootView.findViewById(id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pre;
      ImageView ivPlayPre = rootView.findViewById(id);
      if (ivPlayPre == null) {
        break missingId;
      }

      id = R.id.iv_voice_bar;
      ImageView ivVoiceBar = rootView.findViewById(id);
      if (ivVoiceBar == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = rootView.findViewById(id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.iv_voice_cover;
      RotateImageView ivVoiceCover = rootView.findViewById(id);
      if (ivVoiceCover == null) {
        break missingId;
      }

      id = R.id.ll_clock_list;
      LinearLayout llClockList = rootView.findViewById(id);
      if (llClockList == null) {
        break missingId;
      }

      id = R.id.tv_book_level;
      TextView tvBookLevel = rootView.findViewById(id);
      if (tvBookLevel == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_clock_type;
      TextView tvClockType = rootView.findViewById(id);
      if (tvClockType == null) {
        break missingId;
      }

      id = R.id.tv_like;
      BaseLineTextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_loop_type;
      TextView tvLoopType = rootView.findViewById(id);
      if (tvLoopType == null) {
        break missingId;
      }

      id = R.id.tv_mrd_name;
      AutofitTextView tvMrdName = rootView.findViewById(id);
      if (tvMrdName == null) {
        break missingId;
      }

      id = R.id.tv_mrd_name_root;
      ConstraintLayout tvMrdNameRoot = rootView.findViewById(id);
      if (tvMrdNameRoot == null) {
        break missingId;
      }

      id = R.id.tv_origin_voice;
      TextView tvOriginVoice = rootView.findViewById(id);
      if (tvOriginVoice == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_rate_divider;
      View vRateDivider = rootView.findViewById(id);
      if (vRateDivider == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      return new ActivityMrdBinding((ConstraintLayout) rootView, dtvClock, dtvLoop, dtvMediaRate,
          dtvOriginVoice, flLikeContainer, hsvContainer, ivBack, ivClockIcon, ivLoopIcon,
          ivMediaLike, ivOriginVoice, ivPlayButton, ivPlayNext, ivPlayPre, ivVoiceBar, ivVoiceBg,
          ivVoiceCover, llClockList, tvBookLevel, tvBookName, tvClockType, tvLike, tvLoopType,
          tvMrdName, tvMrdNameRoot, tvOriginVoice, vBg, vDivider, vRateDivider, vpContainer);
    }
    // Converts the recorded id into its full resource name for the message. This runs only after a
    // break, never on the success path.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising NullPointerException here ensures no half-filled binding escapes bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
