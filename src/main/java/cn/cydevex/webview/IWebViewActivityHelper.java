package cn.cydevex.webview;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

/**
 * 老WebViewActivity逻辑
 */
public interface IWebViewActivityHelper extends  WebViewFragment.WebViewHost {

    //截获返回键，处理返回网页上一页等操作
    public boolean onKeyDown(int keyCode, KeyEvent event);

    //处理压在Activity上的结果
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    //获取webView对象
    public WebViewFragment getFragment();

    //退出释放
    public void release();

    //创建WebViewActivityImplHelper对象
    public IWebViewActivityHelper newInstance(FragmentActivity activity, WebViewFragment webViewFragment);

    //页面开始跳转
    public void onNewPage();

}
