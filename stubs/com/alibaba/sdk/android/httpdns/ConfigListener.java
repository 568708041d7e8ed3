// Stand-in for the Aliyun HTTPDNS SDK's ConfigListener (SDK not served). The project only stores
// and returns a listener, so no callback method is declared.
package com.alibaba.sdk.android.httpdns;

public interface ConfigListener {
}
