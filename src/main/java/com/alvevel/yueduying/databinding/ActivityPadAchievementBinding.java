/*
 * Inflates or wraps the activity_pad_achievement layout, giving typed access to its title bar,
 * frame container, selector images, empty-certificate image and text, and an included sub-layout.
 * Both inflate overloads lead to bind. bind looks up seven children by id in order and throws a
 * NullPointerException naming the first missing one, so a returned binding has no null field. The
 * included layout is held as its own binding rather than as a plain view.
 */
package com.alvevel.yueduying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevel.base.widget.BaseBackTitle2View;
import com.alvevel.yueduying.R;

public final class ActivityPadAchievementBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final BaseBackTitle2View backTitle;

@NonNull
public final FrameLayout flContainer;

/**
 * A nested binding that IncludeAchieveVpItemBinding.bind builds from the view with id
 * i_vp_achieve. The included layout's children are reached through this object.
 */
@NonNull
public final IncludeAchieveVpItemBinding iVpAchieve;

@NonNull
public final ImageView ivAchieveSelector;

@NonNull
public final ImageView ivCertificateSelector;

@NonNull
public final ImageView ivNoCertificates;

@NonNull
public final TextView tvNoCertificates;

private ActivityPadAchievementBinding(@NonNull ConstraintLayout rootView,
@NonNull BaseBackTitle2View backTitle, @NonNull FrameLayout flContainer,
@NonNull IncludeAchieveVpItemBinding iVpAchieve, @NonNull ImageView ivAchieveSelector,
@NonNull ImageView ivCertificateSelector, @NonNull ImageView ivNoCertificates,
@NonNull TextView tvNoCertificates) {
this.rootView = rootView;
this.backTitle = backTitle;
this.flContainer = flContainer;
this.iVpAchieve = iVpAchieve;
this.ivAchieveSelector = ivAchieveSelector;
this.ivCertificateSelector = ivCertificateSelector;
this.ivNoCertificates = ivNoCertificates;
this.tvNoCertificates = tvNoCertificates;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityPadAchievementBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActivityPadAchievementBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// False keeps inflate from attaching while a non-null parent still provides layout params. A true
// attachToParent with a null parent fails at addView.
View root = inflater.inflate(R.layout.activity_pad_achievement, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityPadAchievementBinding bind(@NonNull View rootView) {
// A missing view breaks out of the block with its id, reported below.
int id;
missingId: {
id = R.id.backTitle;
BaseBackTitle2View backTitle = ViewBindings.findChildViewById(rootView, id);
if (backTitle == null) {
break missingId;
}

id = R.id.fl_container;
FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
if (flContainer == null) {
break missingId;
}

id = R.id.i_vp_achieve;
// This lookup yields a plain View. Its null check must run before the nested bind on the next
// lines, so that a missing include is reported here with this id.
View iVpAchieve = ViewBindings.findChildViewById(rootView, id);
if (iVpAchieve == null) {
break missingId;
}
IncludeAchieveVpItemBinding binding_iVpAchieve = IncludeAchieveVpItemBinding.bind(iVpAchieve);

id = R.id.iv_achieve_selector;
ImageView ivAchieveSelector = ViewBindings.findChildViewById(rootView, id);
if (ivAchieveSelector == null) {
break missingId;
}

id = R.id.iv_certificate_selector;
ImageView ivCertificateSelector = ViewBindings.findChildViewById(rootView, id);
if (ivCertificateSelector == null) {
break missingId;
}

id = R.id.iv_no_certificates;
ImageView ivNoCertificates = ViewBindings.findChildViewById(rootView, id);
if (ivNoCertificates == null) {
break missingId;
}

id = R.id.tv_no_certificates;
TextView tvNoCertificates = ViewBindings.findChildViewById(rootView, id);
if (tvNoCertificates == null) {
break missingId;
}

// The root cast runs only after all seven lookups succeed. A missing child is therefore reported
// before a root that is not a ConstraintLayout causes a ClassCastException.
return new ActivityPadAchievementBinding((ConstraintLayout) rootView, backTitle, flContainer,
binding_iVpAchieve, ivAchieveSelector, ivCertificateSelector, ivNoCertificates,
tvNoCertificates);
}
// getResourceName gives a name of the form package:id/entry. For example, when only the last view
// is absent, the message ends in id/tv_no_certificates.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
