/*
 * Overlay panel for editing the account nickname. show() makes it visible, fills the field with
 * the current nickname and installs the caller's save handler. A text watcher enables Save only
 * when the field is non-empty and differs from AccountImpl's current nickname. The close button
 * hides the panel and the soft keyboard. Callers read the entered name with getEtName.
 */
package com.alvevel.yueduying.home.view;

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
import cn.cydevex.util.DeviceUtils;
import com.alibaba.android.arouter.utils.TextUtils;
import com.palfish.reading.camp.R;
import com.obvalia.account.AccountImpl;

public class HomeChangeNameView extends RelativeLayout implements
        View.OnClickListener {
    private EditText etName;
    private TextView tvSave;
    private ImageView ivClose;

    public HomeChangeNameView(Context context) {
        super(context);
        initLayout() ;
    }

    public HomeChangeNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout() ;
    }

    public HomeChangeNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout() ;
    }

    private void initLayout(){
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext()) ;
        // With this as the root, inflate returns this view itself, so v refers to the overlay's
        // own background.
        View v = LayoutInflater.from(getContext()).inflate(isPad? R.layout.home_change_name_view_pad:R.layout.home_change_name_view, this) ;
        etName = findViewById(R.id.etName) ;
        tvSave = findViewById(R.id.tvSave) ;
        ivClose = findViewById(R.id.iv_close) ;
        ivClose.setOnClickListener(this);
        // Until show() replaces it, Save routes to onClick, which ignores it.
        tvSave.setOnClickListener(this);
        // Making the background clickable absorbs taps on the overlay, and onClick does nothing
        // for them.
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
                // The check compares the raw text with the stored nickname. Setting the field to
                // the current nickname in show() therefore leaves Save disabled at 0.3 alpha until
                // the user changes it.
                if (!TextUtils.isEmpty(content) && !content.equals(AccountImpl.instance().getNickName())) {
                    tvSave.setEnabled(true);
                    tvSave.setAlpha(1.0f);
                } else {
                    tvSave.setEnabled(false);
                    tvSave.setAlpha(0.3f);
                }
            }
        });
    }

    /**
     * Returns the trimmed text, while the watcher's enable check uses the untrimmed text.
     */
    public String getEtName(){
        return etName.getText().toString().trim() ;

    }

    /**
     * Besides setting the view to GONE, this closes the keyboard through the Activity that hosts
     * this view's context.
     */
    public void hide(){
        setVisibility(View.GONE);
        DeviceUtils.hideSoftInput(ActivityUtils.getActivityFromContext(getContext()));
    }


    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            hide();
        }
    }

    /**
     * The nickname is set before anything else, which runs the watcher so Save starts disabled.
     * The listener replaces the default handler, so Save no longer reaches onClick.
     */
    public void show(OnClickListener listener) {
        setVisibility(View.VISIBLE);
        etName.setText(AccountImpl.instance().getNickName());
        tvSave.setOnClickListener(listener);
    }
}
