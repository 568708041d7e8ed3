/*
 * Static helpers that read identifying data from views: the resource entry name of a view's id,
 * the readable text of a single widget, the joined text of the visible leaves under a ViewGroup,
 * and the Activity behind a view's context. AutoClickHelper combines them into click-tracking
 * strings. The id, text and activity lookups return null when the data is absent.
 */
package cn.cydevex.autoclick;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Method;

public class AutoClickUtil {

    /**
     * 获取view设置的名称
     *
     * @param setView 设置名称的view
     * @return
     */
    public static String getViewId(View setView) {
        String idName = null;
        try {
            // A view without an id gives null. If getResourceEntryName throws for an id missing
            // from the resources, the exception is caught and the result is also null.
            if (setView.getId() != View.NO_ID) {
                idName = setView.getContext().getResources().getResourceEntryName(setView.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return idName;
    }

    public static String traverseView(StringBuilder stringBuilder, ViewGroup parentView) {
        try {
            if (parentView == null) {
                return stringBuilder.toString();
            }

            int childCount = parentView.getChildCount();
            // The walk is depth-first over visible children only, so a hidden ViewGroup skips its
            // whole subtree. Leaf texts are joined with a hyphen; for example, two visible
            // TextViews reading 确定 and 取消 give 确定-取消.
            for (int i = 0; i < childCount; i++) {
                View childView = parentView.getChildAt(i);
                if (childView.getVisibility() == View.VISIBLE) {
                    if (childView instanceof ViewGroup) {
                        traverseView(stringBuilder, (ViewGroup) childView);
                    } else {
                        CharSequence text = traverseViewOnly(childView);
                        if (!TextUtils.isEmpty(text)) {
                            // The check looks at the whole builder, so a hyphen goes only between
                            // entries, including entries added by outer recursion levels.
                            if (!stringBuilder.toString().isEmpty()) {
                                stringBuilder.append("-");
                            }
                            stringBuilder.append(text.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    public static CharSequence traverseViewOnly(View view) {
        CharSequence exValue = null;
        try {
            Class<?> switchCompat = null;
            try {
                // SwitchCompat is looked up by name, so this code runs without AppCompat. If the
                // class is absent, the lookup fails and the SwitchCompat branch is skipped.
                switchCompat = Class.forName("androidx.appcompat.widget.SwitchCompat");
            } catch (Exception e) {
                // pass
            }

            // Order matters here: ToggleButton extends Button, and Button and CheckedTextView
            // extend TextView. Subclass branches must therefore come first, so that a toggle's on
            // or off label is read instead of its plain text.
            if (view instanceof CheckBox) {
                exValue = ((CheckBox) view).getText();
            } else if (switchCompat != null && switchCompat.isInstance(view)) {
                // getTextOn or getTextOff is chosen by the checked state and called by reflection
                // on the runtime class.
                Method method = ((CompoundButton) view).isChecked()
                        ? view.getClass().getMethod("getTextOn")
                        : view.getClass().getMethod("getTextOff");

                exValue = (CharSequence) method.invoke(view);

            } else if (view instanceof RadioButton) {
                exValue = ((RadioButton) view).getText();
            } else if (view instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) view;
                if (toggleButton.isChecked()) {
                    exValue = toggleButton.getTextOn();
                } else {
                    exValue = toggleButton.getTextOff();
                }
            } else if (view instanceof Button) {
                exValue = ((Button) view).getText();
            } else if (view instanceof CheckedTextView) {
                exValue = ((CheckedTextView) view).getText();
            } else if (view instanceof TextView) {
                exValue = ((TextView) view).getText();
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                    exValue = imageView.getContentDescription().toString();
                }
            }

            // Empty text yields null, and so does an ImageView without a content description.
            if (!TextUtils.isEmpty(exValue)) {
                return exValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Only one ContextWrapper layer is unwrapped; a context wrapped more deeply yields null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }

        return null;
    }
}
