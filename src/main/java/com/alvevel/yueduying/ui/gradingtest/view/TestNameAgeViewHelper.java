/*
 * Drives a full-screen overlay that holds three alternative panels: a nickname entry, an age
 * picker and a level picker. Tapping next on the name panel submits the nickname through the
 * account task and switches to the age panel. Confirming an age records it as an option on the
 * shared TestGroupViewHelper, then hands the chosen view to onConfirm. changeLevel opens the level
 * panel preset to a given level and reports the final choice to the caller through the view tag.
 * Age picks and level picks each keep their own single selected view, highlighted through
 * setSelState.
 */
package com.alvevel.yueduying.ui.gradingtest.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cydevex.ui.widget.FlowLayout;

import com.alvevel.yueduying.R;
import com.alvevel.yueduying.ui.gradingtest.GradingTestOption;
import com.obvalia.account.Account;
import com.obvalia.account.ModifyNickNameTask;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.AppInstanceHelper;
import com.obvalia.utils.toast.ToastUtil;

public class TestNameAgeViewHelper implements View.OnClickListener  {
    private ViewGroup rootView;
    private ConstraintLayout userRoot;
    private ConstraintLayout dlgRoot;
    private ImageView ivClose;
    private ConstraintLayout nameRoot;
    private EditText etName;
    private TextView tvNext;
    private ConstraintLayout ageRoot;
    private TextView tvAgeTitle;
    private FlowLayout tagRoot;
    private TextView tvAge1;
    private TextView tvAge2;
    private TextView tvAge3;
    private TextView tvAge4;
    private TextView tvAge5;
    private TextView tvAge6;
    private TextView tvAge7;
    private TextView tvConfirm;

    private TestGroupViewHelper groupViewHelper;
    private View.OnClickListener onConfirm;
    private ConstraintLayout levelChangeRoot;
    private TextView tvLevel1;
    private TextView tvLevel2;
    private TextView tvLevel3;
    private TextView tvLevel4;
    private TextView tvChangeConfirm;

    /**
     * Stores the collaborators and wires every view at once, so rootView must already contain each
     * id looked up in initView. A missing id leaves a null field, and the setOnClickListener calls
     * below then throw.
     */
    public TestNameAgeViewHelper(ViewGroup rootView, TestGroupViewHelper groupViewHelper, View.OnClickListener onConfirm) {
        this.rootView = rootView;
        this.onConfirm = onConfirm;
        this.groupViewHelper = groupViewHelper;
        initView();
    }

