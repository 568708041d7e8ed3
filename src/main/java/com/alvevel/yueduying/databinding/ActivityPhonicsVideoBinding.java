/*
 * Inflates or wraps the activity_phonics_video layout and exposes its media container FrameLayout
 * alongside the ConstraintLayout root. Both inflate overloads lead to bind. bind's single lookup
 * either yields a complete binding or throws a NullPointerException naming fl_media_container.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.yueduying.R;

public final class ActivityPhonicsVideoBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final FrameLayout flMediaContainer;

private ActivityPhonicsVideoBinding(@NonNull ConstraintLayout rootView,
@NonNull FrameLayout flMediaContainer) {
this.rootView = rootView;
this.flMediaContainer = flMediaContainer;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityPhonicsVideoBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityPhonicsVideoBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// False lets a non-null parent supply layout params without attaching. The attach step below needs
// a non-null parent whenever attachToParent is true.
View root = inflater.inflate(R.layout.activity_phonics_video, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityPhonicsVideoBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block with its id, reported below.
int id;
missingId: {
id = R.id.fl_media_container;
FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
if (flMediaContainer == null) {
break missingId;
}

// The root cast happens only once the container is found. A missing container is therefore
// reported before a wrong root type.
return new ActivityPhonicsVideoBinding((ConstraintLayout) rootView, flMediaContainer);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
