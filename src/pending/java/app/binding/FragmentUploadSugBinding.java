/*
 * Binds fragment_upload_sug, whose root is a ClickScrollView holding an edit field, a media picker
 * image, a NinePicView gallery and five text views. inflate builds the tree and delegates to bind.
 * bind takes the root as csvView, looks up the other eight children by id, and builds the holder
 * only if all are found. getRoot returns the root typed as ClickScrollView, so callers can use its
 * scroll methods without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.ClickScrollView;
import com.alvevel.yueduying.view.NinePicView;
import com.palfish.reading.camp.R;

public final class FragmentUploadSugBinding implements ViewBinding {
  /**
   * Same object as csvView; both come from casts of the view given to bind.
   */
  @NonNull
  private final ClickScrollView rootView;

  /**
   * The root itself, not a child; bind sets it with a cast instead of a lookup.
   */
  @NonNull
  public final ClickScrollView csvView;

  @NonNull
  public final EditText etSugContet;

  @NonNull
  public final ImageView ivSelectMedia;

  @NonNull
  public final NinePicView nglPicsGallery;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvSoftwareType;

  @NonNull
  public final TextView tvUploadSug;

  /**
   * rootView and csvView receive the same ClickScrollView.
   */
  private FragmentUploadSugBinding(@NonNull ClickScrollView rootView,
      @NonNull ClickScrollView csvView, @NonNull EditText etSugContet,
      @NonNull ImageView ivSelectMedia, @NonNull NinePicView nglPicsGallery,
      @NonNull TextView tvBottomTips, @NonNull TextView tvCourseType,
      @NonNull TextView tvGoodsType, @NonNull TextView tvSoftwareType,
      @NonNull TextView tvUploadSug) {
    this.rootView = rootView;
    this.csvView = csvView;
    this.etSugContet = etSugContet;
    this.ivSelectMedia = ivSelectMedia;
    this.nglPicsGallery = nglPicsGallery;
    this.tvBottomTips = tvBottomTips;
    this.tvCourseType = tvCourseType;
    this.tvGoodsType = tvGoodsType;
    this.tvSoftwareType = tvSoftwareType;
    this.tvUploadSug = tvUploadSug;
  }

  @Override
  @NonNull
  public ClickScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadSugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadSugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_upload_sug, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadSugBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break comes after id has been set, and the error code after the block depends on that
    // when it reads id.
    missingId: {
      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, before any child is searched.
      ClickScrollView csvView = (ClickScrollView) rootView;

      id = R.id.et_sug_contet;
      EditText etSugContet = ViewBindings.findChildViewById(rootView, id);
      if (etSugContet == null) {
        break missingId;
      }

      id = R.id.iv_select_media;
      ImageView ivSelectMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMedia == null) {
        break missingId;
      }

      id = R.id.ngl_pics_gallery;
      NinePicView nglPicsGallery = ViewBindings.findChildViewById(rootView, id);
      if (nglPicsGallery == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_course_type;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_software_type;
      TextView tvSoftwareType = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareType == null) {
        break missingId;
      }

      id = R.id.tv_upload_sug;
      TextView tvUploadSug = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSug == null) {
        break missingId;
      }

      // The root is cast again for the first argument; both casts give the same object.
      return new FragmentUploadSugBinding((ClickScrollView) rootView, csvView, etSugContet,
          ivSelectMedia, nglPicsGallery, tvBottomTips, tvCourseType, tvGoodsType, tvSoftwareType,
          tvUploadSug);
    }
    // Example: if et_sug_contet is missing, the search stops at the first lookup and the message
    // names that id; none of the seven later children are searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception naming the missing view rather than a holder with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