    private void initView() {
        userRoot = rootView.findViewById(R.id.userRoot);
        dlgRoot = rootView.findViewById(R.id.dlgRoot);
        ivClose = rootView.findViewById(R.id.ivClose);
        nameRoot = rootView.findViewById(R.id.nameRoot);
        etName = rootView.findViewById(R.id.etName);
        tvNext = rootView.findViewById(R.id.tvNext);
        ageRoot = rootView.findViewById(R.id.ageRoot);
        tvAgeTitle = rootView.findViewById(R.id.tvAgeTitle);
        tagRoot = rootView.findViewById(R.id.tagRoot);
        tvAge1 = rootView.findViewById(R.id.tvAge1);
        tvAge2 = rootView.findViewById(R.id.tvAge2);
        tvAge3 = rootView.findViewById(R.id.tvAge3);
        tvAge4 = rootView.findViewById(R.id.tvAge4);
        tvAge5 = rootView.findViewById(R.id.tvAge5);
        tvAge6 = rootView.findViewById(R.id.tvAge6);
        tvAge7 = rootView.findViewById(R.id.tvAge7);
        tvConfirm = rootView.findViewById(R.id.tvConfirm);

        // All seven age views share this object as their listener, so onClick below keeps at most
        // one of them selected.
        tvAge1.setOnClickListener(this);
        tvAge2.setOnClickListener(this);
        tvAge3.setOnClickListener(this);
        tvAge4.setOnClickListener(this);
        tvAge5.setOnClickListener(this);
        tvAge6.setOnClickListener(this);
        tvAge7.setOnClickListener(this);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name stops here with a toast and leaves the name panel showing.
                if (etName.getText().length() <= 0) {
                    ToastUtil.showLENGTH_SHORT("请添加宝宝的昵称");
                    return;
                }
                ((Account)AppInstanceHelper.getAccount()).getAccountTask().modifyNickName(etName.getText().toString(), new ModifyNickNameTask.ModifyNickNameListener() {
                    @Override
                    public void OnNickNameModified(boolean succeeded, String nickName) {
                        // On failure the toast shows the string that the callback passes back as
                        // nickName.
                        if (succeeded) {
                            ToastUtil.showLENGTH_SHORT("昵称设置成功");
                        } else {
                            ToastUtil.showLENGTH_SHORT(nickName);
                        }
                    }
                });
                // The age panel is shown right away, without waiting for the nickname callback.
                showAge();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selView stays null until an age is tapped, so confirming before that only shows
                // a toast.
                if (selView == null) {
                    ToastUtil.showLENGTH_SHORT("请选择宝宝的年龄");
                    return;
                }
                // Hides the overlay and records the chosen age view as an option with tag "Age"
                // and the number 11. onConfirm is called only after the option has been added.
                userRoot.setVisibility(View.GONE);
                groupViewHelper.addOption(GradingTestOption.createFromView(selView, "Age", 11));
                onConfirm.onClick(selView);
            }
        });
        
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the name panel the close icon skips ahead to the age panel instead of
                // dismissing. In the level panel it hides the whole overlay. showAge makes the
                // icon invisible, so the age panel never reaches this handler.
                if (nameRoot.getVisibility() == View.VISIBLE) {
                    showAge();
                } else {
                    userRoot.setVisibility(View.GONE);
                }
            }
        });


        levelChangeRoot = rootView.findViewById(R.id.levelChangeRoot);
        tvLevel1 = rootView.findViewById(R.id.tvLevel1);
        tvLevel2 = rootView.findViewById(R.id.tvLevel2);
        tvLevel3 = rootView.findViewById(R.id.tvLevel3);
        tvLevel4 = rootView.findViewById(R.id.tvLevel4);
        tvChangeConfirm = rootView.findViewById(R.id.tvChangeConfirm);

        // Array order defines the level numbers: index i is level i + 1. changeLevel uses this
        // order to preset a level, and the confirm handler uses it to map the choice back to a
        // number.
        levelViews = new TextView[]{tvLevel1, tvLevel2, tvLevel3, tvLevel4};

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the level that is already selected does nothing. Otherwise the old level
                // is unhighlighted before the new one is highlighted.
                if (selLevel == v) {
                    return;
                }
                if (selLevel != null) {
                    setSelState(selLevel, false);
                }
                selLevel = (TextView) v;
                setSelState(selLevel, true);
            }
        };
        for (int i = 0; i < levelViews.length; i++) {
            levelViews[i].setOnClickListener(clickListener);
        }
    }

    /**
     * level must be 1 to 4. For example, level 3 highlights tvLevel3; any other value throws an
     * array index exception.
     */
    public void changeLevel(int level, View.OnClickListener onClickListener) {
        userRoot.setVisibility(View.VISIBLE);
        dlgRoot.setVisibility(View.VISIBLE);
        nameRoot.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        ageRoot.setVisibility(View.GONE);
        levelChangeRoot.setVisibility(View.VISIBLE);

        // Clears a highlight left over from an earlier call before presetting the new level.
        if (selLevel != null) {
            setSelState(selLevel, false);
        }
        selLevel = levelViews[level - 1];
        setSelState(selLevel, true);
        // Each call replaces the confirm listener, so only the latest onClickListener is notified.
        tvChangeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps selLevel back to its 1-based number. For example, if the user switches to
                // tvLevel2, retLevel becomes 2. It stays 0 only if selLevel is not in levelViews.
                int retLevel = 0;
                for (int i = 0; i < levelViews.length; i++) {
                    if (levelViews[i] == selLevel) {
                        retLevel = i + 1;
                        break;
                    }
                }

                // The number reaches the caller as the Integer tag of the confirm view, and the
                // overlay hides only after the caller returns.
                v.setTag(retLevel);
                onClickListener.onClick(v);

                userRoot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared selection state: selView is the current age choice and selLevel the current level
     * choice. levelViews is filled in initView.
     */
    private TextView[] levelViews;
    private TextView selView;
    private TextView selLevel;

    /**
     * Age handler: unhighlights the previous age view and makes the tapped one current. Tapping
     * the same view again leaves it selected.
     */
    @Override
    public void onClick(View v) {
        if (selView != null) {
            setSelState(selView, false);
        }
        selView = (TextView) v;
        setSelState(selView, true);
    }
    
    /**
     * The selected flag drives the view's drawable state, and the text switches between two color
     * resources.
     */
    private void setSelState(TextView ageView, boolean sel) {
        if (sel) {
            ageView.setSelected(true);
            ageView.setTextColor(ageView.getResources().getColor(R.color.c_FF6000));
        } else {
            ageView.setSelected(false);
            ageView.setTextColor(ageView.getResources().getColor(R.color.text_color_33));
        }
    }

    /**
     * Clears any earlier text, then shows only the name panel together with the close icon.
     */
    public void showName() {
        etName.setText("");
        userRoot.setVisibility(View.VISIBLE);
        dlgRoot.setVisibility(View.VISIBLE);
        nameRoot.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        ageRoot.setVisibility(View.GONE);
        levelChangeRoot.setVisibility(View.GONE);

        // An empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the views behind it.
        userRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Hides the soft keyboard opened for the name field and unhighlights any earlier age choice.
     * It then shows the age panel with the close icon hidden.
     */
    public void showAge() {
        AndroidPlatformUtil.hideSoftInput(etName.getContext(), etName);
        if (selView != null) {
            setSelState(selView, false);
        }
        userRoot.setVisibility(View.VISIBLE);
        dlgRoot.setVisibility(View.VISIBLE);
        nameRoot.setVisibility(View.GONE);
        ageRoot.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.INVISIBLE);
        levelChangeRoot.setVisibility(View.GONE);

        userRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
