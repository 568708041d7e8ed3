/*
 * Binds the view tree of the activity_cus_add_teacher_pad layout to seven typed fields under a
 * ConstraintLayout root: a BaseBackTitle2View, two images, a LinearLayout, two text views and a
 * plain View. inflate creates the tree and hands its root to bind. bind resolves the children in
 * declaration order and builds the instance only when none is null. A missing child aborts with a
 * NullPointerException carrying that child's resource name.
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

import com.alvevel.base.widget.BaseBackTitle2View;
import com.palfish.reading.camp.R;

public final class CusAddTeacherPadBinding implements ViewBinding {
    /**
     * Private, so callers reach it only through getRoot, which returns it as a ConstraintLayout
     * rather than a View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseBackTitle2View ivBack;

    @NonNull
    public final ImageView ivSearchScan;

    @NonNull
    public final ImageView ivTeacherAvatar;

    @NonNull
    public final LinearLayout llGoToHome;

    @NonNull
    public final TextView tvGetCourse;

    @NonNull
    public final TextView tvScanTip;

    @NonNull
    public final View vBg;

    /**
     * Private, and bind is the only caller, so every argument has already been checked non-null
     * and the fields never hold null.
     */
    private CusAddTeacherPadBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseBackTitle2View ivBack, @NonNull ImageView ivSearchScan,
            @NonNull ImageView ivTeacherAvatar, @NonNull LinearLayout llGoToHome,
            @NonNull TextView tvGetCourse, @NonNull TextView tvScanTip, @NonNull View vBg) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSearchScan = ivSearchScan;
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.llGoToHome = llGoToHome;
        this.tvGetCourse = tvGetCourse;
        this.tvScanTip = tvScanTip;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CusAddTeacherPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching; the caller must add getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CusAddTeacherPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from it
        // without adding the view, so root is the inflated layout and not parent.
        View root = inflater.inflate(R.layout.activity_cus_add_teacher_pad, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps bind working on the layout root. A null parent with
            // attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CusAddTeacherPadBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // The code after this block is reached only through break, and it reads id, which holds
        // the last id tried. For example, id is R.id.v_bg when only the background view is
        // missing.
        missingId: {
            id = R.id.iv_back;
            BaseBackTitle2View ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_search_scan;
            ImageView ivSearchScan = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchScan == null) {
                break missingId;
            }

            id = R.id.iv_teacher_avatar;
            ImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTeacherAvatar == null) {
                break missingId;
            }

            id = R.id.ll_go_to_home;
            LinearLayout llGoToHome = ViewBindings.findChildViewById(rootView, id);
            if (llGoToHome == null) {
                break missingId;
            }

            id = R.id.tv_get_course;
            TextView tvGetCourse = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCourse == null) {
                break missingId;
            }

            id = R.id.tv_scan_tip;
            TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTip == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            return new CusAddTeacherPadBinding((ConstraintLayout) rootView, ivBack, ivSearchScan,
                    ivTeacherAvatar, llGoToHome, tvGetCourse, tvScanTip, vBg);
        }
        // getResourceName gives the full package:type/entry name, and the thrown message is that
        // name after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
