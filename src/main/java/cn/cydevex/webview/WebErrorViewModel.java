/*
 * Holds a web error view, its layout params and the status codes that should reveal it; a caller
 * checks a code with isContainErrorCode and then shows or hides the view.
 */
package cn.cydevex.webview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class WebErrorViewModel {
    //该列表中的状态码才会显示错误页面
    private ArrayList<Integer> mErrorCodeList;

    private View mErrorView;

    private ViewGroup.LayoutParams mParams;

    public WebErrorViewModel(ArrayList<Integer> errorCodeList, View view, ViewGroup.LayoutParams params) {
        mErrorCodeList = errorCodeList;
        mErrorView = view;
        mParams = params;
    }

    /**
     * A null or empty code list means no code ever shows the error page.
     */
    public boolean isContainErrorCode(int code) {
        if (mErrorCodeList == null || mErrorCodeList.isEmpty()) {
            return false;
        }
        return mErrorCodeList.contains(code);

    }

    public void updateErrorViewDisplayStatus(boolean isShow) {
        if (isShow) {
            showErrorView();
        } else {
            hideErrorView();
        }
    }

    public void showErrorView() {
        if(!mErrorView.isShown()) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
    public void hideErrorView() {
        // isShown is false when an ancestor is hidden or the view is detached, and in that case
        // hiding leaves the view's own visibility unchanged.
        if(mErrorView.isShown()) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    public View getErrorView() {
        return mErrorView;
    }

    public ViewGroup.LayoutParams getParams() {
        return mParams;
    }

}
