package callback;

import cn.cydevex.webview.WebViewParam;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adjusts the parameters of a web page from its url before the page is shown.
 */
public interface FollowButtonClickListener extends Function2<WebViewParam, String, Unit> {
}
