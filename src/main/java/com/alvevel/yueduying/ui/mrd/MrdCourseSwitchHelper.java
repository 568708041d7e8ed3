/*
 * Drives a three-option filter switch (tvAll, tvEn, tvCn) whose option panel, rootSwitch, is
 * toggled by imSetting. Choosing an option highlights it, stores its type string in curType and
 * hides the panel. A user tap also reports curType to the ITypeSelectListener, while selectType
 * makes the same choice from code without calling the listener. The whole root starts hidden and
 * appears only through show(). Panel fades share one isAnimRunning guard, so a toggle or hide
 * asked for during a running fade is dropped.
 */
package com.alvevel.yueduying.ui.mrd;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.yueduying.R;

public class MrdCourseSwitchHelper implements View.OnClickListener {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_EN = 1;
    public static final int TYPE_CN = 2;
    public interface ITypeSelectListener {

        void onTypeSelected(String type);
    }

    private Activity activity;
    private View rootView;
    private ITypeSelectListener iTypeSelectListener;
    private ConstraintLayout rootSwitch;
    private TextView tvAll;
    private TextView tvEn;
    private TextView tvCn;
    private ImageView imSetting;
    private String curType;
    private boolean isAnimRunning;

    public MrdCourseSwitchHelper(Activity activity, View root, ITypeSelectListener iTypeSelectListener) {
        this.activity = activity;
        this.rootView = root;
        this.iTypeSelectListener = iTypeSelectListener;
        initView(root);
        // The whole switch stays hidden until show(true) is called.
        show(false);
    }

    public void show(boolean show) {

        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initView(View root) {

        rootSwitch = root.findViewById(R.id.rootSwitch);
        tvAll = root.findViewById(R.id.tvAll);
        tvEn = root.findViewById(R.id.tvEn);
        tvCn = root.findViewById(R.id.tvCn);
        imSetting = root.findViewById(R.id.imSetting);

        // The panel starts hidden, so the first imSetting tap fades it in, because onClick toggles
        // on current visibility.
        rootSwitch.setVisibility(View.GONE);

        initListener();
    }

    private void initListener() {

        imSetting.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvEn.setOnClickListener(this);
        tvCn.setOnClickListener(this);
    }

    /**
     * Maps "英文" to tvEn and "中文" to tvCn; any other value, including null or "", maps to tvAll.
     * selectView then overwrites curType with its own value, so selectType("x") leaves curType as
     * "".
     */
    public void selectType(String type) {

        this.curType = type;
        int id;
        if (TextUtils.equals(curType, "英文")) {
            id = R.id.tvEn;
        } else if (TextUtils.equals(curType, "中文")) {
            id = R.id.tvCn;
        } else {
            id = R.id.tvAll;
        }

        selectView(id);
    }

    /**
     * The chosen option gets white text and the rounded filled background, while the other two get
     * the tinted text color and no background. Every match also fades the panel out. An id
     * matching none of the three changes nothing, not even curType.
     */
    private void selectView(int viewId) {

        if (viewId == R.id.tvAll) {
            tvAll.setTextColor(Color.WHITE);
            tvAll.setBackgroundResource(R.drawable.bg_radius_20_solid_ff6000);

            tvEn.setTextColor(activity.getColor(R.color.bg_ff6600));
            tvCn.setTextColor(activity.getColor(R.color.bg_ff6600));

            tvEn.setBackground(null);
            tvCn.setBackground(null);
            // The all option is stored as the empty string, and that is what the listener
            // receives.
            curType = "";
            viewAnim(rootSwitch, false);
        } else if (viewId == R.id.tvEn) {
            tvEn.setTextColor(Color.WHITE);
            tvEn.setBackgroundResource(R.drawable.bg_radius_20_solid_ff6000);

            tvAll.setTextColor(activity.getColor(R.color.bg_ff6600));
            tvCn.setTextColor(activity.getColor(R.color.bg_ff6600));

            tvAll.setBackground(null);
            tvCn.setBackground(null);
            curType = "英文";
            viewAnim(rootSwitch, false);
        } else if (viewId == R.id.tvCn) {
            tvCn.setTextColor(Color.WHITE);
            tvCn.setBackgroundResource(R.drawable.bg_radius_20_solid_ff6000);

            tvEn.setTextColor(activity.getColor(R.color.bg_ff6600));
            tvAll.setTextColor(activity.getColor(R.color.bg_ff6600));

            tvEn.setBackground(null);
            tvAll.setBackground(null);
            curType = "中文";
            viewAnim(rootSwitch, false);
        }
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.imSetting) {
            // A visible panel is faded out; a hidden one is faded in.
            viewAnim(rootSwitch, rootSwitch.getVisibility() != View.VISIBLE);
        } else {

            // Only the four views above get this listener, so any id reaching here is one of the
            // three options. curType is read after selectView has updated it.
            selectView(viewId);
            if (iTypeSelectListener != null) {
                iTypeSelectListener.onTypeSelected(curType);
            }
        }
    }

    /**
     * Fades alpha from 0 to 1 to show or from 1 to 0 to hide, over 200 ms. The view is set VISIBLE
     * at the start of a show and GONE at the end of a hide. isAnimRunning is cleared only in
     * onAnimationEnd.
     */
    private void viewAnim(View view, boolean isShow) {

        if (isAnimRunning) return;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", isShow ? 0 : 1, isShow ? 1 : 0);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isShow) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (!isShow) {
                    view.setVisibility(View.GONE);
                }

                isAnimRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
        isAnimRunning = true;
    }
}
