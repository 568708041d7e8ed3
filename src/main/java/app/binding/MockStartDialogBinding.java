/*
 * Wraps a dialog layout in which a ConstraintLayout root holds an inner ConstraintLayout, a close
 * image and four text views. Both inflate overloads end in bind, which finds each child once and
 * throws on the first missing id. Only a fully found set reaches the private constructor, so every
 * field is non-null afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class MockStartDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by a lookup below the root, so it is a nested container and a different object from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clMockDlg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvInOrder;

  @NonNull
  public final AppCompatTextView tvMockTips;

  @NonNull
  public final AppCompatTextView tvMockTitle;

  @NonNull
  public final AppCompatTextView tvOutOrder;

  private MockStartDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMockDlg, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvInOrder, @NonNull AppCompatTextView tvMockTips,
      @NonNull AppCompatTextView tvMockTitle, @NonNull AppCompatTextView tvOutOrder) {
    this.rootView = rootView;
    this.clMockDlg = clMockDlg;
    this.ivClose = ivClose;
    this.tvInOrder = tvInOrder;
    this.tvMockTips = tvMockTips;
    this.tvMockTitle = tvMockTitle;
    this.tvOutOrder = tvOutOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: layout_ attributes on the root are not applied, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. When attachToParent
    // is true, addView is then called on parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.dlg_kpet_mock_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockStartDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A break leaves the block with id holding the id that was not found, and the code after the
    // block reports it. The return is reached only when all six lookups succeed.
    missingId: {
      id = R.id.cl_mock_dlg;
      ConstraintLayout clMockDlg = ViewBindings.findChildViewById(rootView, id);
      if (clMockDlg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_in_order;
      AppCompatTextView tvInOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvInOrder == null) {
        break missingId;
      }

      id = R.id.tv_mock_tips;
      AppCompatTextView tvMockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMockTips == null) {
        break missingId;
      }

      id = R.id.tv_mock_title;
      AppCompatTextView tvMockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMockTitle == null) {
        break missingId;
      }

      id = R.id.tv_out_order;
      AppCompatTextView tvOutOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOrder == null) {
        break missingId;
      }

      // Four of these arguments are AppCompatTextView. Reordering them would compile and silently
      // bind the fields to the wrong views, so the order must follow the constructor parameters.
      return new MockStartDialogBinding((ConstraintLayout) rootView, clMockDlg, ivClose, tvInOrder,
          tvMockTips, tvMockTitle, tvOutOrder);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
