/*
 * Inflates or wraps the activity_phonics_releated layout, whose root is a LinearLayout, and
 * exposes its title bar and RecyclerView as typed fields. Both inflate overloads hand the inflated
 * root to bind. bind looks up the two children in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityPhonicsReleatedBinding implements ViewBinding {

@NonNull
private final LinearLayout rootView;

@NonNull
public final BaseBackTitle2View backTitle;

@NonNull
public final RecyclerView rvRecycleView;

private ActivityPhonicsReleatedBinding(@NonNull LinearLayout rootView,
@NonNull BaseBackTitle2View backTitle, @NonNull RecyclerView rvRecycleView) {
this.rootView = rootView;
this.backTitle = backTitle;
this.rvRecycleView = rvRecycleView;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityPhonicsReleatedBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityPhonicsReleatedBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// With false, a non-null parent only supplies layout params, and attaching happens below. When
// attachToParent is true, the parent must not be null.
View root = inflater.inflate(R.layout.activity_phonics_releated, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityPhonicsReleatedBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block with its id, reported below.
int id;
missingId: {
id = R.id.backTitle;
BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
if (backTitle == null) {
break missingId;
}

// This lookup is reached only after backTitle was found. If both views are absent, the error names
// backTitle, not rv_recycle_view.
id = R.id.rv_recycle_view;
RecyclerView rvRecycleView = ViewBindings.findChildViewById(rootView, id);
if (rvRecycleView == null) {
break missingId;
}

// Casting to LinearLayout throws ClassCastException if the root is another type. This happens only
// after both lookups pass.
return new ActivityPhonicsReleatedBinding((LinearLayout) rootView, backTitle, rvRecycleView);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
