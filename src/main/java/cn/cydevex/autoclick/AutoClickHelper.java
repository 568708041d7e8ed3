/*
 * Turns a clicked view into one underscore-separated tracking string and logs it through TkLog
 * together with an activity name. trackViewOnClick and trackListView build the string from the
 * activity's simple class name, the view's id entry name, and either the view's text or its list
 * position. A missing part becomes the literal null. When a preference flag is on, each message is
 * also appended to a static log shown in an AutoClickDialog, whose buttons copy that log to the
 * clipboard.
 */
package cn.cydevex.autoclick;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvalia.data.ActivityStatistics;
import com.obvalia.data.AppLifeMgr;
import com.obvalia.log.TkLog;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.helper.AppHelper;

public class AutoClickHelper {

    /**
     * This placeholder is written as text for any missing part, so the number of fields stays
     * fixed.
     */
    private static final String NO_VALUE = "null";
    private static final String UNDERLINE = "_";
    /**
     * This accumulates every displayed message, one per line, across dialogs until the clear
     * button resets it.
     */
    private static String statistics = "";

    public static void trackViewOnClick(View setView) {
        // Exceptions are printed and swallowed here, so they do not reach the click handling that
        // called this.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String activityName = setActivity(setView, stringBuilder);
            setViewId(setView, stringBuilder);

            StringBuilder stringBuilderForList = new StringBuilder();
            String listContent = getListInfo(setView, stringBuilderForList);
            // Example: a button with id btnOk and text 确定 in MainActivity outside any list gives
            // MainActivity_btnOk_确定_null_null. A RecyclerView child with id itemRoot at position
            // 3, in a list with id recycler, gives MainActivity_itemRoot_null_recycler_3.
            if (TextUtils.isEmpty(listContent)) {
                setViewContent(setView, stringBuilder);
                stringBuilder.append(NO_VALUE).append(UNDERLINE).append(NO_VALUE);
            } else {
                stringBuilder.append(NO_VALUE).append(UNDERLINE);
                stringBuilder.append(listContent);
            }

            TkLog.buttonClick(stringBuilder.toString(), activityName);
            handleStatistics(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Activity
     * @param setView
     * @param builder
     */
    private static String setActivity(View setView, StringBuilder builder) {
        // Only the simple class name goes into the string. The returned name is the one
        // ActivityStatistics gives for the full class name, or the simple name when that is empty.
        // When no activity is found, nothing is appended and null is returned.
        Activity activityFromView = AutoClickUtil.getActivityFromView(setView);
        if (activityFromView != null) {
            String className = activityFromView.getClass().getSimpleName();
            String persimidActivityName = ActivityStatistics.getInstance().getCurUrlOrClassName(activityFromView.getClass().getName());

            builder.append(className).append(UNDERLINE);
            return TextUtils.isEmpty(persimidActivityName) ? className : persimidActivityName;
        }
        return null;
    }

    /**
     * 获取view id
     * @param setView
     * @param builder
     */
    private static void setViewId(View setView, StringBuilder builder) {
        String viewName = AutoClickUtil.getViewId(setView);
        if (!TextUtils.isEmpty(viewName)) {
            builder.append(viewName).append(UNDERLINE);
        } else {
            builder.append(NO_VALUE).append(UNDERLINE);
        }
    }

    /**
     * 获取view内容
     * @param setView
     * @param builder
     */
    private static void setViewContent(View setView, StringBuilder builder) {
        String contentText = null;
        if (setView instanceof ViewGroup) {
            StringBuilder stringBuilderForContent = new StringBuilder();
            contentText = AutoClickUtil.traverseView(stringBuilderForContent, (ViewGroup) setView);
        } else {
            CharSequence text = AutoClickUtil.traverseViewOnly(setView);
            if (!TextUtils.isEmpty(text)) {
                contentText = text.toString();
            }
        }
        if (!TextUtils.isEmpty(contentText)) {
            // Content is cut to its first 10 characters; for example, Hello World Text becomes
            // Hello Worl.
            contentText = contentText.length() > 10 ? contentText.substring(0, 10) : contentText;
            builder.append(contentText).append(UNDERLINE);
        } else {
            builder.append(NO_VALUE).append(UNDERLINE);
        }
    }

    /**
     * 获取listview内item的信息
     * @param setView
     * @param builder
     * @return
     */
    private static String getListInfo(View setView, StringBuilder builder) {
        // Only a direct AdapterView or RecyclerView parent yields a non-null result, such as
        // recycler_3. For any other View parent, the walk continues upward and appends into the
        // builder, but this call still returns null. A null or non-View parent also returns null.
        ViewParent parent = setView.getParent();
        if (parent != null && parent instanceof View) {
            if (parent instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) parent;
                int position = adapterView.getPositionForView(setView);

                View parentView = (View) parent;
                builder.append(AutoClickUtil.getViewId(parentView)).append(UNDERLINE);
                builder.append(position);
                return builder.toString();
            } else if (parent instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) parent;
                int position = recyclerView.getLayoutManager().getPosition(setView);

                View parentView = (View) parent;
                builder.append(AutoClickUtil.getViewId(parentView)).append(UNDERLINE);
                builder.append(position);
                return builder.toString();
            } else {
                getListInfo((View) parent, builder);
                return null;
            }
        } else {
            builder.append(NO_VALUE).append(UNDERLINE).append(NO_VALUE);
            return null;
        }
    }

