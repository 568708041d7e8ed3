/*
 * Binds the mrd_fragment_my_book_list layout into typed final fields: four DragRecycleView lists,
 * two nested bindings for included blocks, and the buttons, labels and dividers around them.
 * Inflation always ends in bind. bind resolves all thirty-one required children by ID below the
 * root in a fixed order, then passes them with the root to the private constructor. The first
 * absent ID ends binding with a NullPointerException naming it, so the lookup order decides which
 * ID is reported when several are missing. Fields are set only in the constructor, so a binding
 * stays tied to the one tree it was built from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseLineTextView;
import com.alvevel.base.widget.dragrecy.DragRecycleView;
import com.palfish.reading.camp.R;

public final class MrdFragmentMyBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four fields share the DragRecycleView type: this one, groupLectureRv, iAddBookListRv and
   * rvBookList. Each is found by its own ID, so swapping two of those IDs in the layout would swap
   * the lists rather than fail.
   */
  @NonNull
  public final DragRecycleView bookOrSeriesListView;

  @NonNull
  public final TextView groupLectureCount;

  @NonNull
  public final DragRecycleView groupLectureRv;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView groupPlay;

  /**
   * A nested binding, not a view: bind finds the include root under i_add_book_list and passes it
   * to MrdIncludeManageLectureLayoutBinding.bind.
   */
  @NonNull
  public final MrdIncludeManageLectureLayoutBinding iAddBookList;

  @NonNull
  public final DragRecycleView iAddBookListRv;

  /**
   * Built the same way from the i_add_to_book_list include, wrapped by AddBookNameListBinding.
   */
  @NonNull
  public final AddBookNameListBinding iAddToBookList;

  @NonNull
  public final ImageView ivBookItemCreate;

  @NonNull
  public final ImageView ivBookListManage;

  /**
   * Narrower than the ImageView fields beside it: the view under iv_group_manage must be an
   * AppCompatImageView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivGroupManage;

  @NonNull
  public final ConstraintLayout llAddLectureContainer;

  @NonNull
  public final LinearLayout llBookListDelete;

  @NonNull
  public final LinearLayout llBookListUpdate;

  @NonNull
  public final LinearLayout llBookManagerBtnContainer;

  @NonNull
  public final DragRecycleView rvBookList;

  @NonNull
  public final AppCompatTextView tvAddToGroup;

  /**
   * Typed as LinearLayout despite its tv prefix, so TextView methods are not available on it. The
   * same holds for tvGroupLectureAdd and tvGroupLectureDelete.
   */
  @NonNull
  public final LinearLayout tvAddToSeriesList;

  @NonNull
  public final AppCompatTextView tvBookListFinishManage;

  @NonNull
  public final TextView tvFinishAdd;

  @NonNull
  public final TextView tvGroupClose;

  @NonNull
  public final LinearLayout tvGroupLectureAdd;

  @NonNull
  public final LinearLayout tvGroupLectureDelete;

  @NonNull
  public final TextView tvGroupLectureEmpty;

  @NonNull
  public final AppCompatTextView tvManageBookTxt;

  /**
   * The view found for this field, and for tvMyCourse, must be assignable to BaseLineTextView. A
   * plain TextView under these IDs fails at the assignment in bind.
   */
  @NonNull
  public final BaseLineTextView tvMyBookList;

  @NonNull
  public final BaseLineTextView tvMyCourse;

  @NonNull
  public final AppCompatTextView tvSwitchCourse;

  /**
   * The three divider fields are plain View, so only View methods such as visibility are reachable
   * without a cast.
   */
  @NonNull
  public final View vAddLectureDivider;

  @NonNull
  public final View vGroupDivider;

  @NonNull
  public final View vManagerDivider;

  /**
   * Takes the root plus one argument per field, in field order. bind must pass them in exactly
   * this order: several neighbours share a type, such as the four DragRecycleView arguments, so a
   * swap would still compile and bind the wrong views.
   */
  private MrdFragmentMyBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragRecycleView bookOrSeriesListView, @NonNull TextView groupLectureCount,
      @NonNull DragRecycleView groupLectureRv, @NonNull TextView groupName,
      @NonNull ImageView groupPlay, @NonNull MrdIncludeManageLectureLayoutBinding iAddBookList,
      @NonNull DragRecycleView iAddBookListRv, @NonNull AddBookNameListBinding iAddToBookList,
      @NonNull ImageView ivBookItemCreate, @NonNull ImageView ivBookListManage,
      @NonNull AppCompatImageView ivGroupManage, @NonNull ConstraintLayout llAddLectureContainer,
      @NonNull LinearLayout llBookListDelete, @NonNull LinearLayout llBookListUpdate,
      @NonNull LinearLayout llBookManagerBtnContainer, @NonNull DragRecycleView rvBookList,
      @NonNull AppCompatTextView tvAddToGroup, @NonNull LinearLayout tvAddToSeriesList,
      @NonNull AppCompatTextView tvBookListFinishManage, @NonNull TextView tvFinishAdd,
      @NonNull TextView tvGroupClose, @NonNull LinearLayout tvGroupLectureAdd,
      @NonNull LinearLayout tvGroupLectureDelete, @NonNull TextView tvGroupLectureEmpty,
      @NonNull AppCompatTextView tvManageBookTxt, @NonNull BaseLineTextView tvMyBookList,
      @NonNull BaseLineTextView tvMyCourse, @NonNull AppCompatTextView tvSwitchCourse,
      @NonNull View vAddLectureDivider, @NonNull View vGroupDivider, @NonNull View vManagerDivider) {
    this.rootView = rootView;
    this.bookOrSeriesListView = bookOrSeriesListView;
    this.groupLectureCount = groupLectureCount;
    this.groupLectureRv = groupLectureRv;
    this.groupName = groupName;
    this.groupPlay = groupPlay;
    this.iAddBookList = iAddBookList;
    this.iAddBookListRv = iAddBookListRv;
    this.iAddToBookList = iAddToBookList;
    this.ivBookItemCreate = ivBookItemCreate;
    this.ivBookListManage = ivBookListManage;
    this.ivGroupManage = ivGroupManage;
    this.llAddLectureContainer = llAddLectureContainer;
    this.llBookListDelete = llBookListDelete;
    this.llBookListUpdate = llBookListUpdate;
    this.llBookManagerBtnContainer = llBookManagerBtnContainer;
    this.rvBookList = rvBookList;
    this.tvAddToGroup = tvAddToGroup;
    this.tvAddToSeriesList = tvAddToSeriesList;
    this.tvBookListFinishManage = tvBookListFinishManage;
    this.tvFinishAdd = tvFinishAdd;
    this.tvGroupClose = tvGroupClose;
    this.tvGroupLectureAdd = tvGroupLectureAdd;
    this.tvGroupLectureDelete = tvGroupLectureDelete;
    this.tvGroupLectureEmpty = tvGroupLectureEmpty;
    this.tvManageBookTxt = tvManageBookTxt;
    this.tvMyBookList = tvMyBookList;
    this.tvMyCourse = tvMyCourse;
    this.tvSwitchCourse = tvSwitchCourse;
    this.vAddLectureDivider = vAddLectureDivider;
    this.vGroupDivider = vGroupDivider;
    this.vManagerDivider = vManagerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, so after inflate(inflater, parent, true) it is the
    // child added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static MrdFragmentMyBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrdFragmentMyBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the layout's own ConstraintLayout for bind.
    // Attachment, when asked, happens through the addView below.
    View root = inflater.inflate(R.layout.mrd_fragment_my_book_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrdFragmentMyBookListBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one aborts with its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before searching, so a break leaves the failing ID for the
      // message after the block. For example, a missing group_name breaks with id equal to
      // R.id.group_name, even though four earlier lookups succeeded.
      id = R.id.book_or_series_list_view;
      DragRecycleView bookOrSeriesListView = ViewBindings.findChildViewById(rootView, id);
      if (bookOrSeriesListView == null) {
        break missingId;
      }

      id = R.id.group_lecture_count;
      TextView groupLectureCount = ViewBindings.findChildViewById(rootView, id);
      if (groupLectureCount == null) {
        break missingId;
      }

      id = R.id.group_lecture_rv;
      DragRecycleView groupLectureRv = ViewBindings.findChildViewById(rootView, id);
      if (groupLectureRv == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_play;
      ImageView groupPlay = ViewBindings.findChildViewById(rootView, id);
      if (groupPlay == null) {
        break missingId;
      }

      id = R.id.i_add_book_list;
      // The include root is fetched as plain View, since only its presence is checked here; typed
      // access to its contents comes from the nested binding built next.
      View iAddBookList = ViewBindings.findChildViewById(rootView, id);
      if (iAddBookList == null) {
        break missingId;
      }
      // The nested bind runs before i_add_book_list_rv and the later IDs are checked, so any
      // exception it raises comes before a later missing ID could be reported.
      MrdIncludeManageLectureLayoutBinding binditAddBookList = MrdIncludeManageLectureLayoutBinding.bind(iAddBookList);

      id = R.id.i_add_book_list_rv;
      DragRecycleView iAddBookListRv = ViewBindings.findChildViewById(rootView, id);
      if (iAddBookListRv == null) {
        break missingId;
      }

      id = R.id.i_add_to_book_list;
      View iAddToBookList = ViewBindings.findChildViewById(rootView, id);
      if (iAddToBookList == null) {
        break missingId;
      }
      // Like the first include, this nested bind runs mid-sequence, ahead of iv_book_item_create
      // and the remaining lookups.
      AddBookNameListBinding binditAddToBookList = AddBookNameListBinding.bind(iAddToBookList);

      id = R.id.iv_book_item_create;
      ImageView ivBookItemCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivBookItemCreate == null) {
        break missingId;
      }

      id = R.id.iv_book_list_manage;
      ImageView ivBookListManage = ViewBindings.findChildViewById(rootView, id);
      if (ivBookListManage == null) {
        break missingId;
      }

      id = R.id.iv_group_manage;
      // The generic findChildViewById result is cast to the declared type at this assignment. An
      // ImageView that is not an AppCompatImageView fails with ClassCastException here, not with
      // the missing-ID error.
      AppCompatImageView ivGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupManage == null) {
        break missingId;
      }

      id = R.id.ll_add_lecture_container;
      ConstraintLayout llAddLectureContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddLectureContainer == null) {
        break missingId;
      }

      id = R.id.ll_book_list_delete;
      LinearLayout llBookListDelete = ViewBindings.findChildViewById(rootView, id);
      if (llBookListDelete == null) {
        break missingId;
      }

      id = R.id.ll_book_list_update;
      LinearLayout llBookListUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llBookListUpdate == null) {
        break missingId;
      }

      id = R.id.ll_book_manager_btn_container;
      LinearLayout llBookManagerBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBookManagerBtnContainer == null) {
        break missingId;
      }

      id = R.id.rv_book_list;
      DragRecycleView rvBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookList == null) {
        break missingId;
      }

      id = R.id.tv_add_to_group;
      AppCompatTextView tvAddToGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_to_series_list;
      // Declared LinearLayout to match its field. The ID alone does not show the view's type, so
      // the layout element must be a LinearLayout or a subclass.
      LinearLayout tvAddToSeriesList = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToSeriesList == null) {
        break missingId;
      }

      id = R.id.tv_book_list_finish_manage;
      AppCompatTextView tvBookListFinishManage = ViewBindings.findChildViewById(rootView, id);
      if (tvBookListFinishManage == null) {
        break missingId;
      }

      id = R.id.tv_finish_add;
      TextView tvFinishAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishAdd == null) {
        break missingId;
      }

      id = R.id.tv_group_close;
      TextView tvGroupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupClose == null) {
        break missingId;
      }

      id = R.id.tv_group_lecture_add;
      // Same rule as tv_add_to_series_list: this and tv_group_lecture_delete must be LinearLayouts
      // for their assignments to succeed.
      LinearLayout tvGroupLectureAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLectureAdd == null) {
        break missingId;
      }

      id = R.id.tv_group_lecture_delete;
      LinearLayout tvGroupLectureDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLectureDelete == null) {
        break missingId;
      }

      id = R.id.tv_group_lecture_empty;
      TextView tvGroupLectureEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLectureEmpty == null) {
        break missingId;
      }

      id = R.id.tv_manage_book_txt;
      AppCompatTextView tvManageBookTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvManageBookTxt == null) {
        break missingId;
      }

      id = R.id.tv_my_book_list;
      BaseLineTextView tvMyBookList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBookList == null) {
        break missingId;
      }

      id = R.id.tv_my_course;
      BaseLineTextView tvMyCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCourse == null) {
        break missingId;
      }

      id = R.id.tv_switch_course;
      AppCompatTextView tvSwitchCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCourse == null) {
        break missingId;
      }

      id = R.id.v_add_lecture_divider;
      View vAddLectureDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAddLectureDivider == null) {
        break missingId;
      }

      id = R.id.v_group_divider;
      View vGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGroupDivider == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-one children were found.
      id = R.id.v_manager_divider;
      View vManagerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vManagerDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup succeeds. The argument order
      // mirrors the constructor parameters one for one, with the two nested bindings in the slots
      // of their include views.
      return new MrdFragmentMyBookListBinding((ConstraintLayout) rootView, bookOrSeriesListView,
          groupLectureCount, groupLectureRv, groupName, groupPlay, binditAddBookList,
          iAddBookListRv, binditAddToBookList, ivBookItemCreate, ivBookListManage, ivGroupManage,
          llAddLectureContainer, llBookListDelete, llBookListUpdate, llBookManagerBtnContainer,
          rvBookList, tvAddToGroup, tvAddToSeriesList, tvBookListFinishManage, tvFinishAdd,
          tvGroupClose, tvGroupLectureAdd, tvGroupLectureDelete, tvGroupLectureEmpty,
          tvManageBookTxt, tvMyBookList, tvMyCourse, tvSwitchCourse, vAddLectureDivider,
          vGroupDivider, vManagerDivider);
    }
    // getResourceName turns the failing int ID into its package:type/name form. A missing
    // tv_finish_add, for example, is reported by its id/tv_finish_add name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
