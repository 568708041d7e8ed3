/*
 * Turns the share-card screen layout into typed references: a LinearLayout root and 25 required
 * child views. inflate builds the tree from activity_book_shelf_share and passes its root to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only when
 * every lookup has succeeded. Callers can inflate a new tree or call bind on a tree inflated
 * elsewhere. The resulting object only holds view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

/**
 * Every field is final and set once, so a binding stays tied to the tree it was created from. A
 * re-inflated layout needs a new binding from inflate or bind.
 */
public final class BookShelfShareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvChineseContent;

  @NonNull
  public final TextView tvEnglishContent;

  /**
   * The finish-read, moerduo-count, today-count and today-read groups each come as key, unit and
   * value TextViews. Changing one group in the layout means changing its three lookups in bind.
   */
  @NonNull
  public final TextView tvFinishReadKey;

  @NonNull
  public final TextView tvFinishReadUnit;

  @NonNull
  public final TextView tvFinishReadValue;

  @NonNull
  public final TextView tvFixedTips;

  /**
   * Declared and looked up as an ImageView, so the layout element with this id must be an image
   * view, whatever its name prefix suggests.
   */
  @NonNull
  public final ImageView tvLogoAndName;

  @NonNull
  public final TextView tvMoerduoCountKey;

  @NonNull
  public final TextView tvMoerduoCountUnit;

  @NonNull
  public final TextView tvMoerduoCountValue;

  @NonNull
  public final TextView tvTodayCountKey;

  @NonNull
  public final TextView tvTodayCountUnit;

  @NonNull
  public final TextView tvTodayCountValue;

  @NonNull
  public final TextView tvTodayReadKey;

  @NonNull
  public final TextView tvTodayReadUnit;

  @NonNull
  public final TextView tvTodayReadValue;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ConstraintLayout vSaveOrShareCard;

  @NonNull
  public final ImageView vShowBg;

  /**
   * Private and reached only from bind after all 25 lookups have returned non-null, so no field of
   * a built binding is ever null.
   */
  private BookShelfShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivSave, @NonNull ImageView ivWechat,
      @NonNull TextView tvAuthor, @NonNull TextView tvChineseContent,
      @NonNull TextView tvEnglishContent, @NonNull TextView tvFinishReadKey,
      @NonNull TextView tvFinishReadUnit, @NonNull TextView tvFinishReadValue,
      @NonNull TextView tvFixedTips, @NonNull ImageView tvLogoAndName,
      @NonNull TextView tvMoerduoCountKey, @NonNull TextView tvMoerduoCountUnit,
      @NonNull TextView tvMoerduoCountValue, @NonNull TextView tvTodayCountKey,
      @NonNull TextView tvTodayCountUnit, @NonNull TextView tvTodayCountValue,
      @NonNull TextView tvTodayReadKey, @NonNull TextView tvTodayReadUnit,
      @NonNull TextView tvTodayReadValue, @NonNull View vBottomBg, @NonNull View vDivider,
      @NonNull ConstraintLayout vSaveOrShareCard, @NonNull ImageView vShowBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.ivSave = ivSave;
    this.ivWechat = ivWechat;
    this.tvAuthor = tvAuthor;
    this.tvChineseContent = tvChineseContent;
    this.tvEnglishContent = tvEnglishContent;
    this.tvFinishReadKey = tvFinishReadKey;
    this.tvFinishReadUnit = tvFinishReadUnit;
    this.tvFinishReadValue = tvFinishReadValue;
    this.tvFixedTips = tvFixedTips;
    this.tvLogoAndName = tvLogoAndName;
    this.tvMoerduoCountKey = tvMoerduoCountKey;
    this.tvMoerduoCountUnit = tvMoerduoCountUnit;
    this.tvMoerduoCountValue = tvMoerduoCountValue;
    this.tvTodayCountKey = tvTodayCountKey;
    this.tvTodayCountUnit = tvTodayCountUnit;
    this.tvTodayCountValue = tvTodayCountValue;
    this.tvTodayReadKey = tvTodayReadKey;
    this.tvTodayReadUnit = tvTodayReadUnit;
    this.tvTodayReadValue = tvTodayReadValue;
    this.vBottomBg = vBottomBg;
    this.vDivider = vDivider;
    this.vSaveOrShareCard = vSaveOrShareCard;
    this.vShowBg = vShowBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, ready for setContentView or for adding to
    // a container.
    return rootView;
  }

  @NonNull
  public static BookShelfShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The inflater then has no parent to build layout
    // params from, so the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attachment
    // stays false. With true, inflate would return the parent instead of the new root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_book_shelf_share, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the newly inflated view that bind
      // expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookShelfShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each step stores the id before the lookup so that a break reports the view that failed.
      // Because lookups run in this order, only the first missing view is reported.
      id = R.id.iv_back;
      // findChildViewById searches inside rootView's children, and the result is cast to the
      // declared type. A view of the wrong type therefore throws ClassCastException instead of the
      // missing-view error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_chinese_content;
      TextView tvChineseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseContent == null) {
        break missingId;
      }

      id = R.id.tv_english_content;
      TextView tvEnglishContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishContent == null) {
        break missingId;
      }

      id = R.id.tv_finish_read_key;
      TextView tvFinishReadKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReadKey == null) {
        break missingId;
      }

      id = R.id.tv_finish_read_unit;
      TextView tvFinishReadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReadUnit == null) {
        break missingId;
      }

      id = R.id.tv_finish_read_value;
      TextView tvFinishReadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishReadValue == null) {
        break missingId;
      }

      id = R.id.tv_fixed_tips;
      TextView tvFixedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTips == null) {
        break missingId;
      }

      id = R.id.tv_logo_and_name;
      ImageView tvLogoAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoAndName == null) {
        break missingId;
      }

      id = R.id.tv_moerduo_count_key;
      TextView tvMoerduoCountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMoerduoCountKey == null) {
        break missingId;
      }

      id = R.id.tv_moerduo_count_unit;
      TextView tvMoerduoCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoerduoCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_moerduo_count_value;
      TextView tvMoerduoCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoerduoCountValue == null) {
        break missingId;
      }

      id = R.id.tv_today_count_key;
      TextView tvTodayCountKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCountKey == null) {
        break missingId;
      }

      id = R.id.tv_today_count_unit;
      TextView tvTodayCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_today_count_value;
      TextView tvTodayCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCountValue == null) {
        break missingId;
      }

      id = R.id.tv_today_read_key;
      TextView tvTodayReadKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadKey == null) {
        break missingId;
      }

      id = R.id.tv_today_read_unit;
      TextView tvTodayReadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadUnit == null) {
        break missingId;
      }

      id = R.id.tv_today_read_value;
      TextView tvTodayReadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadValue == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vSaveOrShareCard;
      ConstraintLayout vSaveOrShareCard = ViewBindings.findChildViewById(rootView, id);
      if (vSaveOrShareCard == null) {
        break missingId;
      }

      id = R.id.v_show_bg;
      ImageView vShowBg = ViewBindings.findChildViewById(rootView, id);
      if (vShowBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all children were already found.
      return new BookShelfShareBinding((LinearLayout) rootView, ivBack, ivQrCode, ivSave, ivWechat,
          tvAuthor, tvChineseContent, tvEnglishContent, tvFinishReadKey, tvFinishReadUnit,
          tvFinishReadValue, tvFixedTips, tvLogoAndName, tvMoerduoCountKey, tvMoerduoCountUnit,
          tvMoerduoCountValue, tvTodayCountKey, tvTodayCountUnit, tvTodayCountValue, tvTodayReadKey,
          tvTodayReadUnit, tvTodayReadValue, vBottomBg, vDivider, vSaveOrShareCard, vShowBg);
    }
    // getResourceName turns the numeric id into a "package:type/entry" name. If ivBack through
    // ivWechat exist but tv_author does not, id still holds R.id.tv_author and the message ends in
    // ":id/tv_author".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind and on both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
