// Stand-in for the Aliyun HTTPDNS SDK's logger interface (SDK not served): receives each
// formatted log line that the app's HttpDnsLogger forwards.
package com.alibaba.sdk.android.httpdns;

public interface ILogger {
    void log(String msg);
}
