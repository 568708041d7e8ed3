/*
 * Overlay for editing the account nickname. show pre-fills the field with the current nickname and
 * installs the caller's save handler. A text watcher keeps save disabled while the text is empty
 * or equal to that nickname. hide, which the close icon also calls, dismisses the overlay and the
 * soft keyboard, and the caller reads the entered name through getEtName, which trims it.
 */
package com.alvevel.yueduying.ui.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.ActivityUtils;
import com.obvalia.utils.DeviceUtils;

import com.alibaba.android.arouter.utils.TextUtils;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountManager;

public class HomeChangeNameView extends RelativeLayout implements View.OnClickListener{

    private EditText etName;
    private TextView tvSave;
    private ImageView ivClose;

    public HomeChangeNameView(Context context) {
        super(context);
        initLayout();
    }

    public HomeChangeNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeChangeNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());

        View v = LayoutInflater.from(getContext())
                .inflate(isPad? R.layout.home_change_name_view_pad : R.layout.home_change_name_view, this);
        etName = findViewById(R.id.etName);
        tvSave = findViewById(R.id.tvSave);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // inflate with this as root returns this view, so the whole overlay takes clicks; onClick
        // ignores them, so taps do not reach views behind it.
        v.setOnClickListener(this);


        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The check uses the untrimmed text, so "Tom " against the nickname "Tom" enables
                // save.
                if (TextUtils.isEmpty(content) || content.equals(AccountManager.instance().getNickName())) {
                    tvSave.setEnabled(false);
                    tvSave.setAlpha(0.3f);
                } else {
                    tvSave.setEnabled(true);
                    tvSave.setAlpha(1);
                }
            }
        });
    }

    public String getEtName(){
        return etName.getText().toString().trim();
    }

    public void hide(){
        setVisibility(GONE);
        DeviceUtils.hideSoftInput(ActivityUtils.getActivityFromContext(getContext()));
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            hide();
        }
    }

    public void show(OnClickListener l){
        setVisibility(VISIBLE);
        etName.setText(AccountManager.instance().getNickName());
        // Replaces the listener set in initLayout, so save clicks go only to the caller's handler;
        // the setText above fires the watcher, which disables save until the name is edited.
        tvSave.setOnClickListener(l);
    }
}
