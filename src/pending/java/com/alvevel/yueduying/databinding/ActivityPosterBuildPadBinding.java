/*
 * Inflates or wraps the activity_poster_build_pad layout and holds typed references to its image
 * viewer, two template views and two image views, picture-selection view, poster and tips
 * containers, title bar and two text views. Either inflate overload ends in bind. bind checks
 * eleven children by id in fixed order and throws a NullPointerException naming the first one not
 * found, so a built binding never holds a null looked-up field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alvevel.base.widget.BaseTitleBarView;
import com.alvevel.base.widget.RoundConstraintLayout;
import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.poster.view.PosterBottomPicSelView;
import com.alvevel.yueduying.ui.poster.view.PosterTempOneView;
import com.alvevel.yueduying.ui.poster.view.PosterTempTwoView;

public final class ActivityPosterBuildPadBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

/**
 * Found under id img and checked first. This view comes from the subscaleview library, not from
 * the platform widgets.
 */
@NonNull
public final SubsamplingScaleImageView img;

@NonNull
public final ImageView ivOne;

@NonNull
public final ImageView ivTwo;

@NonNull
public final PosterBottomPicSelView picSelView;

@NonNull
public final RoundConstraintLayout posterRoot;

@NonNull
public final PosterTempOneView tempOne;

@NonNull
public final PosterTempTwoView tempTwo;

@NonNull
public final ConstraintLayout tipsRoot;

@NonNull
public final BaseTitleBarView titleBar;

@NonNull
public final TextView tvChangePic;

@NonNull
public final TextView tvShare;

private ActivityPosterBuildPadBinding(@NonNull ConstraintLayout rootView,
@NonNull SubsamplingScaleImageView img, @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
@NonNull PosterBottomPicSelView picSelView, @NonNull RoundConstraintLayout posterRoot,
@NonNull PosterTempOneView tempOne, @NonNull PosterTempTwoView tempTwo,
@NonNull ConstraintLayout tipsRoot, @NonNull BaseTitleBarView titleBar,
@NonNull TextView tvChangePic, @NonNull TextView tvShare) {
// All values were null-checked in bind before reaching this private constructor, which is the only
// way instances are created.
this.rootView = rootView;
this.img = img;
this.ivOne = ivOne;
this.ivTwo = ivTwo;
this.picSelView = picSelView;
this.posterRoot = posterRoot;
this.tempOne = tempOne;
this.tempTwo = tempTwo;
this.tipsRoot = tipsRoot;
this.titleBar = titleBar;
this.tvChangePic = tvChangePic;
this.tvShare = tvShare;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityPosterBuildPadBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityPosterBuildPadBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// With false, a non-null parent only contributes layout params. The addView below attaches
// instead, and throws if attachToParent is true while parent is null.
View root = inflater.inflate(R.layout.activity_poster_build_pad, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityPosterBuildPadBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block with its id, reported below.
int id;
missingId: {
// The order of these checks decides which id is reported. For example, if picSelView and titleBar
// are both missing, only picSelView appears in the message, because the search stops at the first
// failure.
id = R.id.img;
SubsamplingScaleImageView img = ViewBindings.findChildViewById(rootView, id);
if (img == null) {
break missingId;
}

id = R.id.ivOne;
ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
if (ivOne == null) {
break missingId;
}

id = R.id.ivTwo;
ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
if (ivTwo == null) {
break missingId;
}

id = R.id.picSelView;
PosterBottomPicSelView picSelView = ViewBindings.findChildViewById(rootView, id);
if (picSelView == null) {
break missingId;
}

id = R.id.posterRoot;
RoundConstraintLayout posterRoot = ViewBindings.findChildViewById(rootView, id);
if (posterRoot == null) {
break missingId;
}

id = R.id.tempOne;
PosterTempOneView tempOne = ViewBindings.findChildViewById(rootView, id);
if (tempOne == null) {
break missingId;
}

id = R.id.tempTwo;
PosterTempTwoView tempTwo = ViewBindings.findChildViewById(rootView, id);
if (tempTwo == null) {
break missingId;
}

id = R.id.tipsRoot;
ConstraintLayout tipsRoot = ViewBindings.findChildViewById(rootView, id);
if (tipsRoot == null) {
break missingId;
}

id = R.id.titleBar;
BaseTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
if (titleBar == null) {
break missingId;
}

id = R.id.tvChangePic;
TextView tvChangePic = ViewBindings.findChildViewById(rootView, id);
if (tvChangePic == null) {
break missingId;
}

id = R.id.tvShare;
TextView tvShare = ViewBindings.findChildViewById(rootView, id);
if (tvShare == null) {
break missingId;
}

// The root is cast without a type check, but only after every lookup has passed. A
// non-ConstraintLayout root therefore fails here with ClassCastException, never earlier.
return new ActivityPosterBuildPadBinding((ConstraintLayout) rootView, img, ivOne, ivTwo,
picSelView, posterRoot, tempOne, tempTwo, tipsRoot, titleBar, tvChangePic, tvShare);
}
// The resource name has the form package:id/entry, for instance ending in id/tipsRoot when only
// that container is absent.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
