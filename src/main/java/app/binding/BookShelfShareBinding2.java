/*
 * Holds direct references to the views of the activity_book_shelf_share_pad layout, so callers
 * read fields instead of searching by id. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up every required child, fails on the first one that is absent, and only
 * then calls the private constructor; it can also be called alone on a tree inflated elsewhere.
 * Each instance is fixed once built, and getRoot gives the LinearLayout at the top of the tree
 * that every field sits under.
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
 * Instances come only from bind, since the constructor is private, so each field has already
 * passed a null check against the same tree.
 */
public final class BookShelfShareBinding2 implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to LinearLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivQrCode;

  public final ImageView ivSave;

  public final ImageView ivWechat;

  public final TextView tvAuthor;

  public final TextView tvChineseContent;

  public final TextView tvEnglishContent;

  public final TextView tvFinishReadKey;

  public final TextView tvFinishReadUnit;

  public final TextView tvFinishReadValue;

  public final TextView tvFixedTips;

  /**
   * Typed as ImageView despite its prefix; bind's lookup assigns to this type, so the view under
   * tv_logo_and_name must be an ImageView.
   */
  public final ImageView tvLogoAndName;

  public final TextView tvMoerduoCountKey;

  public final TextView tvMoerduoCountUnit;

  public final TextView tvMoerduoCountValue;

  public final TextView tvTodayCountKey;

  public final TextView tvTodayCountUnit;

  public final TextView tvTodayCountValue;

  public final TextView tvTodayReadKey;

  public final TextView tvTodayReadUnit;

  public final TextView tvTodayReadValue;

  public final View vBottomBg;

  public final View vDivider;

  public final ConstraintLayout vSaveOrShareCard;

  public final ImageView vShowBg;

  /**
   * Stores the views bind found; nothing outside this class can call it, so no instance can hold a
   * view that skipped the null checks.
   */
  private BookShelfShareBinding2(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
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
    // Returns the same root for the life of the binding; when inflate was called without
    // attaching, the caller must add it to a parent.
    return rootView;
  }

  @NonNull
  public static BookShelfShareBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout params get no LayoutParams
    // from a parent, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookShelfShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to inflate, even when attachToParent is true. parent is still given so
    // the root gets LayoutParams built from it, and the attach is done by hand below so the
    // returned view is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_book_shelf_share_pad, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // Binding happens after any attach, so if a child is missing the exception is thrown even
    // though the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BookShelfShareBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every lookup writes id before searching, so a break out of this block leaves id naming the
    // view that was null; the statements after the block run only on that path, since success
    // returns from inside.
    missingId: {
      id = R.id.iv_back;
      // The result is cast to the variable's type on assignment, so a view found with this id but
      // of another class throws ClassCastException instead of breaking out.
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

      // The LinearLayout cast runs only after all 25 child lookups pass, so a wrong root type
      // shows up as ClassCastException only when every child is present.
      return new BookShelfShareBinding2((LinearLayout) rootView, ivBack, ivQrCode, ivSave, ivWechat,
          tvAuthor, tvChineseContent, tvEnglishContent, tvFinishReadKey, tvFinishReadUnit,
          tvFinishReadValue, tvFixedTips, tvLogoAndName, tvMoerduoCountKey, tvMoerduoCountUnit,
          tvMoerduoCountValue, tvTodayCountKey, tvTodayCountUnit, tvTodayCountValue, tvTodayReadKey,
          tvTodayReadUnit, tvTodayReadValue, vBottomBg, vDivider, vSaveOrShareCard, vShowBg);
    }
    // Turns the numeric id into its full resource name; for example, if iv_back is found but
    // iv_qr_code is not, the message ends in ":id/iv_qr_code".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
