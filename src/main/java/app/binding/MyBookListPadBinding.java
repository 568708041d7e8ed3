/*
 * Binds the views of the mrd_fragment_my_book_list_pad layout to typed public fields. Two of those
 * fields hold nested binding objects rather than views. The inflate overloads create the tree and
 * pass its root to bind. bind checks 31 ids in a fixed order and wraps the two nested roots with
 * their own binding classes as soon as each is found. It calls the private constructor only once
 * all checks pass, so no field of an instance is null. The first missing id stops binding with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseLineTextView;
import com.alvevel.base.widget.dragrecy.DragRecycleView;
import com.palfish.reading.camp.R;

public final class MyBookListPadBinding implements ViewBinding {
    /**
     * Same object bind received, cast to ConstraintLayout; returned by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * One of four DragRecycleView fields, along with groupLectureRv, iAddBookListRv and
     * rvBookList; each maps to its own id.
     */
    public final DragRecycleView bookOrSeriesListView;

    public final TextView groupLectureCount;

    public final DragRecycleView groupLectureRv;

    public final TextView groupName;

    public final ImageView groupPlay;

    /**
     * Holds a nested binding rather than a View. bind finds that nested root by id and wraps it
     * with ManageLectureLayoutBinding.bind, so the views inside are reached through this object.
     */
    public final ManageLectureLayoutBinding iAddBookList;

    /**
     * Found directly under this root by its own id, separately from the iAddBookList nested
     * binding.
     */
    public final DragRecycleView iAddBookListRv;

    /**
     * Like iAddBookList, a nested binding, built by AddBookListViewBinding.bind from the view with
     * id i_add_to_book_list.
     */
    public final AddBookListViewBinding iAddToBookList;

    public final ImageView ivBookItemCreate;

    public final ImageView ivBookListManage;

    /**
     * Typed AppCompatImageView, unlike the plain ImageView fields, so AppCompat-specific methods
     * are available without a cast.
     */
    public final AppCompatImageView ivGroupManage;

    /**
     * A ConstraintLayout found by id below the root, distinct from the root layout held in
     * rootView.
     */
    public final ConstraintLayout llAddLectureContainer;

    public final LinearLayout llBookListDelete;

    public final LinearLayout llBookListUpdate;

    public final LinearLayout llBookManagerBtnContainer;

    public final DragRecycleView rvBookList;

    public final AppCompatTextView tvAddToGroup;

    /**
     * Typed LinearLayout, as are tvGroupLectureAdd and tvGroupLectureDelete, so only ViewGroup and
     * LinearLayout methods apply to them.
     */
    public final LinearLayout tvAddToSeriesList;

    public final AppCompatTextView tvBookListFinishManage;

    public final TextView tvFinishAdd;

    public final TextView tvGroupClose;

    public final LinearLayout tvGroupLectureAdd;

    public final LinearLayout tvGroupLectureDelete;

    public final TextView tvGroupLectureEmpty;

    public final AppCompatTextView tvManageBookTxt;

    public final BaseLineTextView tvMyBookList;

    public final BaseLineTextView tvMyCourse;

    public final AppCompatTextView tvSwitchCourse;

    /**
     * The three divider fields are plain View, so anything beyond View methods needs a cast.
     */
    public final View vAddLectureDivider;

    public final View vGroupDivider;

    public final View vManagerDivider;

    /**
     * Private, so bind is the only caller. It takes 32 positional arguments, and several share a
     * type such as DragRecycleView, TextView or LinearLayout. Swapping two of the same type still
     * compiles but binds fields to the wrong views, so this list and the call in bind must stay in
     * step.
     */
    private MyBookListPadBinding(ConstraintLayout rootView,
            DragRecycleView bookOrSeriesListView,
            TextView groupLectureCount,
            DragRecycleView groupLectureRv,
            TextView groupName,
            ImageView groupPlay,
            ManageLectureLayoutBinding iAddBookList,
            DragRecycleView iAddBookListRv,
            AddBookListViewBinding iAddToBookList,
            ImageView ivBookItemCreate,
            ImageView ivBookListManage,
            AppCompatImageView ivGroupManage,
            ConstraintLayout llAddLectureContainer,
            LinearLayout llBookListDelete,
            LinearLayout llBookListUpdate,
            LinearLayout llBookManagerBtnContainer,
            DragRecycleView rvBookList,
            AppCompatTextView tvAddToGroup,
            LinearLayout tvAddToSeriesList,
            AppCompatTextView tvBookListFinishManage,
            TextView tvFinishAdd,
            TextView tvGroupClose,
            LinearLayout tvGroupLectureAdd,
            LinearLayout tvGroupLectureDelete,
            TextView tvGroupLectureEmpty,
            AppCompatTextView tvManageBookTxt,
            BaseLineTextView tvMyBookList,
            BaseLineTextView tvMyCourse,
            AppCompatTextView tvSwitchCourse,
            View vAddLectureDivider,
            View vGroupDivider,
            View vManagerDivider) {
        this.rootView = rootView;
        this.bookOrSeriesListView = bookOrSeriesListView;
        this.groupLectureCount = groupLectureCount;
        this.groupLectureRv = groupLectureRv;
        this.groupName = groupName;
        this.groupPlay = groupPlay;
        // Stores the nested binding object, not the nested root view.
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
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyBookListPadBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no container layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    public static MyBookListPadBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive the root's layout params from parent
        // while returning the layout's own root instead of parent.
        View root = inflater.inflate(R.layout.mrd_fragment_my_book_list_pad, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks 31 ids beneath rootView in the order written and stops at the first one missing. For
     * example, if group_play is absent, the block breaks there: neither nested bind is ever
     * called, and the message names group_play.
     */
    public static MyBookListPadBinding bind(View rootView) {
        // Assigned before every lookup, so after a break it still holds the id that was not found.
        int id;
        // Each lookup breaks out with the id of the first view that is missing.
        missingId: {
            // Searches only the views below rootView; a rootView that is not a ViewGroup has none,
            // so this first lookup fails and names book_or_series_list_view.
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
            // Kept as a plain View because only its nested binding, created on the next line, is
            // stored in a field.
            View iAddBookList = ViewBindings.findChildViewById(rootView, id);
            if (iAddBookList == null) {
                break missingId;
            }
            // Created right after its root is found and before the next lookup; since it sits
            // inside the labeled block, it runs only once every earlier id has been found.
            ManageLectureLayoutBinding binditAddBookList = ManageLectureLayoutBinding.bind(iAddBookList);

            id = R.id.i_add_book_list_rv;
            DragRecycleView iAddBookListRv = ViewBindings.findChildViewById(rootView, id);
            if (iAddBookListRv == null) {
                break missingId;
            }

            id = R.id.i_add_to_book_list;
            // Another nested root, looked up as a plain View for wrapping below.
            View iAddToBookList = ViewBindings.findChildViewById(rootView, id);
            if (iAddToBookList == null) {
                break missingId;
            }
            // Wrapped the same way as the earlier nested root; the result fills the iAddToBookList
            // slot.
            AddBookListViewBinding binditAddToBookList = AddBookListViewBinding.bind(iAddToBookList);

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
            AppCompatImageView ivGroupManage = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupManage == null) {
                break missingId;
            }

            id = R.id.ll_add_lecture_container;
            // Cast to ConstraintLayout by the generic lookup; a view of another type under this id
            // would fail with ClassCastException.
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
            // Cast to LinearLayout by the generic lookup, matching the field's declared type.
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

            id = R.id.v_manager_divider;
            View vManagerDivider = ViewBindings.findChildViewById(rootView, id);
            if (vManagerDivider == null) {
                break missingId;
            }

            // Reached only after all 31 lookups succeeded. The nested bindings, not their root
            // views, go into the iAddBookList and iAddToBookList slots. The root is cast to
            // ConstraintLayout here and throws ClassCastException if it is another type.
            return new MyBookListPadBinding((ConstraintLayout) rootView, bookOrSeriesListView,
                    groupLectureCount, groupLectureRv, groupName, groupPlay, binditAddBookList,
                    iAddBookListRv, binditAddToBookList, ivBookItemCreate, ivBookListManage,
                    ivGroupManage, llAddLectureContainer, llBookListDelete, llBookListUpdate,
                    llBookManagerBtnContainer, rvBookList, tvAddToGroup, tvAddToSeriesList,
                    tvBookListFinishManage, tvFinishAdd, tvGroupClose, tvGroupLectureAdd,
                    tvGroupLectureDelete, tvGroupLectureEmpty, tvManageBookTxt, tvMyBookList,
                    tvMyCourse, tvSwitchCourse, vAddLectureDivider, vGroupDivider, vManagerDivider);
        }
        // Converts the id left by the failed lookup into its package:type/entry resource name; an
        // id with no resource throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
