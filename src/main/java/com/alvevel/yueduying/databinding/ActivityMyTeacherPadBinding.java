/*
 * Inflates or wraps the activity_my_teacher_pad layout and keeps typed references to its title
 * bar, two images, save view and root. Either inflate overload ends in bind. bind checks the
 * children by id one after another and throws a NullPointerException naming the first absent one,
 * so a constructed binding never holds a null looked-up field.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityMyTeacherPadBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView_;

@NonNull
public final BaseBackTitle2View backTitle;

@NonNull
public final ImageView img;

@NonNull
public final ImageView ivBoard;

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final View tvSave;

private ActivityMyTeacherPadBinding(@NonNull ConstraintLayout rootView,
@NonNull BaseBackTitle2View backTitle, @NonNull ImageView img, @NonNull ImageView ivBoard,
@NonNull ConstraintLayout rootView2, @NonNull View tvSave) {
this.rootView_ = rootView;
this.backTitle = backTitle;
this.img = img;
this.ivBoard = ivBoard;
this.rootView = rootView2;
this.tvSave = tvSave;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView_;
}

@NonNull
public static ActivityMyTeacherPadBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityMyTeacherPadBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// With false, a non-null parent only supplies layout params, and attaching happens below. A true
// attachToParent therefore needs a non-null parent, or addView throws.
View root = inflater.inflate(R.layout.activity_my_teacher_pad, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityMyTeacherPadBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block with its id, reported below.
int id;
missingId: {
id = R.id.backTitle;
BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
if (backTitle == null) {
break missingId;
}

id = R.id.img;
ImageView img = ViewBindings.findChildViewById(rootView, id);
if (img == null) {
break missingId;
}

id = R.id.ivBoard;
ImageView ivBoard = ViewBindings.findChildViewById(rootView, id);
if (ivBoard == null) {
break missingId;
}

// The cast comes before tvSave is looked up. A wrong root type surfaces as ClassCastException
// rather than as a missing-view error for tvSave.
ConstraintLayout rootView2 = (ConstraintLayout) rootView;

id = R.id.tvSave;
View tvSave = ViewBindings.findChildViewById(rootView, id);
if (tvSave == null) {
break missingId;
}

return new ActivityMyTeacherPadBinding((ConstraintLayout) rootView, backTitle, img, ivBoard,
rootView2, tvSave);
}
// The id left in id belongs to the view that was not found. For example, if only img is absent,
// the message names package:id/img.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