    public static void trackListView(AdapterView<?> parent, View itemView, int position) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String activityName = setActivity(itemView, stringBuilder);
            setViewId(itemView, stringBuilder);

            // Here the list id and the position are appended with no separator between them. For
            // example, item id item, list id list and position 2 give MainActivity_item_list2. A
            // missing list id appends the text null.
            stringBuilder.append(AutoClickUtil.getViewId(parent));
            stringBuilder.append(position);

            TkLog.buttonClick(stringBuilder.toString(), activityName);
            handleStatistics(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleStatistics(String message) {
        if (isShowStatistic()) {

            // Messages from the dialog's own copy and clear buttons, from one specific
            // login-button message, and from the statistic-prompt toggles are not shown. This
            // keeps clicks on the dialog itself out of the log.
            boolean isAutoClickDialog = !message.contains("bnConfirm_复制") && !message.contains("bnCancel_清除");
            boolean isLoginBtn = !message.contains("LoginActivity_navBar_登录_null_null");
            boolean isStatisticDialog = !message.contains("打开无埋点统计提示") && !message.contains("关闭无埋点统计提示");

            if (isAutoClickDialog && isLoginBtn && isStatisticDialog) {

                // Each message joins the log on a new line, and the whole log is shown in a fresh
                // dialog opened on the top activity.
                statistics = statistics + (TextUtils.isEmpty(statistics) ? "" : "\n") + message;
                final AutoClickDialog dialog = new AutoClickDialog(AppLifeMgr.getInstance().getTopActivity());
                dialog.show();
                // setText must follow show(), because the dialog's views are only looked up inside
                // show().
                dialog.setText(statistics);

                dialog.setCancelLisenter(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clear button resets the log before copying, then closes the dialog.
                        statistics = "";
                        copyToClipboard(v.getContext());
                        dialog.dismiss();
                    }
                });

                dialog.setConfirmLisenter(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyToClipboard(v.getContext());
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private static void copyToClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", statistics);
        clipboard.setPrimaryClip(clip);
    }

    private static boolean isShowStatistic() {
        // The key is AppHelper.getApp() followed by _key_show_statistics. It defaults to false, so
        // the dialog stays off unless the flag is set.
        return PreferenceManager.getDefaultSharedPreferences(ContextUtil.getContext()).getBoolean(AppHelper.getApp() + "_key_show_statistics", false);
    }
}
