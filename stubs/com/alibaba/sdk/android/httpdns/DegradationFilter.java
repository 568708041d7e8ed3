// Stand-in for the Aliyun HTTPDNS SDK's DegradationFilter (SDK not served): the app implements it
// to send a host to the system resolver instead.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
