package cn.cydevex.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.cydevex.ui.widget.dialog.BaseProgressDialogView;

import com.obvalia.utils.LogEx;

/**
 * 弹出类控件管理
 */
public class DialogUtil {

    /**
     * 显示进度对话框
     * @param activity 父Activity
     * @param id 对话框唯一id
     * @param dialogFactory 对话框生成工厂
     * @return 生成的进度对话框
     */
    public static BaseProgressDialogView showProgressDialog(final Activity activity, final int id,
            final DialogFactory dialogFactory) {
        return showProgressDialog(activity, id, dialogFactory, null);
    }

    /**
     * 显示进度对话框
     * @param activity 父Activity
     * @param id 对话框唯一id,确保同一Activity的同一id有且仅有一个对话框
     * @param dialogFactory 对话框生成工厂
     * @param message 对话框文本
     * @return 生成的进度对话框
     */
    public static BaseProgressDialogView showProgressDialog(final Activity activity, final int id,
            final DialogFactory dialogFactory, final String message) {
        // A null activity returns null without showing anything, so callers must allow for a null
        // result.
        if (activity == null) {
            return null;
        }
        // The dialog is attached to the root activity's view, so lookups in isShowing, dismiss and
        // updateMessage must use the same root.
        Activity parentActivity = UiUtil.getRootActivity(activity);
        ViewGroup parentView = UiUtil.getRootView(parentActivity);
        if (parentView == null) {
            LogEx.d("getRootView failed: " + parentActivity.getLocalClassName());
            return null;
        }
        // 判断当前Activity是否已存在view
        BaseProgressDialogView view = (BaseProgressDialogView) getActivityView(parentActivity, id);
        if (view != null) { // 已存在一个
            view.updateMessage(message);
            return view;
        }
        // A factory that returns null shows nothing, and this method returns null.
        view = dialogFactory.onCreate(parentActivity);
        if (view == null) {
            return null;
        }
        view.updateMessage(message);
        parentView = UiUtil.getRootView(parentActivity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);

        // The id is what later findViewById lookups rely on, so it must be set before the view is
        // added.
        view.setId(id);
        parentView.addView(view);
        view.show();
        return view;
    }

    /**
     * 自定义控件生成控件工厂
     */
    public interface DialogFactory {
        /**
         * 生成自定义控件
         * @param activity 上下文
         * @return 生成的对话框
         */
        BaseProgressDialogView onCreate(Activity activity);
    }

    private static View getActivityView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * 检测对话框是否正在展示
     * @param activity 父Activity
     * @param id 对话框Id
     * @return true->正在展示, false->未展示
     */
    public static boolean isShowing(Activity activity, int id) {
        // Like the other methods, this looks up the dialog in the root activity, but it does not
        // check for null.
        return getActivityView(UiUtil.getRootActivity(activity), id) != null;
    }

    /**
     * 关闭对话框
     * @param activity 父Activity
     * @param id 对话框Id
     */
    public static void dismiss(Activity activity, int id) {
        if (activity == null) {
            return;
        }
        Activity parent = UiUtil.getRootActivity(activity);
        BaseProgressDialogView dialog = (BaseProgressDialogView) getActivityView(parent, id);
        if (dialog == null) {
            return;
        }
        // The view is removed after dismiss(), so the next lookup by this id finds nothing and a
        // new dialog gets created.
        dialog.dismiss();
        ViewGroup vg = (ViewGroup) dialog.getParent();
        if (vg != null) {
            vg.removeView(dialog);
        }
    }

    /**
     * 更新指定对话框的文本内容
     * @param activity 父Activity
     * @param id 对话框id
     */
    public static void updateMessage(final Activity activity, final int id, final String message) {
        if (activity == null) {
            return;
        }
        Activity parent = UiUtil.getRootActivity(activity);
        BaseProgressDialogView dialog = (BaseProgressDialogView) getActivityView(parent, id);
        if (dialog == null) {
            return;
        }
        dialog.updateMessage(message);
    }

}
