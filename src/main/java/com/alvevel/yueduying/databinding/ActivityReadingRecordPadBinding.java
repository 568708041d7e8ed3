/*
 * Resolves the three child views of the activity_reading_record_pad layout into public final
 * fields. Both inflate overloads reach bind, which looks up hori_refresh_view, ivBack and
 * recycler_view in that order and throws naming the first one missing. Only then does it cast the
 * root and build the instance, so getRoot and rootView always return the same ConstraintLayout.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.horizontal.SmartRefreshHorizontal;
import com.alvevel.yueduying.R;

/**
 * 对应的界面是 activity_reading_record_pad.xml
 */
public final class ActivityReadingRecordPadBinding implements ViewBinding {

    /**
     * Backs getRoot and holds the same object as rootView below; bind passes rootLayout for both.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    /**
     * 整个界面的根视图容器
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * 水平刷新控件
     */
    @NonNull
    public final SmartRefreshHorizontal horiRefreshView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * 数据列表
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order differs from field order: rootView comes last here, and the argument list in
     * bind must match it.
     */
    private ActivityReadingRecordPadBinding(@NonNull ConstraintLayout rootView_,
            @NonNull SmartRefreshHorizontal horiRefreshView,
            @NonNull AppCompatImageView ivBack, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.horiRefreshView = horiRefreshView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * @param inflater {@link LayoutInflater} 页面运行时级别的通用资源访问器
     */
    @NonNull
    public static ActivityReadingRecordPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * @param inflater       A {@link LayoutInflater} 页面运行时级别的通用资源访问器
     * @param parent         父控件
     * @param attachToParent 是否添加到父控件
     */
    @NonNull
    public static ActivityReadingRecordPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root, not parent; parent only
        // supplies LayoutParams here.
        View root = inflater.inflate(R.layout.activity_reading_record_pad, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * @param rootView 根视图
     */
    @NonNull
    public static ActivityReadingRecordPadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids hori_refresh_view and recycler_view are snake case while their fields are
            // camel case; ivBack keeps the same spelling in both.
            id = R.id.hori_refresh_view;
            SmartRefreshHorizontal horiRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (horiRefreshView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast follows all three lookups, so a missing id is reported before a root that
            // is not a ConstraintLayout can throw ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new ActivityReadingRecordPadBinding(rootLayout, horiRefreshView, ivBack, recyclerView,
                    rootLayout);
        }
        // Reached only via a break, with id still holding the failed lookup; for example, a
        // missing recycler_view gives a message ending in id/recycler_view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
