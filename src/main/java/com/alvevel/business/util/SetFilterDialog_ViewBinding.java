/*
 * Binds SetFilterDialog's input field and its two buttons. The constructor looks up each required
 * view in the source view, stores the field in target.editText and attaches debounced click
 * listeners that call onAdd and onComplete. unbind clears the target, the field and both
 * listeners.
 */
package com.alvevel.business.util;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvevel.business.R;

public class SetFilterDialog_ViewBinding implements Unbinder {
    private SetFilterDialog target;

    private View viewAdd;
    private View viewComplete;

    public SetFilterDialog_ViewBinding(SetFilterDialog target) {
        // The dialog is itself the view that holds its children.
        this(target, target);
    }

    public SetFilterDialog_ViewBinding(final SetFilterDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing, naming the field in the message.
        target.editText = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onAdd'");
        viewAdd = view;
        // A debounced listener drops extra clicks that arrive in quick succession, so one tap adds
        // a filter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onComplete'");
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onComplete();
            }
        });
    }

    @Override
    public void unbind() {
        SetFilterDialog target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;

        // Listeners are removed so the views no longer call back into the dialog.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
