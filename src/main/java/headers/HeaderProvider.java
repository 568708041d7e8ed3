/*
 * Single-method interface, implemented here by DefaultHeaderProvider, which ignores the URL and
 * returns an empty map.
 */
package headers;

import java.util.Map;

// 添加header的接口类
public interface HeaderProvider {
    Map<String, String> addHeaders(String url);// 传入网络请求的url，返回需要添加的header
}
