/*
 * Holds typed references to the views of the rank_level_item_pad layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up ten child views by
 * id in a fixed order and builds the object only when every one is present; otherwise it throws,
 * naming the first id it could not find. All fields are final, so a binding keeps pointing at the
 * same views for its whole lifetime.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class RankLevelItemPadBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
     * that was passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView ivRankNum;

    public final ImageView ivUserAvatar;

    public final LinearLayout llNewUser;

    public final LinearLayout llUserItem;

    public final TextView tvDecline;

    public final TextView tvNewUserNum;

    public final TextView tvRankNum;

    public final TextView tvRise;

    public final TextView tvUserExp;

    public final TextView tvUserName;

    /**
     * Private so that instances come only from bind, which has already checked that none of the
     * view arguments is null.
     */
    private RankLevelItemPadBinding(LinearLayout rootView, ImageView ivRankNum, ImageView ivUserAvatar, LinearLayout llNewUser, LinearLayout llUserItem, TextView tvDecline, TextView tvNewUserNum, TextView tvRankNum, TextView tvRise, TextView tvUserExp, TextView tvUserName) {
        this.rootView = rootView;
        this.ivRankNum = ivRankNum;
        this.ivUserAvatar = ivUserAvatar;
        this.llNewUser = llNewUser;
        this.llUserItem = llUserItem;
        this.tvDecline = tvDecline;
        this.tvNewUserNum = tvNewUserNum;
        this.tvRankNum = tvRankNum;
        this.tvRise = tvRise;
        this.tvUserExp = tvUserExp;
        this.tvUserName = tvUserName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached; the same as calling the three-argument form with null and false.
     */
    public static RankLevelItemPadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RankLevelItemPadBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here and attaches by hand below, so the inflater returns the
        // inflated root itself rather than parent; parent is still handed over so that the root's
        // layout params can be built for it. If attachToParent is true while parent is null,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.rank_level_item_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RankLevelItemPadBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id, so when a lookup returns null and control falls out of
        // the nested ifs to the end of this block, id still names the missing view. Checking stops
        // at the first miss: if both tv_rise and tv_user_name are absent, id ends as tv_rise.
        missingId: {
            id = R.id.iv_rank_num;
            ImageView ivRankNum = ViewBindings.findChildViewById(rootView, id);
            if (ivRankNum != null) {
                id = R.id.iv_user_avatar;
                ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivUserAvatar != null) {
                    id = R.id.ll_new_user;
                    LinearLayout llNewUser = ViewBindings.findChildViewById(rootView, id);
                    if (llNewUser != null) {
                        id = R.id.ll_user_item;
                        LinearLayout llUserItem = ViewBindings.findChildViewById(rootView, id);
                        if (llUserItem != null) {
                            id = R.id.tv_decline;
                            TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
                            if (tvDecline != null) {
                                id = R.id.tv_new_user_num;
                                TextView tvNewUserNum = ViewBindings.findChildViewById(rootView, id);
                                if (tvNewUserNum != null) {
                                    id = R.id.tv_rank_num;
                                    TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
                                    if (tvRankNum != null) {
                                        id = R.id.tv_rise;
                                        TextView tvRise = ViewBindings.findChildViewById(rootView, id);
                                        if (tvRise != null) {
                                            id = R.id.tv_user_exp;
                                            TextView tvUserExp = ViewBindings.findChildViewById(rootView, id);
                                            if (tvUserExp != null) {
                                                id = R.id.tv_user_name;
                                                TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                                if (tvUserName != null) {
                                                    // Reached only when all ten lookups succeeded; the
                                                    // cast throws ClassCastException if the layout root
                                                    // is not a LinearLayout.
                                                    return new RankLevelItemPadBinding((LinearLayout) rootView, ivRankNum, ivUserAvatar, llNewUser, llUserItem, tvDecline, tvNewUserNum, tvRankNum, tvRise, tvUserExp, tvUserName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the recorded id into its full resource name, for example one ending in id/tv_rise,
        // so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
