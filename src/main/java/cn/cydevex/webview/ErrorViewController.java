/*
 * Holds an error view, its layout parameters and a list of error codes, and toggles the view's
 * visibility. Callers ask isContainErrorCode whether a code should bring up the view, then show or
 * hide it, and can read the view and its parameters back to attach it.
 */
package cn.cydevex.webview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ErrorViewController {

    private ArrayList<Integer> mErrorCodeList;//需要展示的错误码

    private View mErrorView;//错误控件

    private ViewGroup.LayoutParams mParams;//错误控件的布局参数

    public ErrorViewController(ArrayList<Integer> mErrorCodes, View errorView, ViewGroup.LayoutParams params) {
        mErrorCodeList = mErrorCodes;
        mErrorView = errorView;
        mParams = params;
    }

    public void hideErrorView() {
        // isShown is false when an ancestor is hidden too, so the view's own visibility is checked.
        if (mErrorView.getVisibility() != View.GONE) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void showErrorView() {
        // isShown is also false while an ancestor is hidden, so VISIBLE may be set again on a view
        // that already has it.
        if (!mErrorView.isShown()) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void updateErrorViewDisplayStatus(boolean status) {
        if (status) {
            showErrorView();
        } else {
            hideErrorView();
        }
    }

    public boolean isContainErrorCode(int code) {
        if (mErrorCodeList == null || mErrorCodeList.isEmpty()) {
            return false;
        }
        return mErrorCodeList.contains(code);
    }

    public View getErrorView() {
        return mErrorView;
    }

    public ViewGroup.LayoutParams getParams() {
        return mParams;
    }
}
